/*
 * Holds one income row as three unchecked String fields, with null returned for any value never
 * set.
 */
package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One row of the invitation income list: source, amount and time, all Strings.
 */
public class InListbean implements Serializable {

    private String source;
    /**
     * The amount is a String; parse it before summing rows, because "5" + "3" concatenates to
     * "53".
     */
    private String sale_money;
    private String createtime;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSale_money() {
        return sale_money;
    }

    public void setSale_money(String sale_money) {
        this.sale_money = sale_money;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
