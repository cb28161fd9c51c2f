/*
 * Carries one banner as four String fields with plain accessors; nothing is checked on set, so an
 * unset field reads as null.
 */
package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One banner: type, title, image and link. Only banner_type "1" opens url.
 */
public class bannerbean implements Serializable {

    private String banner_type;
    private String title;
    /**
     * logo is stored exactly as given; no base address is added to it here.
     */
    private String logo;
    private String url;

    public String getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
