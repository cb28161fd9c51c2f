/*
 * Holds one record of string fields plus one boolean flag, each read and written through a plain
 * getter and setter that pass the value through with no checks or conversion. Every String field
 * starts null and stays null until its setter runs. The only field given a starting value is
 * ischeck.
 */
package com.ralmelia.bean;

public class bulkDetailListbean {
    private String bulk_num_in;
    private String bulk_num;
    private String bulk_child_id;
    private String bulk_id;
    private String brand_id;
    private String logo;
    private String product_id;
    private String product_name;
    private String product_logo;
    /**
     * Prices are kept as text, so any sum or comparison needs the caller to parse them first and
     * to handle null or non-numeric values.
     */
    private String bulk_price;
    /**
     * begintamp, timestamp and stoptime are plain strings as well, and nothing here checks their
     * format or their order against one another.
     */
    private String begintamp;
    private String old_price;
    private String timestamp;
    private String stoptime;
    private String dispatchingtimeNews;

    public String getDispatchingtimeNews() {
        return dispatchingtimeNews;
    }

    public void setDispatchingtimeNews(String dispatchingtimeNews) {
        this.dispatchingtimeNews = dispatchingtimeNews;
    }

    /**
     * The boolean getter uses the is- prefix, so the bean property name derived from isIscheck is
     * ischeck.
     */
    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    /**
     * Declared after its accessors but still a field of every instance; it starts false and
     * changes only through setIscheck.
     */
    private boolean ischeck=false;

    public String getBulk_child_id() {
        return bulk_child_id;
    }

    public void setBulk_child_id(String bulk_child_id) {
        this.bulk_child_id = bulk_child_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getBegintamp() {
        return begintamp;
    }

    public void setBegintamp(String begintamp) {
        this.begintamp = begintamp;
    }

    /**
     * Counts are strings too, so compare them only after parsing, since string order puts "10"
     * before "9".
     */
    public String getBulk_num() {
        return bulk_num;
    }

    public void setBulk_num(String bulk_num) {
        this.bulk_num = bulk_num;
    }

    public String getBulk_num_in() {
        return bulk_num_in;
    }

    public void setBulk_num_in(String bulk_num_in) {
        this.bulk_num_in = bulk_num_in;
    }

    public String getStoptime() {
        return stoptime;
    }

    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBulk_id() {
        return bulk_id;
    }

    public void setBulk_id(String bulk_id) {
        this.bulk_id = bulk_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_logo() {
        return product_logo;
    }

    public void setProduct_logo(String product_logo) {
        this.product_logo = product_logo;
    }

    public String getBulk_price() {
        return bulk_price;
    }

    public void setBulk_price(String bulk_price) {
        this.bulk_price = bulk_price;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }
}
