/*
 * Holds the checkout summary that the settlement and buyNow calls decode into. It carries
 * post_num, score and integral_rate as plain numbers, an addressbean, and lists of cart groups,
 * logistics options and coupons. It implements Serializable, and each field stays 0 or null until
 * a setter fills it.
 */
package com.ralmelia.bean;

import java.io.Serializable;
import java.util.List;

public class settlementbean implements Serializable{

    private int post_num;
    private double score;
    private double integral_rate;
    private addressbean address;
    private List<Cart2bean> cartBrandTitleList;
    private List<logisticsListbean> logisticsList;
    private List<Couponsbean> myCouponsList;

    public int getPost_num() {
        return post_num;
    }

    public void setPost_num(int post_num) {
        this.post_num = post_num;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getIntegral_rate() {
        return integral_rate;
    }

    public void setIntegral_rate(double integral_rate) {
        this.integral_rate = integral_rate;
    }

    /**
     * An int overload: the value widens to double, so setIntegral_rate(5) stores 5.0, exactly as
     * setIntegral_rate(5.0) would.
     */
    public void setIntegral_rate(int integral_rate) {
        this.integral_rate = integral_rate;
    }

    public addressbean getAddress() {
        return address;
    }

    public void setAddress(addressbean address) {
        this.address = address;
    }

    public List<Cart2bean> getCartBrandTitleList() {
        return cartBrandTitleList;
    }

    public void setCartBrandTitleList(List<Cart2bean> cartBrandTitleList) {
        this.cartBrandTitleList = cartBrandTitleList;
    }

    public List<logisticsListbean> getLogisticsList() {
        return logisticsList;
    }

    public void setLogisticsList(List<logisticsListbean> logisticsList) {
        this.logisticsList = logisticsList;
    }

    public List<Couponsbean> getMyCouponsList() {
        return myCouponsList;
    }

    public void setMyCouponsList(List<Couponsbean> myCouponsList) {
        this.myCouponsList = myCouponsList;
    }

}
