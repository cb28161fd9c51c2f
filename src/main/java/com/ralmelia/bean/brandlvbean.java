/*
 * Wraps one list of brandbean in a data field, read and replaced through a plain getter and
 * setter.
 */
package com.ralmelia.bean;

import java.util.List;

public class brandlvbean {
    private List<brandbean> data;

    public List<brandbean> getData() {
        return data;
    }

    public void setData(List<brandbean> data) {
        this.data = data;
    }
}
