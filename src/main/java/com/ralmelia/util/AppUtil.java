package com.ralmelia.util;

import android.content.Context;

/**
 * Screen unit helpers.
 */
public class AppUtil {

    /** dp to whole pixels for the context's screen density, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
