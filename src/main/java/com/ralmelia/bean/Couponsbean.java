/*
 * Holds one coupon as String fields set without checks, so amounts and dates need parsing by the
 * caller, and any getter can return null.
 */
package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One coupon, from the coupon lists and the user's own coupons. All values are Strings; is_get is
 * "1" once the coupon has been claimed.
 */
public class Couponsbean implements Serializable {

    private String coupons_id;
    /**
     * Kept apart from coupons_id; each is stored as given and neither is derived from the other.
     */
    private String my_coupons_id;
    private String pic;
    private String meet_money;
    /**
     * Amounts are Strings, so arithmetic needs parsing first; parsing "20" gives 20, while parsing
     * null or an empty string throws.
     */
    private String sale_money;
    private String validtime;
    /**
     * Testing with "1".equals(is_get) treats a null value as not claimed without throwing.
     */
    private String is_get;

    public String getCoupons_id() {
        return coupons_id;
    }

    public void setCoupons_id(String coupons_id) {
        this.coupons_id = coupons_id;
    }

    public String getMy_coupons_id() {
        return my_coupons_id;
    }

    public void setMy_coupons_id(String my_coupons_id) {
        this.my_coupons_id = my_coupons_id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMeet_money() {
        return meet_money;
    }

    public void setMeet_money(String meet_money) {
        this.meet_money = meet_money;
    }

    public String getSale_money() {
        return sale_money;
    }

    public void setSale_money(String sale_money) {
        this.sale_money = sale_money;
    }

    public String getValidtime() {
        return validtime;
    }

    public void setValidtime(String validtime) {
        this.validtime = validtime;
    }

    public String getIs_get() {
        return is_get;
    }

    public void setIs_get(String is_get) {
        this.is_get = is_get;
    }
}
