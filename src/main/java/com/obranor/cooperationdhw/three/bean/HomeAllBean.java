package com.obranor.cooperationdhw.three.bean;

/**
 * 往期视频（10045），只用到条数
 */
public class HomeAllBean {
}
