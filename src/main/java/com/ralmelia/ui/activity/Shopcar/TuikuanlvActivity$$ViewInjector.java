/*
 * Looks up each view of TuikuanlvActivity's layout by id, casts it and stores it in the matching
 * field, and makes clicks on the back view call onViewClicked. reset nulls the same six fields
 * that inject assigns, so the activity stops referencing those views.
 */
package com.ralmelia.ui.activity.Shopcar;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;

public class TuikuanlvActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralmelia.ui.activity.Shopcar.TuikuanlvActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The clicked view p0 is ignored, so every click on the back view goes to onViewClicked.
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

  public static void reset(com.ralmelia.ui.activity.Shopcar.TuikuanlvActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
