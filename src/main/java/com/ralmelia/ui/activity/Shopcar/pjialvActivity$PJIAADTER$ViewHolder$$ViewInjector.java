/*
 * Fills one review row's holder from its inflated row view: the photo, name, rating bar, text box
 * and image grid are found by id and cast into the holder's fields, with no listeners attached;
 * reset nulls the same five fields.
 */
package com.ralmelia.ui.activity.Shopcar;

import android.view.View;

import butterknife.ButterKnife;

import com.ralmelia.R;

public class pjialvActivity$PJIAADTER$ViewHolder$$ViewInjector {
  /**
   * Reached from the holder's constructor through ButterKnife.inject, once for each newly inflated
   * row view.
   */
  public static void inject(ButterKnife.Finder finder, pjialvActivity.PJIAADTER.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cart_photo, "field 'cartPhoto'");
    target.cartPhoto = (com.ralmelia.util.RoundImagecfView) view;
    view = finder.findRequiredView(source, R.id.cart_name, "field 'cartName'");
    target.cartName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rb_normal, "field 'rbNormal'");
    target.rbNormal = (android.widget.RatingBar) view;
    view = finder.findRequiredView(source, R.id.tvcontext, "field 'tvcontext'");
    target.tvcontext = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (android.support.v7.widget.RecyclerView) view;
  }

  public static void reset(pjialvActivity.PJIAADTER.ViewHolder target) {
    target.cartPhoto = null;
    target.cartName = null;
    target.rbNormal = null;
    target.tvcontext = null;
    target.recycler = null;
  }
}
