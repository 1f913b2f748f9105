/*
 * One section of the gold classroom: a title, a colour string and a list of GoldClassItems, each
 * naming a tag and its channel.
 */
package com.obranor.cooperationdhw.three.bean;

import java.util.List;

/**
 * 黄金教室的一节：标题、颜色与其下的标签
 */
public class GoldClassItem1 {
    private String title;
    /**
     * Kept as the raw string received; convert it before using it as a colour value.
     */
    private String color;
    /**
     * Null if never set, so even an empty section needs a list check.
     */
    private List<GoldClassItems> item;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<GoldClassItems> getItem() {
        return item;
    }

    public void setItem(List<GoldClassItems> item) {
        this.item = item;
    }

    /**
     * 标签：名称与频道
     */
    public static class GoldClassItems {
        private String name;
        private String channel;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }
}
