/*
 * Pairs an income string with a Shouruitenbean log whose list holds the entries; both have plain
 * getters and setters.
 */
package com.ralmelia.bean;

public class ShouruLvbean {

    private String income;
    private Shouruitenbean incomelog;

    public Shouruitenbean getIncomelog() {
        return incomelog;
    }

    public void setIncomelog(Shouruitenbean incomelog) {
        this.incomelog = incomelog;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }


}
