/*
 * Plain holder for one question item: a display title plus a url fragment, filled through setters
 * and read back unchanged through getters.
 */
package com.obranor.cooperationdhw.three.bean;

/**
 * 常见问题（10013），url 接在 AppConfig.problemUrl 之后
 */
public class ProblemBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
