/*
 * Binds the views of Sousuo2Activity's layout to its fields and wires up its clicks. inject looks
 * up each view by id through the ButterKnife Finder, casts it to the field's type and stores it on
 * the target. The back frame and the delete image also get click listeners that forward to the
 * target's onViewClicked, which tells them apart by view id. reset sets the same twelve fields
 * back to null.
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

public class Sousuo2Activity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final Sousuo2Activity target, Object source) {
    // findRequiredView reports the quoted field name in its error when the id is not in the
    // layout, so a renamed or removed view fails here rather than leaving a null field.
    target.edKeyword = (EditText) finder.findRequiredView(source, R.id.ed_keyword, "field 'edKeyword'");
    target.llousuo = (LinearLayout) finder.findRequiredView(source, R.id.llousuo, "field 'llousuo'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    View view;
    // One local view is reused for the two views that carry both a field and a listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.im_detal, "field 'imDetal' and method 'onViewClicked'");
    target.imDetal = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    target.flowLayout = (FlowLayout) finder.findRequiredView(source, R.id.flowlayout, "field 'flowLayout'");
    target.llVis = (LinearLayout) finder.findRequiredView(source, R.id.ll_vis, "field 'llVis'");
    target.flowlayout2 = (FlowLayout) finder.findRequiredView(source, R.id.flowlayout2, "field 'flowlayout2'");
    target.llVis2 = (LinearLayout) finder.findRequiredView(source, R.id.ll_vis2, "field 'llVis2'");
    target.sousuoll = (LinearLayout) finder.findRequiredView(source, R.id.sousuoll, "field 'sousuoll'");
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  /**
   * Only the field references are cleared; the listeners set in inject stay on their views.
   */
  public static void reset(Sousuo2Activity target) {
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
  }
}
