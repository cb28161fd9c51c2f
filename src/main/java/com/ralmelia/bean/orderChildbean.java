/*
 * Describes one child record of an order with string identifiers, a brand id and name, a fee, a
 * creation time and a nested list of orderDetailTitlebean entries, each behind plain accessors.
 * Unlike several beans in this package, it does not implement Serializable.
 */
package com.ralmelia.bean;

import java.util.List;

public class orderChildbean {
    private String order_child_id;
    private String order_id;
    private String brand_id;
    private String brand_name;
    /**
     * price_fee is a string, so parse it before doing arithmetic.
     */
    private String price_fee;

    private String createtime;
    /**
     * The setter stores the given list reference itself, so the caller and this object share one
     * list; the field stays null if it is never set.
     */
    private List<orderDetailTitlebean> orderDetailTitleList;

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

    public List<orderDetailTitlebean> getOrderDetailTitleList() {
        return orderDetailTitleList;
    }

    public void setOrderDetailTitleList(List<orderDetailTitlebean> orderDetailTitleList) {
        this.orderDetailTitleList = orderDetailTitleList;
    }
}
