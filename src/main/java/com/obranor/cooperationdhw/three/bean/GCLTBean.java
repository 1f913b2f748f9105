/*
 * One comment or reply, with every field kept as a string, counts included. The same class
 * round-trips through the JSON list of followed comments stored in Preferences.
 */
package com.obranor.cooperationdhw.three.bean;

/**
 * 评论（10052）或回复（10055）；关注的评论以 JSON 存在 Preferences 的 GZLIST 中
 * islaud 为 "0" 表示未点赞，laud 为点赞数
 */
public class GCLTBean {
    /**
     * Separate from comment_id below; both are plain strings.
     */
    private String id;
    private String user;
    private String user_id;
    private String time;
    private String content;
    /**
     * reply_num and laud are strings, so parse them before any arithmetic; for example, laud "12"
     * becomes 13 after a like.
     */
    private String reply_num;
    /**
     * Compared as a string: "0" means not liked, so check it with equals rather than as a number.
     */
    private String islaud;
    private String laud;
    private String comment_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public String getIslaud() {
        return islaud;
    }

    public void setIslaud(String islaud) {
        this.islaud = islaud;
    }

    public String getLaud() {
        return laud;
    }

    public void setLaud(String laud) {
        this.laud = laud;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }
}
