/*
 * Groups order lines under one brand, using String id and name fields and a list of
 * orderDetailTitlebean. Setters store values unchecked, so any getter can return null.
 */
package com.ralmelia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One brand group of settlementbean's cartBrandTitleList: its name and the lines to order from
 * it.
 */
public class Cart2bean implements Serializable {

    private String brand_id;
    private String brand_name;
    /**
     * Null until set. The object serializes only if this list and its elements are serializable
     * too.
     */
    private List<orderDetailTitlebean> orderDetailTitleList;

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

    public List<orderDetailTitlebean> getOrderDetailTitleList() {
        return orderDetailTitleList;
    }

    public void setOrderDetailTitleList(List<orderDetailTitlebean> orderDetailTitleList) {
        this.orderDetailTitleList = orderDetailTitleList;
    }
}
