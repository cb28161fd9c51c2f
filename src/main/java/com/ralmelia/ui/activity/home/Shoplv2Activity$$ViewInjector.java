/*
 * Binds the views of Shoplv2Activity to its fields and routes clicks to it. inject looks up each
 * id in source through the finder, casts the view to the field's type and stores it in target. The
 * back button and the five my_group_quanbu text views also get a listener that passes the clicked
 * view to target.onViewClicked, which tells them apart by id. reset sets the same fifteen fields
 * back to null, so target must not use them after reset until inject runs again.
 */
package com.ralmelia.ui.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;

public class Shoplv2Activity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing from source, and the message string names the
   * field, and the method where there is one, so the failure shows which binding broke. One local
   * view is reused for every lookup, so each listener is attached right after its own lookup,
   * before view is overwritten.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralmelia.ui.activity.home.Shoplv2Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // tvName, tvCommiy, commit, the two RelativeLayouts, recyclerview, swipeRefreshLayout and the
    // two ImageViews are only stored, with no listener, so clicks on them are not routed to
    // target.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.tvCommiy = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.my_group_quanbu, "field 'myGroupQuanbu' and method 'onViewClicked'");
    target.myGroupQuanbu = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.my_group_quanbu2, "field 'myGroupQuanbu2' and method 'onViewClicked'");
    target.myGroupQuanbu2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.my_group_quanbu3, "field 'myGroupQuanbu3' and method 'onViewClicked'");
    target.myGroupQuanbu3 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.my_group_quanbu4, "field 'myGroupQuanbu4' and method 'onViewClicked'");
    target.myGroupQuanbu4 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.my_group_quanbu5, "field 'myGroupQuanbu5' and method 'onViewClicked'");
    target.myGroupQuanbu5 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_group_quanbu5, "field 'rlGroupQuanbu5'");
    target.rlGroupQuanbu5 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (LuRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.imste, "field 'imste'");
    target.imste = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imste2, "field 'imste2'");
    target.imste2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_group_quanbu4, "field 'rlGroupQuanbu4'");
    target.rlGroupQuanbu4 = (RelativeLayout) view;
  }

  /**
   * This only clears the fields. The listeners attached in inject stay on their views and still
   * call target.onViewClicked if those views are clicked.
   */
  public static void reset(com.ralmelia.ui.activity.home.Shoplv2Activity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.myGroupQuanbu = null;
    target.myGroupQuanbu2 = null;
    target.myGroupQuanbu3 = null;
    target.myGroupQuanbu4 = null;
    target.myGroupQuanbu5 = null;
    target.rlGroupQuanbu5 = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.imste = null;
    target.imste2 = null;
    target.rlGroupQuanbu4 = null;
  }
}
