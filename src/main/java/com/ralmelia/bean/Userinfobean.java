/*
 * Holds the signed-in user's details as String fields set without checks, so numeric values need
 * parsing by the caller, and any getter can return null.
 */
package com.ralmelia.bean;

import java.io.Serializable;

/**
 * The signed-in user: ids, token, profile and membership level, all Strings.
 */
public class Userinfobean implements Serializable {

    private String user_id;
    /**
     * Stored exactly as given; nothing here checks or refreshes it.
     */
    private String token;
    private String phone;
    private String nickname;
    private String logo;
    private String my_code;
    /**
     * level and level_number are separate Strings; setting one leaves the other unchanged.
     */
    private String level;
    private String level_number;
    /**
     * score is a String; parsing "120" gives 120, while null or an empty value throws.
     */
    private String score;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMy_code() {
        return my_code;
    }

    public void setMy_code(String my_code) {
        this.my_code = my_code;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_number() {
        return level_number;
    }

    public void setLevel_number(String level_number) {
        this.level_number = level_number;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
