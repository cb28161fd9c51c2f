/*
 * Binds the points screen's views to MyjifenActivity's fields by resource id and routes taps on
 * the back view to onViewClicked; reset clears them all. Every lookup uses findRequiredView, so an
 * absent id fails with the quoted field description rather than leaving a null.
 */
package com.ralmelia.ui.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;

public class MyjifenActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyjifenActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (LuRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    // Here tv_commiy is cast to ImageView, unlike the fan-list binding of the same id, which casts
    // it to TextView; the layout used with this activity must declare it as an image view.
    view = finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.tvCommiy = (ImageView) view;
  }

  public static void reset(MyjifenActivity target) {
    target.back = null;
    target.tvName = null;
    target.commit = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.tvCommiy = null;
  }
}
