// Small working replacement written for this project for the codbking calendar
// (com.codbking.calendar), which no registry serves. Only what the app calls is here.
package com.codbking.calendar;

import android.view.View;
import android.view.ViewGroup;

/** Makes (or refreshes the given convertView into) the cell of one day. */
public interface CaledarAdapter {

    View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}
