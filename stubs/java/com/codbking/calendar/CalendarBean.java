// Small working replacement written for this project for the codbking calendar
// (com.codbking.calendar), which no registry serves. Only what the app calls is here.
package com.codbking.calendar;

/** One day cell of a month page: mothFlag is -1 for the month before, 0 for this month, 1 after. */
public class CalendarBean {

    public int year;
    public int moth;
    public int day;
    public int mothFlag;

    public CalendarBean(int year, int moth, int day, int mothFlag) {
        this.year = year;
        this.moth = moth;
        this.day = day;
        this.mothFlag = mothFlag;
    }
}
