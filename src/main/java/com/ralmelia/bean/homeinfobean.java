/*
 * Bundles several lists of other bean types and a few string fields into one Serializable object,
 * each reached through a matching getter and setter. Each setter keeps the list reference it is
 * given and does not copy it, so changes made to that list elsewhere show up here. Each getter
 * hands back that same list, so callers can change it in place. Any list that was never set stays
 * null, so check it before iterating.
 */
package com.ralmelia.bean;

import java.io.Serializable;
import java.util.List;

public class homeinfobean implements Serializable{
    /**
     * inviteList and bannerList share the element type bannerbean but are separate fields, so
     * setting one leaves the other as it was.
     */
    private List<bannerbean> inviteList;
    private List<brandListbean> brandList;
    private List<bulkDetailListbean> bulkDetailList;
    private List<searchbean> searchList;
    private List<bannerbean> bannerList;
    private String sign;

    private List<typeProductListbean> typeProductList;
    /**
     * The four icon fields and sign are independent strings, and each one is null until its own
     * setter is called.
     */
    private String new_icon;
    private String moods_icon;
    private String star_icon;
    private String limited_icon;

    public List<bannerbean> getInviteList() {
        return inviteList;
    }

    public void setInviteList(List<bannerbean> inviteList) {
        this.inviteList = inviteList;
    }

    public List<brandListbean> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<brandListbean> brandList) {
        this.brandList = brandList;
    }

    public List<bulkDetailListbean> getBulkDetailList() {
        return bulkDetailList;
    }

    public void setBulkDetailList(List<bulkDetailListbean> bulkDetailList) {
        this.bulkDetailList = bulkDetailList;
    }

    public List<searchbean> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<searchbean> searchList) {
        this.searchList = searchList;
    }

    public List<bannerbean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<bannerbean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<typeProductListbean> getTypeProductList() {
        return typeProductList;
    }

    public void setTypeProductList(List<typeProductListbean> typeProductList) {
        this.typeProductList = typeProductList;
    }

    public String getNew_icon() {
        return new_icon;
    }

    public void setNew_icon(String new_icon) {
        this.new_icon = new_icon;
    }

    public String getMoods_icon() {
        return moods_icon;
    }

    public void setMoods_icon(String moods_icon) {
        this.moods_icon = moods_icon;
    }

    public String getStar_icon() {
        return star_icon;
    }

    public void setStar_icon(String star_icon) {
        this.star_icon = star_icon;
    }

    public String getLimited_icon() {
        return limited_icon;
    }

    public void setLimited_icon(String limited_icon) {
        this.limited_icon = limited_icon;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
