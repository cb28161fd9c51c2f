/*
 * Holds one product review as seven String fields with plain accessors and no logic. Numbers and
 * lists arrive as text and are never converted here.
 */
package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One product review: author, avatar, text, score, pictures and time, all Strings.
 */
public class evaluationViewListbean implements Serializable {

    private String evaluation_id;
    private String nickname;
    private String logo;
    private String content;
    /**
     * pics is a single String; any splitting into separate pictures is up to the reader, since
     * nothing here does it.
     */
    private String pics;
    /**
     * score stays text, so a rating bar or any sum needs the caller to parse it, and a non-numeric
     * value fails there, not here.
     */
    private String score;
    /**
     * createtime is kept as the text received, with no date parsing.
     */
    private String createtime;

    public String getEvaluation_id() {
        return evaluation_id;
    }

    public void setEvaluation_id(String evaluation_id) {
        this.evaluation_id = evaluation_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
