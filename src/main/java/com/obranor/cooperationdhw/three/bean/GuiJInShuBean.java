/*
 * One precious-metals reading entry; title, jj, thumb, thumb2 and url are all plain strings.
 */
package com.obranor.cooperationdhw.three.bean;

/**
 * 贵金属解读（10038）
 */
public class GuiJInShuBean {
    private String title;
    private String jj;
    /**
     * thumb and thumb2 are independent fields, and either may be null when not set.
     */
    private String thumb;
    private String thumb2;
    /**
     * Kept exactly as received; nothing here completes or checks it.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJj() {
        return jj;
    }

    public void setJj(String jj) {
        this.jj = jj;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
