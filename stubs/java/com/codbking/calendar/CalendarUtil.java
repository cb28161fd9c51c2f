// Small working replacement written for this project for the codbking calendar
// (com.codbking.calendar), which no registry serves. Only what the app calls is here.
package com.codbking.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarUtil {

    /** {year, month 1..12, day of month} of the date. */
    public static int[] getYMD(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * The cells of a month page, whole weeks from Sunday: the trailing days of the month before,
     * the days of the month, the leading days of the month after.
     */
    static List<CalendarBean> monthCells(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.add(Calendar.DAY_OF_MONTH, -lead);
        List<CalendarBean> cells = new ArrayList<>();
        int total = (lead + days + 6) / 7 * 7;
        for (int i = 0; i < total; i++) {
            int flag = i < lead ? -1 : i < lead + days ? 0 : 1;
            cells.add(new CalendarBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                    c.get(Calendar.DAY_OF_MONTH), flag));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return cells;
    }
}
