/*
 * Order record holding string money and id fields, two int counts and a list of
 * orderDetailTitlebean rows; getters and setters pass values through unchanged.
 */
package com.ralmelia.bean;

import java.util.List;

public class OwnOrderbean {

    /**
     * pay_fee and price_fee are text, so any sum or comparison needs parsing first, and a null or
     * non-numeric value fails in Double.parseDouble.
     */
    private String pay_fee;
    private String coding;
    private String logistics_no;
    private String order_child_id;
    private String order_id;
    private String brand_id;
    private String price_fee;
    private String brand_name;
    private String createtime;
    /**
     * bulk_num and bulk_num_in are ints, unlike the other fields, so when never set they read as 0
     * rather than null.
     */
    private int bulk_num;
    private int bulk_num_in;
    private String status;
    /**
     * Each element is an orderDetailTitlebean, the same row type Shopitem2Adater shows, so this
     * list can be handed straight to that adapter.
     */
    private List<orderDetailTitlebean> orderDetailTitleList;

    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public String getCoding() {
        return coding;
    }

    public void setCoding(String coding) {
        this.coding = coding;
    }

    public String getLogistics_no() {
        return logistics_no;
    }

    public void setLogistics_no(String logistics_no) {
        this.logistics_no = logistics_no;
    }

    public String getOrder_child_id() {
        return order_child_id;
    }

    public void setOrder_child_id(String order_child_id) {
        this.order_child_id = order_child_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getPrice_fee() {
        return price_fee;
    }

    public void setPrice_fee(String price_fee) {
        this.price_fee = price_fee;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getBulk_num() {
        return bulk_num;
    }

    public void setBulk_num(int bulk_num) {
        this.bulk_num = bulk_num;
    }

    public int getBulk_num_in() {
        return bulk_num_in;
    }

    public void setBulk_num_in(int bulk_num_in) {
        this.bulk_num_in = bulk_num_in;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it, such as a row's
     * check state or count, show up in this order.
     */
    public List<orderDetailTitlebean> getOrderDetailTitleList() {
        return orderDetailTitleList;
    }

    public void setOrderDetailTitleList(List<orderDetailTitlebean> orderDetailTitleList) {
        this.orderDetailTitleList = orderDetailTitleList;
    }
}
