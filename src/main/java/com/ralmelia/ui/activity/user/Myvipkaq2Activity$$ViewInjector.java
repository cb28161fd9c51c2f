/*
 * Binds the coupon list screen's view fields from its layout and clears them again. inject looks
 * up each required view by id in source through the finder, casts it to its field's type and
 * stores it on target. The back view also gets a click listener that calls target.onViewClicked.
 * reset nulls every field that inject set, so it belongs after inject on the same target.
 */
package com.ralmelia.ui.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;

public class Myvipkaq2Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Myvipkaq2Activity target, Object source) {
    View view;
    // The text is the description ButterKnife puts in the exception it throws when no view with
    // this id exists.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    // The listener holds target, so a tap on back always acts on the activity that was injected.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view) {
          target.onViewClicked();
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  /**
   * Only the fields are cleared; the click listener on the back view stays attached.
   */
  public static void reset(Myvipkaq2Activity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
