/*
 * Holds one pictorial post. Counters and flags are Strings, seriesView is a nested seriesViewbean,
 * and commentsList is a list of commentsbean. Setters store values unchecked, so every getter can
 * return null, and numeric use needs parsing.
 */
package com.ralmelia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One pictorial post with its counters, follow and like flags ("0" or "1" Strings), series and
 * comments.
 */
public class Pictoriabean implements Serializable {

    private String pictorial_id;
    private String pictorial_type_id;
    private String title;
    private String content;
    private String pics;
    private String brand_name;
    private String brand_logo;
    private String createtime;
    /**
     * Counters are Strings, so a change means parse, adjust and store: "9" plus one is stored back
     * as "10", while "9" + 1 as a String gives "91".
     */
    private String views;
    private String comments;
    private String give_good;
    /**
     * Flags are Strings; "1".equals(flag) treats a null flag as unset without throwing.
     */
    private String is_give_good;
    /**
     * Stored separately from is_give_good; neither setter changes the other flag or any counter.
     */
    private String is_care;
    /**
     * Null when the post has no series set. Check before reading it.
     */
    private seriesViewbean seriesView;
    /**
     * Null if never set. The object serializes only if this list and its elements do.
     */
    private List<commentsbean> commentsList;

    public String getPictorial_id() {
        return pictorial_id;
    }

    public void setPictorial_id(String pictorial_id) {
        this.pictorial_id = pictorial_id;
    }

    public String getPictorial_type_id() {
        return pictorial_type_id;
    }

    public void setPictorial_type_id(String pictorial_type_id) {
        this.pictorial_type_id = pictorial_type_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getGive_good() {
        return give_good;
    }

    public void setGive_good(String give_good) {
        this.give_good = give_good;
    }

    public String getIs_give_good() {
        return is_give_good;
    }

    public void setIs_give_good(String is_give_good) {
        this.is_give_good = is_give_good;
    }

    public String getIs_care() {
        return is_care;
    }

    public void setIs_care(String is_care) {
        this.is_care = is_care;
    }

    public seriesViewbean getSeriesView() {
        return seriesView;
    }

    public void setSeriesView(seriesViewbean seriesView) {
        this.seriesView = seriesView;
    }

    public List<commentsbean> getCommentsList() {
        return commentsList;
    }

    public void setCommentsList(List<commentsbean> commentsList) {
        this.commentsList = commentsList;
    }
}
