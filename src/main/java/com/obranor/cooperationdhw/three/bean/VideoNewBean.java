/*
 * Wraps one list of video items, each with a title, a cover image address and an mp4 address, so a
 * whole response maps to getList() and each entry's video address comes from getMp4().
 */
package com.obranor.cooperationdhw.three.bean;

import java.util.List;

/**
 * 视频（10064）：一组视频 list
 */
public class VideoNewBean {
    /**
     * Null until set; check it before iterating or taking its size.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条视频
     */
    public static class ListBean {
        private String title;
        private String img;
        private String mp4;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMp4() {
            return mp4;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }
    }
}
