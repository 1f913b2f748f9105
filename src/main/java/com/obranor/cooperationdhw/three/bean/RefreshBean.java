/*
 * Event that carries only a source tag, fixed at construction because there is no setter;
 * receivers compare getSource() with the string they expect.
 */
package com.obranor.cooperationdhw.three.bean;

/**
 * EventBus 刷新事件，source 说明由谁发出（如 "LoginOut"、"RefreshClass"、"attention_refresh"）
 */
public class RefreshBean {
    private String source;

    public RefreshBean(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
