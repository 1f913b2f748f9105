/*
 * Maps a numeric request type to a server path and forwards it to RequestManager. dispatch picks
 * the path in a switch and calls doRequest. doRequest joins the path to the base URL for the
 * caller's server number and sends it with the caller's params, callback and refresh value, using
 * the same number as the request code. A type with no case falls out of the switch, so nothing is
 * sent and the callback is never called. Many types share one path, so between them only the
 * params and the request code passed along can differ.
 */
package com.obranor.cooperationdhw.three.api;

import android.content.Context;

import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.Logger;

import java.util.Map;

public class RequestDispatcher {
    /**
     * Created on the first getInstance call and reused afterwards; it holds no other state.
     */
    private static RequestDispatcher instance;

    private RequestDispatcher() {
    }

    public static RequestDispatcher getInstance() {
        if (instance == null) {
            instance = new RequestDispatcher();
        }
        return instance;
    }

    /**
     * 分发请求
     */
    public void dispatch(Context context, Map<String, String> params, AttachCallback callback, int requestType, int server, int refresh) {
        // The server argument is not fixed per type, so one type reaches whichever base URL the
        // caller's server number selects, or backend.url when that property is set.
        switch (requestType) {
            case 10002:
                // Types 10002, 10003 and 10004 share this path and differ only in the code passed
                // on.
                doRequest(context, params, callback, server, refresh, "/index.php/home/interface/title", 10002);
                break;
            case 10003:
                doRequest(context, params, callback, server, refresh, "/index.php/home/interface/title", 10003);
                break;
            case 10004:
                doRequest(context, params, callback, server, refresh, "/index.php/home/interface/title", 10004);
                break;
            case 10005:
                // Paths differ in letter case (Home against home, Interface against interface) and
                // are sent exactly as written.
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface3/ths_turns_img", 10005);
                break;
            case 10006:
                // Same path as 10030 further down.
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface2/cngold", 10006);
                break;
            //发送验证码
            case 10007:
                // This and the next two types carry a query string inside the path, and buildUrl
                // appends it unchanged after the base.
                doRequest(context, params, callback, server, refresh, "/index.php?c=Sms&a=sendSms", 10007);
                break;
            //注册
            case 10008:
                doRequest(context, params, callback, server, refresh, "/index.php?c=User&a=register", 10008);
                break;
            //登录
            case 10009:
                doRequest(context, params, callback, server, refresh, "/index.php?c=User&a=login", 10009);
                break;
            case 10010:
                doRequest(context, params, callback, server, refresh, "/app/api/get", 10010);
                break;
            case 10011:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/Interface/analysis", 10011);
                break;
            case 10012:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/Interface/liveNews", 10012);
                break;
            case 10013:
                // Same path as 10022.
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface3/cf139_problem", 10013);
                break;
            case 10014:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface2/qh_news", 10014);
                break;
            //研報
            case 10015:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface2/qh_research", 10015);
                break;
            case 10016:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface4/fxstreet_acticle", 10016);
                break;
            case 10017:
                // This is the first of many types that send to the bare /api/ path, where only the
                // params and the request code set them apart.
                doRequest(context, params, callback, server, refresh, "/api/", 10017);
                break;
            //cngold_acticle
            case 10018:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface4/cngold_acticle", 10018);
                break;
            case 10019:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface/many_title", 10019);
                break;
            //FX168
            case 10020:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface4/fx168_acticle", 10020);
                break;
            //SINA
            case 10021:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface4/sina_acticle", 10021);
                break;
            //CF139
            case 10022:
                // Reuses the 10013 path under its own code.
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface3/cf139_problem", 10022);
                break;
            case 10023:
                // The col value is fixed inside the path, so 10023 and 10027 reach the same
                // endpoint with different col values.
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface2/qh_news?col=218391", 10023);
                break;
            //JRJ
            case 10024:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface3/jrj_acticle", 10024);
                break;
            //JRJTitle
            case 10025:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface3/jrj_title", 10025);
                break;
            case 10026:
                // 10026, 10032 and 10033 all use this path.
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface5/jrj_gjsjd", 10026);
                break;
            case 10027:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface2/qh_news?col=76624", 10027);
                break;
            case 10028:
                doRequest(context, params, callback, server, refresh, "/api/", 10028);
                break;
            case 10029:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface5/fx678_video", 10029);
                break;
            case 10030:
                // Same path as 10006.
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface2/cngold", 10030);
                break;
            case 10031:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface11/cngold_dpd", 10031);
                break;
            case 10032:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface5/jrj_gjsjd", 10032);
                break;
            case 10033:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface5/jrj_gjsjd", 10033);
                break;
            case 10034:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface5/fx678_video_dpd", 10034);
                break;
            case 10035:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface4/ths_acticle", 10035);
                break;
            case 10036:
                doRequest(context, params, callback, server, refresh, "/index.php/home/user/retrieve", 10036);
                break;
            case 10037:
                doRequest(context, params, callback, server, refresh, "/index.php/home/interface3/cf139_video", 10037);
                break;

            case 10038:
                // Same path as 10051.
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface5/cnfol_jyb", 10038);
                break;
            case 10039:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface5/fx678_whjjs", 10039);
                break;
            case 10040:
                // From 10040 to 10071, every type except 10045 and 10051 sends to /api/.
                doRequest(context, params, callback, server, refresh, "/api/", 10040);
                break;
            case 10041:
                doRequest(context, params, callback, server, refresh, "/api/", 10041);
                break;
            case 10042:
                doRequest(context, params, callback, server, refresh, "/api/", 10042);
                break;
            case 10043:
                doRequest(context, params, callback, server, refresh, "/api/", 10043);
                break;
            case 10044:
                doRequest(context, params, callback, server, refresh, "/api/", 10044);
                break;
            case 10045:
                doRequest(context, params, callback, server, refresh, "/index.php/home/interface5/qwsp", 10045);
                break;
            case 10046:
                doRequest(context, params, callback, server, refresh, "/api/", 10046);
                break;
            case 10047:
                doRequest(context, params, callback, server, refresh, "/api/", 10047);
                break;
            case 10048:
                doRequest(context, params, callback, server, refresh, "/api/", 10048);
                break;
            case 10049:
                doRequest(context, params, callback, server, refresh, "/api/", 10049);
                break;
            case 10050:
                doRequest(context, params, callback, server, refresh, "/api/", 10050);
                break;
            case 10051:
                doRequest(context, params, callback, server, refresh, "/index.php/Home/interface5/cnfol_jyb", 10051);
                break;
            case 10052:
                doRequest(context, params, callback, server, refresh, "/api/", 10052);
                break;
            case 10053:
                doRequest(context, params, callback, server, refresh, "/api/", 10053);
                break;
            case 10054:
                doRequest(context, params, callback, server, refresh, "/api/", 10054);
                break;
            case 10055:
                doRequest(context, params, callback, server, refresh, "/api/", 10055);
                break;
            case 10056:
                doRequest(context, params, callback, server, refresh, "/api/", 10056);
                break;
            case 10057:
                doRequest(context, params, callback, server, refresh, "/api/", 10057);
                break;
            case 10058:
                doRequest(context, params, callback, server, refresh, "/api/", 10058);
                break;
            case 10059:
                doRequest(context, params, callback, server, refresh, "/api/", 10059);
                break;
            case 10060:
                doRequest(context, params, callback, server, refresh, "/api/", 10060);
                break;
            case 10061:
                doRequest(context, params, callback, server, refresh, "/api/", 10061);
                break;
            case 10062:
                doRequest(context, params, callback, server, refresh, "/api/", 10062);
                break;
            case 10063:
                doRequest(context, params, callback, server, refresh, "/api/", 10063);
                break;
            case 10064:
                doRequest(context, params, callback, server, refresh, "/api/", 10064);
                break;
            case 10065:
                doRequest(context, params, callback, server, refresh, "/api/", 10065);
                break;
            case 10066:
                doRequest(context, params, callback, server, refresh, "/api/", 10066);
                break;
            case 10067:
                doRequest(context, params, callback, server, refresh, "/api/", 10067);
                break;
            case 10068:
                doRequest(context, params, callback, server, refresh, "/api/", 10068);
                break;
            case 10069:
                doRequest(context, params, callback, server, refresh, "/api/", 10069);
                break;
            case 10070:
                doRequest(context, params, callback, server, refresh, "/api/", 10070);
                break;
            case 10071:
                doRequest(context, params, callback, server, refresh, "/api/", 10071);
                break;
            case 10072:
                // Every code from 10002 to 10072 has a case, and any code outside that range falls
                // through with no request.
                doRequest(context, params, callback, server, refresh, "/index.php/Admin/interface/get", 10072);
                break;
        }
    }

    /**
     * This method never touches the network itself. URL building goes through HttpClient.buildUrl,
     * so backend.url redirection applies to every dispatched type, and sending is left to
     * RequestManager.
     */
    private void doRequest(Context context, Map<String, String> params, AttachCallback callback, int server, int refresh, String path, int requestCode) {
        // The path, including any query string, is appended after the base by concatenation.
        String fullPath = HttpClient.buildUrl(server, path);
        Logger.log("doAllHttp", "请求访问url = " + fullPath);
        // RequestManager receives the context and the same code that dispatch was given, together
        // with the built URL, params, callback and refresh value.
        RequestManager.getInstance(context).send(requestCode, fullPath, callback, params, refresh);
    }

}
