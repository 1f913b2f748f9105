/*
 * Holds one news list row as five strings: title, creation time, category name, thumbnail and
 * link, copied in and out unchanged.
 */
package com.obranor.cooperationdhw.three.bean;

/**
 * 资讯列表的一条（10044），create_time 为时间戳（秒）
 */
public class VpChildBean {
    private String title;
    /**
     * The value is in seconds, not milliseconds: parse it to a long and multiply by 1000 before
     * passing it to java.util.Date, so 1500000000 becomes 1500000000000 ms.
     */
    private String create_time;
    private String catename;
    private String thumb;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
