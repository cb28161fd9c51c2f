/*
 * Pairs a tag_id with a type_name, both strings stored and returned unchanged with no validation.
 */
package com.ralmelia.bean;

public class Screenbean {

    private String tag_id;
    private String type_name;

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
