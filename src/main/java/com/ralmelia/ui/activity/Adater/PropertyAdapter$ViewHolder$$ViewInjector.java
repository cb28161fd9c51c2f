/*
 * Binds PropertyAdapter.ViewHolder's single itemBt field to the row view with id item_bt; reset
 * clears that reference so the holder releases the view.
 */
package com.ralmelia.ui.activity.Adater;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralmelia.R;

public class PropertyAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PropertyAdapter.ViewHolder target, Object source) {
        target.itemBt = (TextView) finder.findRequiredView(source, R.id.item_bt, "field 'itemBt'");
    }

    public static void reset(PropertyAdapter.ViewHolder target) {
        target.itemBt = null;
    }
}
