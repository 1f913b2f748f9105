package com.obranor.cooperationdhw.three.bean;

/**
 * 期货新闻（未填充）
 */
public class FuturesBean {
}
