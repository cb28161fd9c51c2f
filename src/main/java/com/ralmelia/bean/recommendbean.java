package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One search history or search suggestion entry: its name.
 */
public class recommendbean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
