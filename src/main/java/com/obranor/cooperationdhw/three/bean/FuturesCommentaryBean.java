/*
 * Holds one page of commentary: the cursor id for the following request, and the articles in list.
 * Each article is a FuturesCommentary with name, time, title and url strings.
 */
package com.obranor.cooperationdhw.three.bean;

import java.util.List;

/**
 * 期货解说（10011）：id 为下一页的游标，list 为文章
 */
public class FuturesCommentaryBean {
    /**
     * Passed back as is to fetch the next page; it is a string, not a number.
     */
    private String id;
    /**
     * Null until set, so check it before iterating.
     */
    private List<FuturesCommentary> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<FuturesCommentary> getList() {
        return list;
    }

    public void setList(List<FuturesCommentary> list) {
        this.list = list;
    }

    /**
     * 一篇解说
     */
    public static class FuturesCommentary {
        private String name;
        private String time;
        private String title;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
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
}
