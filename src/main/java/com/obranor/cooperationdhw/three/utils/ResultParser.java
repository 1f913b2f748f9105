package com.obranor.cooperationdhw.three.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.api.CallBackResult;

/**
 * 解析回复：{"ret":200,"data":...,"msg":""}。ret 为 200 时成功，obj 按请求码给出各页面要的数据；
 * 否则 obj 为空，errInfo 为后台的提示。
 */
public class ResultParser {

    public static CallBackResult parse(CallBackResult result, int requestAction, String response) {
        result.json = response;
        try {
            JSONObject root = JSON.parseObject(response);
            result.errCode = root.getString("ret");
            result.errInfo = root.getString("msg");
            result.success = "200".equals(result.errCode);
            result.obj = result.success ? parseData(requestAction, root, response) : null;
        } catch (Exception e) {
            Logger.log("ResultParser", requestAction + ": " + e);
            result.success = false;
            result.obj = null;
            result.errInfo = "数据解析失败";
        }
        return result;
    }

    private static Object parseData(int requestAction, JSONObject root, String response) {
        switch (requestAction) {
            default:
                return root.getString("data");
        }
    }
}
