package com.ralmelia.bean;

import java.io.Serializable;

/**
 * A brand detail from getBrandDetail: the brand's id, name and logo file name.
 */
public class BrandDetailbean implements Serializable {
    private String brand_id;
    private String name;
    private String logo;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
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
}
