/*
 * Connects MyvipkaqActivity's annotated fields to views for ButterKnife. inject resolves each id
 * against source with the Finder, stores the cast view in the activity and sends clicks on back to
 * onViewClicked; reset nulls those same six fields, which is what the activity's list callbacks
 * test for when they check recyclerview.
 */
package com.ralmelia.ui.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;

public class MyvipkaqActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyvipkaqActivity target, Object source) {
    View view;
    // One lookup feeds both the back field and its click handler, which is why its description
    // mentions both.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  /**
   * Dropping the references leaves the listener set in inject on the back view.
   */
  public static void reset(MyvipkaqActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
