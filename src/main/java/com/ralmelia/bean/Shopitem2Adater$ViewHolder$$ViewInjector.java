/*
 * Binds the eight views of one cart row to Shopitem2Adater.ViewHolder fields and clears them
 * again; ButterKnife.inject in the holder's constructor leads here.
 */
package com.ralmelia.bean;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralmelia.R;
import com.ralmelia.util.RoundImagecfView;

public class Shopitem2Adater$ViewHolder$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, which fails with the quoted field name if the id is
     * absent from the row layout; each view is then cast to the field's type, so a layout whose
     * view type differs fails with a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final Shopitem2Adater.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cb_agree1, "field 'cbAgree1'");
        target.cbAgree1 = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.cart_photo, "field 'cartPhoto'");
        target.cartPhoto = (RoundImagecfView) view;
        view = finder.findRequiredView(source, R.id.cart_name, "field 'cartName'");
        target.cartName = (TextView) view;
        view = finder.findRequiredView(source, R.id.cart_cotext, "field 'cartCotext'");
        target.cartCotext = (TextView) view;
        view = finder.findRequiredView(source, R.id.cart_price, "field 'cartPrice'");
        target.cartPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.jian, "field 'jian'");
        target.jian = (TextView) view;
        view = finder.findRequiredView(source, R.id.test, "field 'test'");
        target.test = (TextView) view;
        view = finder.findRequiredView(source, R.id.add, "field 'add'");
        target.add = (TextView) view;
    }

    /**
     * Sets every bound field back to null so the holder no longer refers to the row's views.
     */
    public static void reset(Shopitem2Adater.ViewHolder target) {
        target.cbAgree1 = null;
        target.cartPhoto = null;
        target.cartName = null;
        target.cartCotext = null;
        target.cartPrice = null;
        target.jian = null;
        target.test = null;
        target.add = null;
    }
}
