/*
 * Wires Shoplv5Activity's annotated view fields to the views in its layout and sends clicks on six
 * of them to the activity's onViewClicked. inject fills the fields by looking each id up in the
 * given source, and reset later sets those same fields back to null.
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

public class Shoplv5Activity$$ViewInjector {
  /**
   * Each id must be present in source: ButterKnife's findRequiredView fails when the view is
   * missing, and the quoted text names the field in that error. Each cast fails if the layout
   * declares a different widget type for the id.
   */
  public static void inject(ButterKnife.Finder finder, final Shoplv5Activity target, Object source) {
    View view;
    // The single local view is reused for each id that needs both a field and a listener, so it
    // can be cast into the field and still have a listener set on it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    // Clicks on back and on the five my_group_quanbu tabs all reach the same onViewClicked, which
    // tells them apart by view id. The anonymous listener holds the final target, so this view
    // keeps a reference to the activity for as long as it lives.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    // Views that only need a field and no listener are found and cast in a single step.
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    view = finder.findRequiredView(source, R.id.my_group_quanbu, "field 'myGroupQuanbu' and method 'onViewClicked'");
    target.myGroupQuanbu = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.my_group_quanbu2, "field 'myGroupQuanbu2' and method 'onViewClicked'");
    target.myGroupQuanbu2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.my_group_quanbu3, "field 'myGroupQuanbu3' and method 'onViewClicked'");
    target.myGroupQuanbu3 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.my_group_quanbu4, "field 'myGroupQuanbu4' and method 'onViewClicked'");
    target.myGroupQuanbu4 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.my_group_quanbu5, "field 'myGroupQuanbu5' and method 'onViewClicked'");
    target.myGroupQuanbu5 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.rlGroupQuanbu5 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_group_quanbu5, "field 'rlGroupQuanbu5'");
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.imste = (ImageView) finder.findRequiredView(source, R.id.imste, "field 'imste'");
    target.imste2 = (ImageView) finder.findRequiredView(source, R.id.imste2, "field 'imste2'");
    target.rlGroupQuanbu4 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_group_quanbu4, "field 'rlGroupQuanbu4'");
  }

  /**
   * Clears all fifteen fields that inject assigned. The click listeners that inject set on the
   * views stay attached.
   */
  public static void reset(Shoplv5Activity target) {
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
