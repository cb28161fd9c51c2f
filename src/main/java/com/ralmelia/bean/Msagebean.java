/*
 * Holds one message as String fields plus a list of orderDetailTitlebean, all stored by setters
 * without checks. Which fields hold values depends on what the caller set, so each getter can
 * return null.
 */
package com.ralmelia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One message of the message lists. All values are Strings except productWuList, the products of a
 * logistics message.
 */
public class Msagebean implements Serializable {

    /**
     * Stored as a String, so compare it with equals; switching on a null value throws.
     */
    private String info_type;
    private String title;
    private String desc;
    private String content;
    /**
     * Kept separate from content. Neither value is derived from the other.
     */
    private String contentUrl;
    private String pic_content;
    /**
     * Stored as one String, with no splitting or parsing done here.
     */
    private String pics;
    private String logo;
    private String nickname;
    private String order_no;
    /**
     * No date format is enforced; parse the value before comparing messages by time.
     */
    private String createtime;
    /**
     * Null when never set, as for messages without products. Check it before iterating.
     */
    private List<orderDetailTitlebean> productWuList;

    public String getInfo_type() {
        return info_type;
    }

    public void setInfo_type(String info_type) {
        this.info_type = info_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getPic_content() {
        return pic_content;
    }

    public void setPic_content(String pic_content) {
        this.pic_content = pic_content;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public List<orderDetailTitlebean> getProductWuList() {
        return productWuList;
    }

    public void setProductWuList(List<orderDetailTitlebean> productWuList) {
        this.productWuList = productWuList;
    }
}
