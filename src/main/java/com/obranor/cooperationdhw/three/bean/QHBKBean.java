/*
 * Carries one blog entry as five strings: title, author nickname, creation time, logo image
 * address and link. They are set one by one and read back unchanged, and nothing here checks or
 * converts them.
 */
package com.obranor.cooperationdhw.three.bean;

/**
 * 期货博客（10046）
 */
public class QHBKBean {
    private String title;
    private String nickname;
    /**
     * Kept as a raw string; this class fixes no format, so callers must parse it themselves.
     */
    private String create_time;
    private String logo;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
