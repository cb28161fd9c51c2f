/*
 * Binds each view field of a ShopwuliulvAdater.ViewHolder to its view in an order-item row, and
 * clears those fields again. ButterKnife.inject on that holder runs inject here. Each lookup uses
 * findRequiredView, which fails on an absent id. reset nulls all eight fields so the holder
 * releases the row's views.
 */
package com.ralmelia.ui.activity.Adater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralmelia.R;
import com.ralmelia.util.RoundImagecfView;

public class ShopwuliulvAdater$ViewHolder$$ViewInjector {
  /**
   * The description string labels the field in findRequiredView's error. Each cast fixes the
   * widget type: cartNamerl must be a RelativeLayout and cartPhoto a RoundImagecfView in the
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, final ShopwuliulvAdater.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cart_photo, "field 'cartPhoto'");
    target.cartPhoto = (RoundImagecfView) view;
    view = finder.findRequiredView(source, R.id.cart_name, "field 'cartName'");
    target.cartName = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_name2, "field 'cartName2'");
    target.cartName2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_namerl, "field 'cartNamerl'");
    target.cartNamerl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.cart_cotext, "field 'cartCotext'");
    target.cartCotext = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_price, "field 'cartPrice'");
    target.cartPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.chakan_tv, "field 'chakanTv'");
    target.chakanTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.red_tv, "field 'redTv'");
    target.redTv = (TextView) view;
  }

  /**
   * Clears every reference set by inject, in the same field set, so none of the row's views stay
   * reachable through the holder.
   */
  public static void reset(ShopwuliulvAdater.ViewHolder target) {
    target.cartPhoto = null;
    target.cartName = null;
    target.cartName2 = null;
    target.cartNamerl = null;
    target.cartCotext = null;
    target.cartPrice = null;
    target.chakanTv = null;
    target.redTv = null;
  }
}
