/*
 * Holds a single title, read through getTitle; this class has no setter for it.
 */
package com.obranor.cooperationdhw.three.bean;

/**
 * 资讯
 */
public class ZiXunBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
