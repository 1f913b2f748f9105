package com.obranor.cooperationdhw.three.bean;

/**
 * 系统消息（未填充）
 */
public class MessageBean {
}
