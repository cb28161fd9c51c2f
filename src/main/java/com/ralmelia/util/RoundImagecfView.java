package com.ralmelia.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The product pictures' rounded ImageView: the same as RoundAngleImageView.
 */
public class RoundImagecfView extends RoundAngleImageView {

    public RoundImagecfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
