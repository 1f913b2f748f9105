/*
 * Holds the outcome of one request. Callers set fields such as requestAction before sending,
 * HttpClient marks a failure with tag -1 and success false, and ResultParser builds the result
 * passed on after a response.
 */
package com.obranor.cooperationdhw.three.api;

public class CallBackResult {
    public int tag;
    public String url;
    public boolean success;
    public int refresh;

    public Object obj;
    public int requestAction;//请求类型
    public int currentPage = 0;//当前页
    public int result;
    public String json;
    public String errCode;//错误code
    public String errInfo;//错误提示
    public int loginUserId;

    @Override
    public String toString() {
        // The text labels success as code and refresh as reFresh.
        return "CallBackResult{" +
                "tag=" + tag +
                ", url='" + url + '\'' +
                ", code=" + success +
                ", reFresh=" + refresh +
                ", obj=" + obj +
                ", request_action=" + requestAction +
                ", err_code='" + errCode + '\'' +
                ", err_info='" + errInfo + '\'' +
                ", result=" + result +
                ", currentPage=" + currentPage +
                ", json='" + json + '\'' +
                ", loginUserId=" + loginUserId +
                '}';
    }
}
