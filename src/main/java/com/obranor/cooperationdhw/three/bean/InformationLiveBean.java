/*
 * One page of live news: maxid to request the next page, and list of LiveDetail entries, each with
 * time and title strings.
 */
package com.obranor.cooperationdhw.three.bean;

import java.util.List;

/**
 * 资讯直播（10012）：maxid 为下一页的游标，list 为快讯
 */
public class InformationLiveBean {
    /**
     * A string cursor; send it back unchanged to get the next page.
     */
    private String maxid;
    private List<LiveDetail> list;

    public String getMaxid() {
        return maxid;
    }

    public void setMaxid(String maxid) {
        this.maxid = maxid;
    }

    public List<LiveDetail> getList() {
        return list;
    }

    public void setList(List<LiveDetail> list) {
        this.list = list;
    }

    /**
     * 一条快讯，time 形如 yyyy-MM-dd HH:mm:ss
     */
    public static class LiveDetail {
        /**
         * Parses with new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") when a date value is needed.
         */
        private String time;
        private String title;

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
    }
}
