/*
 * Pairs a refund type id with its display name, both strings stored and returned unchanged by
 * plain getters and setters.
 */
package com.ralmelia.bean;

public class RefundTypebean {
    private String refund_type_id;
    private String name;

    public String getRefund_type_id() {
        return refund_type_id;
    }

    public void setRefund_type_id(String refund_type_id) {
        this.refund_type_id = refund_type_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
