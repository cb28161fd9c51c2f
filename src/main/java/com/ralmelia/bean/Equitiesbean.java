/*
 * Holder of four string fields with plain getters and setters that store and return values
 * unchanged.
 */
package com.ralmelia.bean;

public class Equitiesbean {

    private String equities_id;
    /**
     * pic is kept as the raw string it was set to; no URL or path is built from it here.
     */
    private String pic;
    private String equities_name;
    private String content;

    public String getEquities_id() {
        return equities_id;
    }

    public void setEquities_id(String equities_id) {
        this.equities_id = equities_id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getEquities_name() {
        return equities_name;
    }

    public void setEquities_name(String equities_name) {
        this.equities_name = equities_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
