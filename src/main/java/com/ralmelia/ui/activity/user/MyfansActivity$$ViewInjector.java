/*
 * Binds the fan-list screen's views to MyfansActivity's fields by resource id and routes taps on
 * the back view to its onViewClicked method; reset drops every reference again. Each lookup goes
 * through findRequiredView, whose description string names the field, so a missing view fails with
 * a readable message instead of leaving a null field.
 */
package com.ralmelia.ui.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;

public class MyfansActivity$$ViewInjector {
  /**
   * Looks each id up in source and casts it to the field's declared type, so a layout whose view
   * has another class fails at the cast here.
   */
  public static void inject(ButterKnife.Finder finder, final MyfansActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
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

  public static void reset(MyfansActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
