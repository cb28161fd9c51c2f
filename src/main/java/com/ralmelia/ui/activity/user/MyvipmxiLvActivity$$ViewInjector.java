/*
 * Binds the views of MyvipmxiLvActivity by resource id and wires the back view's click. inject
 * looks up each required view through the finder, casts it to the field's declared type and
 * assigns it to the target. The back view's click is routed to onViewClicked. reset sets every
 * bound field back to null.
 */
package com.ralmelia.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.ralmelia.R;

public class MyvipmxiLvActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyvipmxiLvActivity target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails when the id is absent from the source, and the quoted
    // description names the field in that error. The cast fails if the layout holds a different
    // view type.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (android.widget.FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (com.github.jdsjlzx.recyclerview.LuRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.tvCommiy = (android.widget.ImageView) view;
  }

  /**
   * Clears the same six fields that inject assigns, so the target stops holding view references.
   */
  public static void reset(MyvipmxiLvActivity target) {
    target.back = null;
    target.tvName = null;
    target.commit = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.tvCommiy = null;
  }
}
