/*
 * Holds one article as strings with no conversion or checks: title, two image fields, body text, a
 * jj field, creation time and link.
 */
package com.obranor.cooperationdhw.three.bean;

/**
 * 期货课堂文章（10048）
 */
public class QHKTBean {
    private String title;
    private String thumb;
    /**
     * thumb2 is separate from thumb, and either stays null when unset, so code choosing an image
     * should test both.
     */
    private String thumb2;
    private String content;
    private String jj;
    /**
     * Stored as text; no format is enforced here.
     */
    private String createdTime;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb2() {
        return thumb2;
    }

    public void setThumb2(String thumb2) {
        this.thumb2 = thumb2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJj() {
        return jj;
    }

    public void setJj(String jj) {
        this.jj = jj;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
