/*
 * Maps one viewed news item to a NEWS table row whose title, link, image address and creation time
 * are all text columns.
 */
package com.obranor.cooperationdhw.three.bean.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 浏览过的新闻，供搜索（VpChildFragment 写入，SearchResultActivity 查询）
 */
@Entity
public class News {
    /**
     * Null before insert; NewsDao.updateKeyAfterInsert then copies the new row id into it.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String url;
    private String img;
    private String createdTime;

    /**
     * The argument order id, title, url, img, createdTime matches the column order that
     * NewsDao.readEntity relies on when it builds entities from a cursor.
     */
    public News(Long id, String title, String url, String img, String createdTime) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.img = img;
        this.createdTime = createdTime;
    }

    /**
     * Leaves every field null, including id, so an insert gets a key assigned by the database.
     */
    public News() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
