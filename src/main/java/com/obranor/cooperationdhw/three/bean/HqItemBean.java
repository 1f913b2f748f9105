/*
 * One quote row, with every value a string as received.
 */
package com.obranor.cooperationdhw.three.bean;

/**
 * 行情（10066）：openPrice 为 "--" 表示未开盘，价格与涨跌幅为数字字符串
 */
public class HqItemBean {
    private String name;
    private String key;
    /**
     * Check for "--" before parsing, because an unopened market has no number here and
     * Float.parseFloat would throw.
     */
    private String openPrice;
    private String tradePrice;
    /**
     * A signed numeric string; once parsed, its sign tells a rise from a fall.
     */
    private String range;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
