package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One SKU choice of a product: its colour name and size name.
 */
public class Skubean implements Serializable {

    private String color_name;
    private String size_name;

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public String getSize_name() {
        return size_name;
    }

    public void setSize_name(String size_name) {
        this.size_name = size_name;
    }
}
