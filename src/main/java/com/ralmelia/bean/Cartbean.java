/*
 * Groups cart lines under one brand: a String id and name plus a list of cartListbean, all stored
 * unchecked through setters.
 */
package com.ralmelia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A brand of the cart (getCartList): its name and its cart lines.
 */
public class Cartbean implements Serializable {

    private String brand_id;
    private String brand_name;
    /**
     * The caller's list is stored as is, and it is null if never set. Check it before iterating.
     */
    private List<cartListbean> cartList;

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

    public List<cartListbean> getCartList() {
        return cartList;
    }

    public void setCartList(List<cartListbean> cartList) {
        this.cartList = cartList;
    }
}
