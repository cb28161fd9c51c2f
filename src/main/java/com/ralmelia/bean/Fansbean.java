/*
 * Holder of nine string fields with plain getters and setters; each setter stores its argument as
 * given and each getter returns it, with null until set.
 */
package com.ralmelia.bean;

/**
 * Same fields as Collectionsbean plus is_care. The classes are separate, so a field changed in one is
 * not changed in the other.
 */
public class Fansbean {

    /**
     * Like the other ids, care_id is text rather than a number, so equality checks on it must
     * compare strings, not numeric values.
     */
    private String care_id;
    private String category;
    private String care_type_id;
    private String user_id;
    private String is_news;
    private String createtime;
    private String care_logo;
    private String care_name;
    /**
     * is_care holds raw text; nothing here maps its values to a boolean, so readers compare the
     * string themselves and must allow for null.
     */
    private String is_care;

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

    public String getIs_news() {
        return is_news;
    }

    public void setIs_news(String is_news) {
        this.is_news = is_news;
    }

    public String getCreatetime() {
        return createtime;
    }

    /**
     * createtime is stored as text with no parsing, so its format is whatever the setter was
     * given.
     */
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

    public String getIs_care() {
        return is_care;
    }

    public void setIs_care(String is_care) {
        this.is_care = is_care;
    }
}
