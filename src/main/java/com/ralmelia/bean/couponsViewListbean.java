/*
 * Carries four string fields with plain getters and setters. Every field is a String, so Java
 * object serialization can write any instance.
 */
package com.ralmelia.bean;

import java.io.Serializable;

public class couponsViewListbean implements Serializable{
    private String valid;

    private String logo;

    /**
     * The money amounts are text, so parse them before comparing sale_money with meet_money.
     */
    private String sale_money;

    private String meet_money;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
