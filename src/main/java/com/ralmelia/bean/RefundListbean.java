/*
 * Holds one refund as String fields plus the order lines it covers, all stored unchecked by
 * setters, so any getter can return null.
 */
package com.ralmelia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One refund of the refund list, with the order lines it covers in refundDetailTitleList.
 */
public class RefundListbean implements Serializable {

    private String refund_id;
    private String brand_name;
    /**
     * The amount is a String; parse it before summing refunds, since parsing null throws.
     */
    private String refund_money;
    /**
     * status is a String, compared with equals; no allowed values are enforced here.
     */
    private String status;
    /**
     * Null if never set. Check it before iterating the covered lines.
     */
    private List<orderDetailTitlebean> refundDetailTitleList;

    public String getRefund_id() {
        return refund_id;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<orderDetailTitlebean> getRefundDetailTitleList() {
        return refundDetailTitleList;
    }

    public void setRefundDetailTitleList(List<orderDetailTitlebean> refundDetailTitleList) {
        this.refundDetailTitleList = refundDetailTitleList;
    }
}
