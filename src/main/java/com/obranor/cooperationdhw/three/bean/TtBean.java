/*
 * Only a namespace for the nested TtDetail, which holds one headline item as four strings: id,
 * image address, title and publish time.
 */
package com.obranor.cooperationdhw.three.bean;

/**
 * 头条
 */
public class TtBean {
    /**
     * 一条头条（10030），publishTime 形如 yyyy-MM-dd HH:mm:ss
     */
    public static class TtDetail {
        private String id;
        private String image;
        private String newsTitle;
        /**
         * The pattern uses fixed-width, zero-padded fields, so two such strings sort into time
         * order by plain string comparison. Parsing one needs a SimpleDateFormat with the same
         * pattern.
         */
        private String publishTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }
    }
}
