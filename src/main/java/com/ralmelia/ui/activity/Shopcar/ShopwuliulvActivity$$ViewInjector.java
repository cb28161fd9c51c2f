/*
 * Binds the six view fields of ShopwuliulvActivity to views found in source, then clears them
 * again on request. inject looks up each id with findRequiredView, casts the view to the field's
 * declared type and stores it. The back view also gets a click listener that forwards to the
 * activity's onViewClicked. reset drops all six references.
 */
package com.ralmelia.ui.activity.Shopcar;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;

public class ShopwuliulvActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopwuliulvActivity target, Object source) {
    View view;
    // Each lookup must succeed: findRequiredView uses the description string to name the field and
    // method when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.tvCommiy = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (LuRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
  }

  /**
   * Nulls the same six fields that inject set, so the activity stops holding its views.
   */
  public static void reset(ShopwuliulvActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
