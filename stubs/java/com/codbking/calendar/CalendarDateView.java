// Small working replacement written for this project for the codbking calendar
// (com.codbking.calendar), which no registry serves. Only what the app calls is here.
package com.codbking.calendar;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Date;

/** The calendar as placed in a layout: the page of the current month. */
public class CalendarDateView extends CalendarView {

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] today = CalendarUtil.getYMD(new Date());
        setMonth(today[0], today[1]);
    }
}
