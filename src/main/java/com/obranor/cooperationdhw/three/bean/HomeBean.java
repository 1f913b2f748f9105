/*
 * The outer class has no fields and only groups two nested holders: Banner for carousel slides and
 * Bottom for the lower news list, both made entirely of strings.
 */
package com.obranor.cooperationdhw.three.bean;

/**
 * 首页数据：轮播图 Banner（10005）与底部新闻 Bottom（10006）
 */
public class HomeBean {
    /**
     * 轮播图
     */
    public static class Banner {
        /**
         * Image, caption and link of one slide, each stored as received and null until set.
         */
        private String img;
        private String title;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * 底部新闻
     */
    public static class Bottom {
        /**
         * Bottom adds time to the same image, title and link fields that Banner has.
         */
        private String title;
        private String time;
        private String img;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
