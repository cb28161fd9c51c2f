/*
 * Plain holder of eight string fields, each with a getter and setter that store and return the
 * value unchanged; nothing is validated or converted.
 */
package com.ralmelia.bean;

public class Collectionsbean {

    /**
     * Every field, ids and createtime included, is a String, so callers that need numbers or dates
     * must parse them and handle null for fields never set.
     */
    private String care_id;
    private String category;
    private String care_type_id;
    private String user_id;
    private String is_news;
    private String createtime;
    private String care_logo;
    private String care_name;

    public String getCare_id() {
        return care_id;
    }

    public void setCare_id(String care_id) {
        this.care_id = care_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCare_type_id() {
        return care_type_id;
    }

    public void setCare_type_id(String care_type_id) {
        this.care_type_id = care_type_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * is_news is kept as raw text; this class gives no meaning to its values, so any check on it
     * is left to the reader.
     */
    public String getIs_news() {
        return is_news;
    }

    public void setIs_news(String is_news) {
        this.is_news = is_news;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCare_logo() {
        return care_logo;
    }

    public void setCare_logo(String care_logo) {
        this.care_logo = care_logo;
    }

    public String getCare_name() {
        return care_name;
    }

    public void setCare_name(String care_name) {
        this.care_name = care_name;
    }
}
