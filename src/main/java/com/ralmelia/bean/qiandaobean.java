/*
 * Holds a list of signListbean and three strings behind getters and setters, and implements
 * Serializable.
 */
package com.ralmelia.bean;

import java.io.Serializable;
import java.util.List;

public class qiandaobean implements Serializable{
    private String is_signsignList;

    public List<signListbean> getSignList() {
        return signList;
    }

    public void setSignList(List<signListbean> signList) {
        this.signList = signList;
    }

    public String getSign_days() {
        return sign_days;
    }

    public void setSign_days(String sign_days) {
        this.sign_days = sign_days;
    }

    public String getIs_signsignList() {
        return is_signsignList;
    }

    public void setIs_signsignList(String is_signsignList) {
        this.is_signsignList = is_signsignList;
    }


    private List<signListbean>  signList;

    public String getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    /**
     * is_sign is public, so code can read or write it directly as well as through getIs_sign and
     * setIs_sign, and both ways see the same value.
     */
    public String is_sign;
    private String sign_days;


}
