package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One product awaiting a review. connect is the typed review text and scrce the rating bar value,
 * both filled in on the device.
 */
public class pjiabean implements Serializable {

    private String product_id;
    private String name;
    private String logo;
    private String connect;
    private float scrce;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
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

    public String getConnect() {
        return connect;
    }

    public void setConnect(String connect) {
        this.connect = connect;
    }

    public float getScrce() {
        return scrce;
    }

    public void setScrce(float scrce) {
        this.scrce = scrce;
    }
}
