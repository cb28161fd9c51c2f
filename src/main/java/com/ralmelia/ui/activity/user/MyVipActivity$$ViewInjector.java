/*
 * Binds MyVipActivity's views once its layout is set: inject looks up each id in source through
 * the finder and casts the result into the matching field. It attaches one click listener each to
 * the back button and both tabs, all forwarding to onViewClicked, so a single switch on the view
 * id handles the three. reset sets the same five fields back to null.
 */
package com.ralmelia.ui.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;

public class MyVipActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralmelia.ui.activity.user.MyVipActivity target, Object source) {
    View view;
    // The text names the field and method for the error the finder raises when the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // A view of another type under this id would fail this cast.
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_btm1, "field 'tvBtm1' and method 'onViewClicked'");
    target.tvBtm1 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_btm2, "field 'tvBtm2' and method 'onViewClicked'");
    target.tvBtm2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The list and the refresh layout only fill fields and get no click listener.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (LuRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
  }

  public static void reset(com.ralmelia.ui.activity.user.MyVipActivity target) {
    target.back = null;
    target.tvBtm1 = null;
    target.tvBtm2 = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
