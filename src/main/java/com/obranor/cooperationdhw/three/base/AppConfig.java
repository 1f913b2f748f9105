/*
 * Holds constants shared across the app: the app number sent with requests, and page and image
 * URLs, several of them assembled from HttpClient.baseUrl when the class loads.
 */
package com.obranor.cooperationdhw.three.base;

import com.obranor.cooperationdhw.three.api.HttpClient;

/**
 * 应用配置
 */
public class AppConfig {
    /** 后台分配给本应用的编号，用户、评论、收藏接口以 type 上传 */
    public static final String appId = "3";
    /** Bmob 应用编号，启动配置的最后一个来源 */
    public static final String BMOB_APP_ID = "bmob-app-id";
    /** 行情页 */
    public static final String hqUrl = HttpClient.baseUrl(1) + "/hq/index.html";
    /** 行情页里含有它的链接在新页面打开 */
    public static final String innerUrl = "/hq/detail";
    /** WebView 缓存目录，接在 getFilesDir() 之后 */
    public static final String webCacheDir = "/webcache";
    /** 问答链接的前缀 */
    public static final String problemUrl = HttpClient.baseUrl(2);
    /** 风险提示的两张图 */
    public static final String riskImageUrl = HttpClient.baseUrl(2) + "/static/risk_head.png";
    /**
     * Second risk image, from the same base as riskImageUrl.
     */
    public static final String riskTextImageUrl = HttpClient.baseUrl(2) + "/static/risk_text.png";
}
