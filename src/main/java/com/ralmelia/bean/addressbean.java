/*
 * Holds one delivery address as seven String fields, each with a plain getter and setter and no
 * checks or logic, so any field never set reads as null. Being Serializable, a whole address can
 * be written and read back by Java serialization.
 */
package com.ralmelia.bean;

import java.io.Serializable;

/**
 * A delivery address from getadderList and settlementbean.
 */
public class addressbean implements Serializable {

    /**
     * The id is kept as text, so ids compare as Strings, not as numbers.
     */
    private String address_id;
    private String recipient;
    private String tel;
    /**
     * prov, city and dist are stored apart; nothing in this class joins them with address into one
     * line.
     */
    private String prov;
    private String city;
    private String dist;
    private String address;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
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
}
