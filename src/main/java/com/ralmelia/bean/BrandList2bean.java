/*
 * Holds one pictorial row as plain String fields with getter and setter pairs and no checks, so a
 * getter returns null for any value never set. Because every field is a String, the whole object
 * serializes as is.
 */
package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One pictorial row of getTagBrandList2 and selectSearch2: pictorial id, cover, title, brand and
 * creation time, all Strings.
 */
public class BrandList2bean implements Serializable {

    /**
     * The id is a String, so compare it with equals rather than ==.
     */
    private String pictorial_id;
    /**
     * Stored exactly as given. The setter adds no prefix and does no checking.
     */
    private String pictorial_logo;
    private String title;
    private String brand_name;
    private String brand_logo;
    /**
     * No format is enforced here, so parse the value before ordering rows by date.
     */
    private String createtime;

    public String getPictorial_id() {
        return pictorial_id;
    }

    public void setPictorial_id(String pictorial_id) {
        this.pictorial_id = pictorial_id;
    }

    public String getPictorial_logo() {
        return pictorial_logo;
    }

    public void setPictorial_logo(String pictorial_logo) {
        this.pictorial_logo = pictorial_logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
