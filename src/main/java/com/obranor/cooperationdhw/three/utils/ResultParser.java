/*
 * Turns a raw backend reply into a CallBackResult. parse reads ret and msg and sets success only
 * when ret is 200. It then hands the root object to parseData, which uses the request code to
 * choose one of four results: the whole reply, data as one bean, data as a bean list, or data as
 * text. Any exception along the way, from malformed JSON to a missing data field, is caught and
 * turns the result into a failure.
 */
package com.obranor.cooperationdhw.three.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.bean.CollectionBean;
import com.obranor.cooperationdhw.three.bean.FuturesCommentaryBean;
import com.obranor.cooperationdhw.three.bean.GCLTBean;
import com.obranor.cooperationdhw.three.bean.GuiJInShuBean;
import com.obranor.cooperationdhw.three.bean.HomeAllBean;
import com.obranor.cooperationdhw.three.bean.HomeBean;
import com.obranor.cooperationdhw.three.bean.HomeMiddle;
import com.obranor.cooperationdhw.three.bean.HqItemBean;
import com.obranor.cooperationdhw.three.bean.InformationLiveBean;
import com.obranor.cooperationdhw.three.bean.MJZLBean;
import com.obranor.cooperationdhw.three.bean.ProblemBean;
import com.obranor.cooperationdhw.three.bean.QHBKBean;
import com.obranor.cooperationdhw.three.bean.QHKTBean;
import com.obranor.cooperationdhw.three.bean.SilverZTBean;
import com.obranor.cooperationdhw.three.bean.SilverZtDetailBean;
import com.obranor.cooperationdhw.three.bean.TtBean;
import com.obranor.cooperationdhw.three.bean.VideoNewBean;
import com.obranor.cooperationdhw.three.bean.VpChildBean;
import com.obranor.cooperationdhw.three.bean.WendaBean;

import java.util.List;

/**
 * 解析回复：{"ret":200,"data":...,"msg":""}。ret 为 200 时成功，obj 按请求码给出各页面要的数据；
 * 否则 obj 为空，errInfo 为后台的提示。
 */
public class ResultParser {

    /**
     * Fills the caller's result object and returns that same object.
     */
    public static CallBackResult parse(CallBackResult result, int requestAction, String response) {
        // The raw reply is kept in every case, including parse failures.
        result.json = response;
        try {
            JSONObject root = JSON.parseObject(response);
            // fastjson's getString gives the number 200 as the text 200, so the check below works
            // whether ret is sent as a number or as a string.
            result.errCode = root.getString("ret");
            result.errInfo = root.getString("msg");
            result.success = "200".equals(result.errCode);
            // data is read only on success; a reply with any other ret keeps msg as errInfo and no
            // obj.
            result.obj = result.success ? parseData(requestAction, root, response) : null;
        } catch (Exception e) {
            // Reached when the reply is not JSON, is null, or has data of the wrong shape. errCode
            // keeps whatever was read before the failure, so ret 200 with a bad data field ends
            // with errCode 200 but success false.
            Logger.log("ResultParser", requestAction + ": " + e);
            result.success = false;
            result.obj = null;
            result.errInfo = "数据解析失败";
        }
        return result;
    }

    private static Object parseData(int requestAction, JSONObject root, String response) {
        switch (requestAction) {
            // 页面自己从整个回复里读 data：文章正文、收藏状态、收藏编号
            case 10016:
            case 10018:
            case 10020:
            case 10021:
            case 10024:
            case 10033:
            case 10035:
            case 10039:
            case 10043:
            case 10051:
            case 10062:
            case 10063:
                return response;
            case 10005:
                return list(root, HomeBean.Banner.class);
            case 10006:
            case 10028:
            case 10042:
                return list(root, HomeMiddle.class);
            case 10011:
                // getObject gives null when data is absent, rather than failing.
                return root.getObject("data", FuturesCommentaryBean.class);
            case 10012:
                return root.getObject("data", InformationLiveBean.class);
            case 10013:
                return list(root, ProblemBean.class);
            case 10023:
            case 10025:
            case 10026:
            case 10027:
            case 10030:
                return list(root, TtBean.TtDetail.class);
            case 10038:
                return list(root, GuiJInShuBean.class);
            case 10040:
                return list(root, WendaBean.class);
            case 10044:
                return list(root, VpChildBean.class);
            case 10045:
                return list(root, HomeAllBean.class);
            case 10046:
                return list(root, QHBKBean.class);
            case 10047:
                return list(root, MJZLBean.class);
            case 10048:
                return list(root, QHKTBean.class);
            case 10052:
            case 10055:
                return list(root, GCLTBean.class);
            case 10059:
                return list(root, CollectionBean.class);
            case 10064:
                // 分组的视频（每组带 list）或视频列表本身
                JSONArray videos = root.getJSONArray("data");
                // Only the first element is checked: if it has a list field, the whole array is
                // read as groups, otherwise as plain items; an empty array takes the plain branch
                // and yields an empty list.
                boolean grouped = !videos.isEmpty() && videos.getJSONObject(0).containsKey("list");
                return grouped ? videos.toJavaList(VideoNewBean.class) : videos.toJavaList(VideoNewBean.ListBean.class);
            case 10066:
                return list(root, HqItemBean.class);
            case 10069:
                return list(root, SilverZTBean.class);
            case 10070:
                return root.getObject("data", SilverZtDetailBean.class);
            default:
                // Other codes get data as text: an object or array comes back as its JSON string,
                // and a missing field as null.
                return root.getString("data");
        }
    }

    /**
     * A missing data field makes getJSONArray return null and this call throw, which parse
     * catches.
     */
    private static <T> List<T> list(JSONObject root, Class<T> cls) {
        return root.getJSONArray("data").toJavaList(cls);
    }
}
