/*
 * Builds request URLs and form-parameter maps, then sends GET, raw-string POST and form POST
 * requests asynchronously through OkHttpUtils. A URL is a base chosen by server number, or the
 * backend.url system property when it is set, followed by a path. Builders that need a signed-in
 * user read the token and user id from Preferences at call time. Each send method returns an empty
 * string at once. Later, the caller's CallBackResult either goes to detachView marked as failed,
 * or goes with the response body to ResultParser, whose result goes to attachView.
 */
package com.obranor.cooperationdhw.three.api;

import android.content.Context;

import com.obranor.cooperationdhw.three.base.AppConfig;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.Logger;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.obranor.cooperationdhw.three.utils.ResultParser;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class HttpClient {

    /**
     * 构建请求地址
     */
    public static String buildUrl(int server, String url) {
        // This is plain concatenation, so the path must start with a slash. For example,
        // buildUrl(2, "/api/") yields the server-2 base followed by /api/.
        return baseUrl(server) + url;
    }

    public static String baseUrl(int server) {
        // 设置了 backend.url 时三个后台都指向它
        String backend = backendUrl();
        // The property value is returned exactly as stored and the server number is ignored, so a
        // trailing slash in the value gives a double slash before every path.
        if (backend != null) {
            return backend;
        }
        // Server 2 and any unlisted number share the same base.
        switch (server) {
            case 1:
                return "https://service-one.example";
            case 2:
                return "https://203.0.113.10";
            case 3:
                return "http://service-three.example";
            default:
                return "https://203.0.113.10";
        }
    }

    /**
     * 页面地址: 设置了 backend.url 时它的主机也指向它, 路径与参数不变; 没有地址时原样返回
     */
    public static String pageUrl(String url) {
        String backend = backendUrl();
        // The regex strips only an http or https scheme with its host and any port, and the
        // remaining path and query follow the backend value. A string with another scheme or no
        // scheme does not match, so the backend value is prefixed to the whole string.
        return backend == null || url == null ? url : backend + url.replaceFirst("^https?://[^/]+", "");
    }

    private static String backendUrl() {
        // The property is read on every call, so setting or clearing it takes effect for the next
        // URL built.
        return System.getProperty("backend.url");
    }

    public static String noopRequest(String url, AttachCallback callback, CallBackResult result) {
        // Takes the same arguments as getRequest but sends nothing and never calls the callback.
        return "";
    }

    public static Map<String, String> paramsPhone(String phone) {
        // Every builder returns a new mutable HashMap, so callers may add keys afterwards, as
        // paramsCommentId does.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        return params;
    }

    public static Map<String, String> paramsRegister(String user, String phone, String code, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("user", user);
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", pwd);
        // type carries AppConfig.appId, as it does in login and in most of the signed-in builders.
        params.put("type", AppConfig.appId);
        return params;
    }

    public static Map<String, String> paramsLogin(String phone, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        params.put("type", AppConfig.appId);
        return params;
    }

    public static Map<String, String> paramsId(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    public static Map<String, String> paramsAppId(String appId) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        return params;
    }

    public static Map<String, String> paramsMaxId(String maxId) {
        Map<String, String> params = new HashMap<>();
        params.put("maxid", maxId);
        return params;
    }

    public static Map<String, String> paramsPage(int page) {
        Map<String, String> params = new HashMap<>();
        // Page numbers are sent as decimal strings.
        params.put("page", page + "");
        return params;
    }

    public static Map<String, String> paramsChannelPage(String channel, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("channel", channel);
        params.put("page", page + "");
        return params;
    }

    public static Map<String, String> paramsUrl(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        return params;
    }

    public static Map<String, String> paramsServiceChannel(String service, String channel) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("channel", channel);
        return params;
    }

    public static Map<String, String> paramsNew(String neW) {
        Map<String, String> params = new HashMap<>();
        params.put("new", neW);
        return params;
    }

    public static Map<String, String> paramsItemId(String id) {
        Map<String, String> params = new HashMap<>();
        // Uses the same single id key as paramsId.
        params.put("id", id);
        return params;
    }

    public static Map<String, String> paramsPhoneCodePassword(String phone, String code, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        return params;
    }

    public static Map<String, String> paramsServiceChannelPage(String service, String channel, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("channel", channel);
        params.put("page", page + "");
        return params;
    }

    public static Map<String, String> paramsServiceIdPage(String service, String id, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("id", id);
        params.put("page", page + "");
        return params;
    }

    public static Map<String, String> paramsServiceUrl(String service, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("url", url);
        return params;
    }

    public static Map<String, String> paramsListPage(String service, String id, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        // A signed-out user has no stored token or id, so both keys are still sent, as empty
        // strings.
        params.put("token", Preferences.getInstance().getString(Preferences.PrefKey.USERTOKEN, ""));
        params.put("userid", Preferences.getInstance().getString(Preferences.PrefKey.USERID, ""));
        // The id argument is sent under type, not under id.
        params.put("type", id);
        params.put("page", page + "");
        params.put("perpage", "15");
        return params;
    }

    public static Map<String, String> paramsPostArticle(String service, String id, int page, String channel, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("token", Preferences.getInstance().getString(Preferences.PrefKey.USERTOKEN, ""));
        params.put("userid", Preferences.getInstance().getString(Preferences.PrefKey.USERID, ""));
        // As in paramsListPage, the id argument goes out under type.
        params.put("type", id);
        params.put("page", page + "");
        params.put("channel", channel);
        params.put("url", url);
        return params;
    }

    public static Map<String, String> paramsCommentContent(String service, String id, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("userid", Preferences.getInstance().getString(Preferences.PrefKey.USERID, ""));
        params.put("token", Preferences.getInstance().getString(Preferences.PrefKey.USERTOKEN, ""));
        params.put("content", content);
        // Here the id argument fills type, and paramsCommentIdContent passes AppConfig.appId into
        // this slot.
        params.put("type", id);
        return params;
    }

    public static Map<String, String> paramsServiceIdToken(String service, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("userid", Preferences.getInstance().getString(Preferences.PrefKey.USERID, ""));
        params.put("token", Preferences.getInstance().getString(Preferences.PrefKey.USERTOKEN, ""));
        params.put("id", id);
        // type is always AppConfig.appId here, while the id argument goes under id.
        params.put("type", AppConfig.appId);
        return params;
    }

    public static Map<String, String> paramsCommentPage(String service, String commentId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("userid", Preferences.getInstance().getString(Preferences.PrefKey.USERID, ""));
        params.put("token", Preferences.getInstance().getString(Preferences.PrefKey.USERTOKEN, ""));
        params.put("commentid", commentId);
        // Paging here is keyed by commentid with a fixed page size, and type is the app id.
        params.put("page", page + "");
        params.put("perpage", "15");
        params.put("type", AppConfig.appId);
        return params;
    }

    public static Map<String, String> paramsCommentId(String service, String commentId, String replyId) {
        // Starting from paramsServiceIdToken means replyId is sent under id and type is
        // AppConfig.appId before commentid is added.
        Map<String, String> params = paramsServiceIdToken(service, replyId);
        params.put("commentid", commentId);
        return params;
    }

    public static Map<String, String> paramsCommentIdContent(String service, String commentId, String content) {
        // Passing AppConfig.appId as id makes type the app id before commentid is added.
        Map<String, String> params = paramsCommentContent(service, AppConfig.appId, content);
        params.put("commentid", commentId);
        return params;
    }

    public static Map<String, String> paramsPublish(String service, String title, String url, String other, String time, String other2) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("userid", Preferences.getInstance().getString(Preferences.PrefKey.USERID, ""));
        params.put("token", Preferences.getInstance().getString(Preferences.PrefKey.USERTOKEN, ""));
        params.put("type", AppConfig.appId);
        // time is passed through as a string, in whatever format the caller chose.
        params.put("time", time);
        params.put("title", title);
        params.put("url", url);

        params.put("other", other);
        params.put("other2", other2);
        return params;
    }

    public static Map<String, String> paramsCommentType(String service, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("userid", Preferences.getInstance().getString(Preferences.PrefKey.USERID, ""));
        params.put("token", Preferences.getInstance().getString(Preferences.PrefKey.USERTOKEN, ""));
        params.put("type", AppConfig.appId);
        // The id argument is sent under commentid.
        params.put("commentid", id);
        return params;
    }

    public static Map<String, String> paramsTitle(String service, String title) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("userid", Preferences.getInstance().getString(Preferences.PrefKey.USERID, ""));
        params.put("token", Preferences.getInstance().getString(Preferences.PrefKey.USERTOKEN, ""));
        params.put("type", AppConfig.appId);
        params.put("title", title);
        return params;
    }

    public static Map<String, String> paramsService(String service) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        return params;
    }

    public static Map<String, String> paramsAlterPassword(String pwd) {
        Map<String, String> params = new HashMap<>();
        // The service name is fixed here rather than passed in.
        params.put("service", "App.User_User.Alter_pwd");
        // The user id is sent under userId, where the other builders use userid.
        params.put("userId", Preferences.getInstance().getString(Preferences.PrefKey.USERID, ""));
        params.put("token", Preferences.getInstance().getString(Preferences.PrefKey.USERTOKEN, ""));
        params.put("type", AppConfig.appId);
        params.put("pwd", pwd);
        return params;
    }

    /**
     * Starts the request and returns an empty string immediately. The result object is changed in
     * place and handed to the callback, so each request in flight needs its own CallBackResult.
     * Its requestAction must be set beforehand, because the parser reads it when the response
     * arrives.
     */
    public static String getRequest(final String url, final AttachCallback callback, final CallBackResult result) {
        OkHttpUtils.get()//
                .url(url)//
                .build()//
                .connTimeOut(10000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // tag -1 and success false mark the failure, and the url is recorded so
                        // the callback can see which request failed.
                        result.tag = -1;
                        result.url = url;
                        result.success = false;
                        callback.detachView(result);
                        Logger.log("httpUtil", "onError e = " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.log("httpUtil", "Get" + "response= " + response);
                        // The parser receives the caller's result, its requestAction and the raw
                        // body. Whatever object it returns goes to attachView.
                        CallBackResult op = ResultParser.parse(result, result.requestAction, response);
                        callback.attachView(op);
                    }
                });
        return "";
    }

    /**
     * POST异步请求
     */
    public static String postStringRequest(final String url, String content, final AttachCallback callback, final CallBackResult result) {
        // content is sent as the raw request body, and unlike the other two methods this one does
        // not log the response.
        OkHttpUtils.postString()//
                .url(url)//
                .content(content)
                .build()//
                .connTimeOut(10000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        result.tag = -1;
                        result.url = url;
                        result.success = false;
                        callback.detachView(result);
                        Logger.log("httpUtil", "onError e = " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        CallBackResult op = ResultParser.parse(result, result.requestAction, response);
                        callback.attachView(op);
                    }
                });
        return "";
    }

    /**
     * POST异步请求
     */
    public static String postFormRequest(Context context, final String url, Map<String, String> params, final AttachCallback callback, final CallBackResult result) {
        // 只记录参数名，参数值可能含有密码和token
        Logger.log("httpUtil", "post = " + (params == null ? null : params.keySet()));
        // Failures and responses are handled as in getRequest, and params are sent as form fields.
        OkHttpUtils.post()//
                .url(url)//
                .params(params)
                .build()//
                .connTimeOut(10000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        result.url = url;
                        result.tag = -1;
                        result.url = url;
                        result.success = false;
                        callback.detachView(result);
                        Logger.log("httpUtil", "onError e = " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        // The full response body is logged here, even though only the parameter
                        // names were logged for the request.
                        Logger.log("httpUtil", "Post" + "response= " + response);
                        CallBackResult op = ResultParser.parse(result, result.requestAction, response);
                        callback.attachView(op);
                    }
                });
        return "";
    }
}
