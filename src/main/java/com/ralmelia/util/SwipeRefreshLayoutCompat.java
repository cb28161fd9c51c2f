package com.ralmelia.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh of the screens that scroll their own content (banners, nested lists).
 */
public class SwipeRefreshLayoutCompat extends SwipeRefreshLayout {

    public SwipeRefreshLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
