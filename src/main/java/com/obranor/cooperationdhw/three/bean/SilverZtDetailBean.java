/*
 * Models a two-level detail page: an intro string, then a list of groups, each with its own title
 * and a list of articles that carry title, time and link. The field name contents is used at both
 * levels. On the outer class it holds groups, and inside each group it holds articles, so reaching
 * an article means calling getContents() twice.
 */
package com.obranor.cooperationdhw.three.bean;

import java.util.List;

/**
 * 白银专题详情（10070）：tabloid 为导语，contents 为分组
 */
public class SilverZtDetailBean {
    private String tabloid;
    /**
     * Null until set, so check it before iterating.
     */
    private List<ContentsBeanX> contents;

    public String getTabloid() {
        return tabloid;
    }

    public void setTabloid(String tabloid) {
        this.tabloid = tabloid;
    }

    public List<ContentsBeanX> getContents() {
        return contents;
    }

    public void setContents(List<ContentsBeanX> contents) {
        this.contents = contents;
    }

    /**
     * 一组文章
     */
    public static class ContentsBeanX {
        private String title;
        /**
         * Articles of this group; the same null rule as the outer list applies.
         */
        private List<ContentsBean> contents;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        public void setContents(List<ContentsBean> contents) {
            this.contents = contents;
        }

        /**
         * 一篇文章
         */
        public static class ContentsBean {
            private String title;
            private String time;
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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
