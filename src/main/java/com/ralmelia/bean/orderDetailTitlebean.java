/*
 * Holds one product line of an order or a refund. refundbean keeps a list of these, and
 * MyorderlvAdater draws each one as picture, name, size and colour, price and count. The fields
 * are plain Strings except the selection flag. The two counters read num again on each call and
 * never write it back.
 */
package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One order line: product, colour, size, price and count as Strings, plus the row's ischeck state.
 * addNum and subNum return the next count without storing it, and subNum never goes below 1.
 */
public class orderDetailTitlebean implements Serializable {

    private String order_detail_id;
    private String name;
    private String logo;
    private String color;
    private String size;
    private String price;
    /**
     * addNum and subNum hand this to Integer.parseInt, so null, empty or non-numeric text makes
     * them throw NumberFormatException.
     */
    private String num;
    /**
     * status and logistics_no are plain text with accessors only; no method here reads or checks
     * them.
     */
    private String status;
    private String logistics_no;
    /**
     * A new line starts unselected, as a boolean field defaults to false.
     */
    private boolean ischeck;

    public String getOrder_detail_id() {
        return order_detail_id;
    }

    public void setOrder_detail_id(String order_detail_id) {
        this.order_detail_id = order_detail_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLogistics_no() {
        return logistics_no;
    }

    public void setLogistics_no(String logistics_no) {
        this.logistics_no = logistics_no;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public int addNum() {
        // For example, "4" gives 5 and the field stays "4". "2147483647" wraps to
        // Integer.MIN_VALUE.
        return Integer.parseInt(num) + 1;
    }

    public int subNum() {
        int count = Integer.parseInt(num);
        // Keeps the count at least 1: "2" gives 1, and "1", "0" or a negative value also give 1.
        return count > 1 ? count - 1 : 1;
    }
}
