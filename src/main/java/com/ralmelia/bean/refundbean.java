/*
 * Holds one refund: its ids, brand, amount, status, reason and time as Strings, plus the refunded
 * product lines. Those lines reuse orderDetailTitlebean, so MyorderlvAdater can draw them in the
 * same way as order lines.
 */
package com.ralmelia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A refund detail from getRefundDetail: the refund of the list row with its order and reason.
 */
public class refundbean implements Serializable {

    private String refund_id;
    private String order_no;
    private String brand_name;
    /**
     * The amount stays text; no arithmetic or formatting happens in this class.
     */
    private String refund_money;
    /**
     * status is stored as received and compared nowhere here.
     */
    private String status;
    private String reason;
    private String createtime;
    /**
     * Null until set. MyorderlvAdater counts a null list as 0 rows, so showing an unset list draws
     * nothing.
     */
    private List<orderDetailTitlebean> refundDetailTitleList;

    public String getRefund_id() {
        return refund_id;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public List<orderDetailTitlebean> getRefundDetailTitleList() {
        // Returns the stored list itself, so adding to or removing from it changes this bean's
        // lines.
        return refundDetailTitleList;
    }

    public void setRefundDetailTitleList(List<orderDetailTitlebean> refundDetailTitleList) {
        // Keeps the caller's list reference as it is; later changes the caller makes to that list
        // show up here.
        this.refundDetailTitleList = refundDetailTitleList;
    }
}
