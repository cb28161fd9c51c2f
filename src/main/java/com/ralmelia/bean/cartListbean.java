/*
 * Holds one cart line as String fields plus a boolean selection flag. The two counters parse num
 * again on every call, so the caller decides whether to store the result with setNum.
 */
package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One cart line. num is a String; addNum and subNum return the next count without storing it, and
 * subNum never goes below 1. ischeck is the row's selection state.
 */
public class cartListbean implements Serializable {

    private String cart_id;
    private String product_name;
    private String sku_logo;
    private String color_name;
    private String size_name;
    private String new_price;
    /**
     * addNum and subNum pass this to Integer.parseInt, so a null, empty or non-numeric value makes
     * both throw NumberFormatException.
     */
    private String num;
    /**
     * A new bean starts unselected, since a boolean field defaults to false.
     */
    private boolean ischeck;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getSku_logo() {
        return sku_logo;
    }

    public void setSku_logo(String sku_logo) {
        this.sku_logo = sku_logo;
    }

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public String getSize_name() {
        return size_name;
    }

    public void setSize_name(String size_name) {
        this.size_name = size_name;
    }

    public String getNew_price() {
        return new_price;
    }

    public void setNew_price(String new_price) {
        this.new_price = new_price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public int addNum() {
        // For example, num "3" gives 4 while the field still reads "3". "2147483647" overflows to
        // Integer.MIN_VALUE.
        return Integer.parseInt(num) + 1;
    }

    public int subNum() {
        int count = Integer.parseInt(num);
        // Clamps at 1: "3" gives 2, and "1", "0" or "-5" all give 1.
        return count > 1 ? count - 1 : 1;
    }
}
