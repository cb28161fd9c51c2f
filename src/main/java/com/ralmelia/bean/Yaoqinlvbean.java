/*
 * Wraps one list of Yaoqinbean in a data field, read and replaced through a plain getter and
 * setter.
 */
package com.ralmelia.bean;

import java.util.List;

public class Yaoqinlvbean {
    private List<Yaoqinbean> data;

    public List<Yaoqinbean> getData() {
        return data;
    }

    public void setData(List<Yaoqinbean> data) {
        this.data = data;
    }
}
