/*
 * Plain holder for one collected entry. All five fields are strings, each with a getter and
 * setter, and any field that is never set stays null.
 */
package com.obranor.cooperationdhw.three.bean;

/**
 * 收藏（10059）
 */
public class CollectionBean {
    /**
     * Kept as a string even when the value is numeric, so compare it with equals.
     */
    private String id;
    private String title;
    private String time;
    private String other2;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getOther2() {
        return other2;
    }

    public void setOther2(String other2) {
        this.other2 = other2;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
