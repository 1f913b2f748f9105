/*
 * Maps one viewed page to a SEE_HISTORY row that holds title, link and creation time as text.
 */
package com.obranor.cooperationdhw.three.bean.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 浏览历史（NewsDetailsActivity 写入，SearchResultActivity 列出）
 */
@Entity
public class SeeHistory {
    /**
     * Null until inserted; SeeHistoryDao then sets it to the new row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String url;
    private String createdTime;

    /**
     * The parameter order matches the column order that SeeHistoryDao.readEntity reads.
     */
    public SeeHistory(Long id, String title, String url, String createdTime) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.createdTime = createdTime;
    }

    /**
     * Leaves id null so that an insert gets an automatically assigned key.
     */
    public SeeHistory() {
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

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
