package com.ralmelia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of pictures: each view added without layout params gets an equal share of the width at
 * the strip's row height, so every picture shows side by side.
 */
public class PictureStrip extends LinearLayout {

    public PictureStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, AppUtil.dip2px(getContext(), 120), 1f);
    }
}
