/*
 * Holds six upper-case string fields and one lower-case value field, each with a plain getter and
 * setter. The upper-case names carry into accessor names such as getPACKAGE and setNONCE_STR.
 */
package com.ralmelia.bean;

public class paybean {
    private String PACKAGE;
    private String PARTNERID;
    private String PREPAYID;
    /**
     * SIGN is kept exactly as given; this class neither computes it nor checks it.
     */
    private String SIGN;
    private String TIMESTAMP;
    private String NONCE_STR;

    /**
     * value is stored and returned on its own; nothing here ties it to the other six fields or
     * derives it from them.
     */
    private String value;

    public String getPACKAGE() {
        return PACKAGE;
    }

    public void setPACKAGE(String PACKAGE) {
        this.PACKAGE = PACKAGE;
    }

    public String getNONCE_STR() {
        return NONCE_STR;
    }

    public void setNONCE_STR(String NONCE_STR) {
        this.NONCE_STR = NONCE_STR;
    }

    public String getTIMESTAMP() {
        return TIMESTAMP;
    }

    public void setTIMESTAMP(String TIMESTAMP) {
        this.TIMESTAMP = TIMESTAMP;
    }

    public String getSIGN() {
        return SIGN;
    }

    public void setSIGN(String SIGN) {
        this.SIGN = SIGN;
    }

    public String getPREPAYID() {
        return PREPAYID;
    }

    public void setPREPAYID(String PREPAYID) {
        this.PREPAYID = PREPAYID;
    }

    public String getPARTNERID() {
        return PARTNERID;
    }

    public void setPARTNERID(String PARTNERID) {
        this.PARTNERID = PARTNERID;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
