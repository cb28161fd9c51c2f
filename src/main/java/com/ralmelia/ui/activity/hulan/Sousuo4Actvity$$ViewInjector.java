/*
 * Binds the search screen's views to the fields of a Sousuo4Actvity and later clears them. inject
 * looks up each view by its layout id through the finder, casts it to the field's type and stores
 * it. The back and im_detal views also get click listeners that pass the clicked view to
 * target.onViewClicked, where the view id picks the action. reset nulls the same thirteen fields
 * that inject fills, but it leaves the listeners on the views.
 */
package com.ralmelia.ui.activity.hulan;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;
import com.ralmelia.util.FlowLayout;

public class Sousuo4Actvity$$ViewInjector {
  /**
   * Each lookup passes a description of the field, and of the method where one exists, so that a
   * missing id is reported in terms of the target's field. The casts assume the layout declares
   * each id with a compatible view type; a mismatch fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final Sousuo4Actvity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_keyword, "field 'edKeyword'");
    target.edKeyword = (EditText) view;
    view = finder.findRequiredView(source, R.id.llousuo, "field 'llousuo'");
    target.llousuo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.tvCommiy = (TextView) view;
    // One lookup serves both the field and the click listener, so both refer to the same view
    // object.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.im_detal, "field 'imDetal' and method 'onViewClicked'");
    target.imDetal = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowLayout'");
    target.flowLayout = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.ll_vis, "field 'llVis'");
    target.llVis = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.flowlayout2, "field 'flowlayout2'");
    target.flowlayout2 = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.ll_vis2, "field 'llVis2'");
    target.llVis2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sousuoll, "field 'sousuoll'");
    target.sousuoll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (LuRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tv_lvname, "field 'tvLvname'");
    target.tvLvname = (TextView) view;
  }

  /**
   * Dropping the references lets the views be collected while the activity object lives on. Code
   * that runs after this point must check for null, as the error path in sellerAdd does for
   * recyclerview.
   */
  public static void reset(Sousuo4Actvity target) {
    target.edKeyword = null;
    target.llousuo = null;
    target.tvCommiy = null;
    target.back = null;
    target.imDetal = null;
    target.flowLayout = null;
    target.llVis = null;
    target.flowlayout2 = null;
    target.llVis2 = null;
    target.sousuoll = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.tvLvname = null;
  }
}
