/*
 * Maps one search term to a row of the HISTORY table through greenDAO; HistoryDao reads and writes
 * it.
 */
package com.obranor.cooperationdhw.three.bean.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索记录（SearchActivity）
 */
@Entity
public class History {
    /**
     * Leave id null when inserting; the database assigns the key and the DAO writes it back here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String searchName;

    public History(Long id, String searchName) {
        this.id = id;
        this.searchName = searchName;
    }

    public History() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
