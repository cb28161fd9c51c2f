/*
 * Product detail record: mostly string fields plus three lists of coupons, evaluations and related
 * products, each reached through plain getters and setters. Nothing is parsed or checked here, so
 * numbers, flags and times arrive as text and lists stay null when never set. A reader that
 * compares timestamp with begintamp or uses bulk_num as a count must convert the strings itself.
 */
package com.ralmelia.bean;

import java.util.List;

public class ProductDetailbean {

    private String contentUrl;
    /**
     * Unlike OwnOrderbean's int bulk_num, this one is a String, so moving the value between the
     * two classes needs Integer.parseInt, which throws on null or non-digits.
     */
    private String bulk_num;//最少起批数
    private String bulk_price;//批发价格
    /**
     * Both times are held as text; comparing them as strings is only correct when they have equal
     * length, for example "9" sorts after "10" as text.
     */
    private String timestamp;//当前时间 服务器
    private String begintamp;//活动开始时间 服务器
    private String catwalk;
    private String bulk_child_id;
    private String product_id;
    private String product_name;
    private String brand_id;
    private String brand_name;
    private String brand_logo;
    private String type_id;
    private String type_child_id;
    /**
     * pics and video are single strings kept as given; this class builds no URLs and splits
     * nothing.
     */
    private String pics;
    private String video;
    /**
     * old_price, new_price and sale_money are text, so a reader that formats them, as
     * Shopitem2Adater does with its prices, must parse them and handle null.
     */
    private String old_price;
    private String new_price;
    private String post;
    private String delivery;
    private String sale_money;
    private String evaluation_total;
    private String content;
    /**
     * is_collections is raw text; this class maps none of its values to a boolean, so the reader
     * decides what counts as collected.
     */
    private String is_collections;
    /**
     * The three lists are stored and returned by reference, so a caller that edits a returned list
     * changes this bean too.
     */
    private List<Couponsbean> couponsViewList;
    private List<evaluationViewListbean> evaluationViewList;
    private List<productViewListbean> productViewList;

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getBulk_num() {
        return bulk_num;
    }

    public void setBulk_num(String bulk_num) {
        this.bulk_num = bulk_num;
    }

    public String getBulk_price() {
        return bulk_price;
    }

    public void setBulk_price(String bulk_price) {
        this.bulk_price = bulk_price;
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

    public String getCatwalk() {
        return catwalk;
    }

    public void setCatwalk(String catwalk) {
        this.catwalk = catwalk;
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

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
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

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_child_id() {
        return type_child_id;
    }

    public void setType_child_id(String type_child_id) {
        this.type_child_id = type_child_id;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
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

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getSale_money() {
        return sale_money;
    }

    public void setSale_money(String sale_money) {
        this.sale_money = sale_money;
    }

    public List<Couponsbean> getCouponsViewList() {
        return couponsViewList;
    }

    public void setCouponsViewList(List<Couponsbean> couponsViewList) {
        this.couponsViewList = couponsViewList;
    }

    public String getEvaluation_total() {
        return evaluation_total;
    }

    public void setEvaluation_total(String evaluation_total) {
        this.evaluation_total = evaluation_total;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIs_collections() {
        return is_collections;
    }

    public void setIs_collections(String is_collections) {
        this.is_collections = is_collections;
    }

    /**
     * Returns null, not an empty list, when no evaluations were set, so iterate only after a null
     * check.
     */
    public List<evaluationViewListbean> getEvaluationViewList() {
        return evaluationViewList;
    }

    public void setEvaluationViewList(List<evaluationViewListbean> evaluationViewList) {
        this.evaluationViewList = evaluationViewList;
    }

    public List<productViewListbean> getProductViewList() {
        return productViewList;
    }

    public void setProductViewList(List<productViewListbean> productViewList) {
        this.productViewList = productViewList;
    }
}
