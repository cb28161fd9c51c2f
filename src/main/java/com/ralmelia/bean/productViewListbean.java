/*
 * Holds one product record as string fields with plain getters and setters. Every field is a
 * String, so Java object serialization can write any instance. Several field names match fields of
 * bulkDetailListbean, such as product_id, brand_id, logo, product_name, old_price, bulk_child_id
 * and dispatchingtimeNews. Nothing here converts between the two classes, so values have to be
 * copied across field by field.
 */
package com.ralmelia.bean;

import java.io.Serializable;

public class productViewListbean implements Serializable {
    private String product_id;
    private String brand_id;
    private String logo;
    private String product_name;
    /**
     * discount is stored as given and is not computed from old_price and new_price, so the three
     * can disagree unless the code that fills them keeps them in line.
     */
    private String discount;
    /**
     * The five *_value fields are separate strings; each is null until set, and none falls back to
     * another when it is missing.
     */
    private String rookie_value;

    private String silver_value;
    private String gold_value;
    private String platina_value;

    private String black_value;
    /**
     * Both prices are text, so parse them before comparing, since string order puts "100" before
     * "99".
     */
    private String old_price;
    private String new_price;
    /**
     * real_num and view_num are counts held as strings and follow the same parse-before-compare
     * rule.
     */
    private String real_num;
    private String view_num;
    /**
     * Nothing requires bulk_child_id or dispatchingtimeNews to be set, so both can stay null.
     */
    private String bulk_child_id;
    private String dispatchingtimeNews;

    public String getDispatchingtimeNews() {
        return dispatchingtimeNews;
    }

    public void setDispatchingtimeNews(String dispatchingtimeNews) {
        this.dispatchingtimeNews = dispatchingtimeNews;
    }

    public String getBulk_child_id() {
        return bulk_child_id;
    }

    public void setBulk_child_id(String bulk_child_id) {
        this.bulk_child_id = bulk_child_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getRookie_value() {
        return rookie_value;
    }

    public void setRookie_value(String rookie_value) {
        this.rookie_value = rookie_value;
    }

    public String getSilver_value() {
        return silver_value;
    }

    public void setSilver_value(String silver_value) {
        this.silver_value = silver_value;
    }

    public String getGold_value() {
        return gold_value;
    }

    public void setGold_value(String gold_value) {
        this.gold_value = gold_value;
    }

    public String getPlatina_value() {
        return platina_value;
    }

    public void setPlatina_value(String platina_value) {
        this.platina_value = platina_value;
    }

    public String getBlack_value() {
        return black_value;
    }

    public void setBlack_value(String black_value) {
        this.black_value = black_value;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getNew_price() {
        return new_price;
    }

    public void setNew_price(String new_price) {
        this.new_price = new_price;
    }

    public String getReal_num() {
        return real_num;
    }

    public void setReal_num(String real_num) {
        this.real_num = real_num;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }
}
