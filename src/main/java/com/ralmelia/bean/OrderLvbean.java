/*
 * Holds one order as String fields for status, amounts, times and the delivery address, plus a
 * list of orderChildbean. Every setter stores its value without checks, so numbers and dates must
 * be parsed by the caller, and any getter can return null.
 */
package com.ralmelia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One order, from the order list and the order detail: amounts, times and delivery address as
 * Strings, plus its per-brand orderChildList.
 */
public class OrderLvbean implements Serializable {

    private String order_id;
    private String order_no;
    /**
     * status is a String, so compare it with equals; a switch on a null status throws.
     */
    private String status;
    /**
     * The count is a String; parsing "3" gives 3, while null or an empty string throws.
     */
    private String num;
    /**
     * Money values are Strings. new BigDecimal("12.50") keeps both decimals exactly, while adding
     * the raw Strings concatenates them.
     */
    private String product_money;
    private String freight_money;
    /**
     * Stored as given and never computed from product_money or freight_money here.
     */
    private String pay_fee;
    private String payway;
    /**
     * The three times are unformatted Strings; paytime and deliverytime stay null until set.
     */
    private String createtime;
    private String paytime;
    private String deliverytime;
    /**
     * The address is split over recipient through postcode; showing it in full means joining the
     * parts, each of which may be null.
     */
    private String recipient;
    private String tel;
    private String prov;
    private String city;
    private String dist;
    private String address;
    private String postcode;
    private String bz;
    /**
     * The per-brand children are null if never set. Check before iterating.
     */
    private List<orderChildbean> orderChildList;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getProduct_money() {
        return product_money;
    }

    public void setProduct_money(String product_money) {
        this.product_money = product_money;
    }

    public String getFreight_money() {
        return freight_money;
    }

    public void setFreight_money(String freight_money) {
        this.freight_money = freight_money;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getDeliverytime() {
        return deliverytime;
    }

    public void setDeliverytime(String deliverytime) {
        this.deliverytime = deliverytime;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public List<orderChildbean> getOrderChildList() {
        return orderChildList;
    }

    public void setOrderChildList(List<orderChildbean> orderChildList) {
        this.orderChildList = orderChildList;
    }
}
