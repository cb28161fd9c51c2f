/*
 * Binds the review screen's views into the activity. Each id is looked up in source, cast to the
 * declared widget type and stored in the matching field of target. The back and comnit2 views also
 * get click listeners that forward to onViewClicked. reset nulls every field that inject filled,
 * so the activity stops holding the views.
 */
package com.ralmelia.ui.activity.Shopcar;

import android.view.View;

import butterknife.ButterKnife;

import com.ralmelia.R;

public class pjialvActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final pjialvActivity target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is not in the layout, so a layout
    // lacking any of these ids fails here at injection rather than later.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (android.widget.FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.tvCommiy = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.lv_pjia, "field 'lvPjia'");
    target.lvPjia = (com.ralmelia.util.Ipd_Mylistview) view;
    view = finder.findRequiredView(source, R.id.rb_norma2, "field 'rbNorma2'");
    target.rbNorma2 = (android.widget.RatingBar) view;
    view = finder.findRequiredView(source, R.id.rb_norma3, "field 'rbNorma3'");
    target.rbNorma3 = (android.widget.RatingBar) view;
    view = finder.findRequiredView(source, R.id.rb_norma4, "field 'rbNorma4'");
    target.rbNorma4 = (android.widget.RatingBar) view;
    view = finder.findRequiredView(source, R.id.comnit2, "field 'comnit2' and method 'onViewClicked'");
    target.comnit2 = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the same nine fields that inject sets; the click listeners set by inject are left on
   * the views.
   */
  public static void reset(pjialvActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.lvPjia = null;
    target.rbNorma2 = null;
    target.rbNorma3 = null;
    target.rbNorma4 = null;
    target.comnit2 = null;
  }
}
