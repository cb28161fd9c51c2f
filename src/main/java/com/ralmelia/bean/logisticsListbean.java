/*
 * Holds four string fields for one entry, with getters and setters that pass values through
 * unchanged. Every field is a String, so Java object serialization can write any instance.
 */
package com.ralmelia.bean;

import java.io.Serializable;

public class logisticsListbean implements Serializable {
    private String logistics_id;
    private String logistics;
    private String coding;
    /**
     * money is text, so callers must parse it before adding or comparing amounts.
     */
    private String money;

    public String getLogistics_id() {
        return logistics_id;
    }

    public void setLogistics_id(String logistics_id) {
        this.logistics_id = logistics_id;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getCoding() {
        return coding;
    }

    public void setCoding(String coding) {
        this.coding = coding;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
