/*
 * Holds one question with its time and the asker's nickname, a nested Answer with the reply text,
 * and a selected flag kept alongside them.
 */
package com.obranor.cooperationdhw.three.bean;

/**
 * 问答（10040）：问题与回答，selected 为回答是否展开（本地状态）
 */
public class WendaBean {
    private String title;
    private String time;
    private String nickname;
    /**
     * May be null when no answer was set, so check getAnswer() before calling getContent() on it.
     */
    private Answer answer;
    /**
     * A Java boolean defaults to false, so every new item starts with its answer collapsed until
     * setSelected(true) is called.
     */
    private boolean selected;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 回答
     */
    public static class Answer {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
