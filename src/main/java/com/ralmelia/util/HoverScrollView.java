package com.ralmelia.util;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scrolling page of the product detail, under its fixed title bar; the title's tabs scroll
 * it to the page's sections.
 */
public class HoverScrollView extends NestedScrollView {

    public HoverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
