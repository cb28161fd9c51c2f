/*
 * Record of one score entry held as seven strings, each stored and returned unchanged by its
 * getter and setter.
 */
package com.ralmelia.bean;

public class Scorebean {

    private String score_id;
    private String user_id;
    private String score_type;
    private String category;
    /**
     * order_no is a String, so order numbers with leading zeros keep them; parsing to a number
     * would drop them, for example 007 becomes 7.
     */
    private String order_no;
    /**
     * oper_score is text, so summing entries needs parsing; "-5" parses with Integer.parseInt, but
     * a blank or null value throws.
     */
    private String oper_score;
    private String createtime;

    public String getScore_id() {
        return score_id;
    }

    public void setScore_id(String score_id) {
        this.score_id = score_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getScore_type() {
        return score_type;
    }

    public void setScore_type(String score_type) {
        this.score_type = score_type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOper_score() {
        return oper_score;
    }

    public void setOper_score(String oper_score) {
        this.oper_score = oper_score;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
