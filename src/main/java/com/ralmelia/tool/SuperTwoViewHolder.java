package com.ralmelia.tool;

import android.view.View;

/**
 * The holder of ListBase2Adapter's data rows, which are apart from its top row.
 */
public class SuperTwoViewHolder extends SuperViewHolder {

    public SuperTwoViewHolder(View itemView) {
        super(itemView);
    }
}
