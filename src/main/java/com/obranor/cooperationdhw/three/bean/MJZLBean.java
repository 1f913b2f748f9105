/*
 * One class serves both shapes of the column response, author and article. Each object fills only
 * the fields of its own shape, and the rest stay null. Every field is a string, counts included.
 */
package com.obranor.cooperationdhw.three.bean;

/**
 * 名家专栏（10047）：专栏作者（zhuanlanid、xingming、txlj 头像、ycwzs 原创文章数、jianjie 简介、tjzs 标签数）
 * 或专栏文章（title、time、url）
 */
public class MJZLBean {
    /**
     * Article fields: title, time and url.
     */
    private String title;
    private String time;
    private String url;
    /**
     * Author fields from here down.
     */
    private String zhuanlanid;
    private String xingming;
    private String txlj;
    /**
     * ycwzs and tjzs are counts in string form, so parse them before comparing or summing.
     */
    private String ycwzs;
    private String jianjie;
    private String tjzs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getZhuanlanid() {
        return zhuanlanid;
    }

    public void setZhuanlanid(String zhuanlanid) {
        this.zhuanlanid = zhuanlanid;
    }

    public String getXingming() {
        return xingming;
    }

    public void setXingming(String xingming) {
        this.xingming = xingming;
    }

    public String getTxlj() {
        return txlj;
    }

    public void setTxlj(String txlj) {
        this.txlj = txlj;
    }

    public String getYcwzs() {
        return ycwzs;
    }

    public void setYcwzs(String ycwzs) {
        this.ycwzs = ycwzs;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getTjzs() {
        return tjzs;
    }

    public void setTjzs(String tjzs) {
        this.tjzs = tjzs;
    }
}
