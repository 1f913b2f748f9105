/*
 * Holds one topic card as plain strings: title, summary content, image address and link, passed
 * through setters and getters without checks.
 */
package com.obranor.cooperationdhw.three.bean;

/**
 * 白银专题（10069）
 */
public class SilverZTBean {
    private String title;
    private String content;
    private String img;
    /**
     * Stays null if never set, so code opening the link should check it first.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
