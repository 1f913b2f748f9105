/*
 * One news list row shared by three responses: title, category name and link, all strings.
 */
package com.obranor.cooperationdhw.three.bean;

/**
 * 新闻列表的一条（10006、10028、10042）
 */
public class HomeMiddle {
    private String title;
    private String catename;
    /**
     * The link is kept as received; nothing here completes or checks it.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
