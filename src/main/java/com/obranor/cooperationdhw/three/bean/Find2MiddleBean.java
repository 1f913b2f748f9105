package com.obranor.cooperationdhw.three.bean;

/**
 * 首页中部栏目（未填充）
 */
public class Find2MiddleBean {
}
