/*
 * Binds the search screen's views onto a SousuoActivity. inject looks each required view up by
 * resource id through the finder and casts it into the matching field. It also hooks the back
 * frame and the im_detal image to the target's onViewClicked. reset sets every one of those fields
 * back to null, so inject has to run before the activity touches its views, and reset leaves them
 * unusable until inject runs again.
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

public class SousuoActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with an error naming the field in its third argument if the
   * id is missing from source. A layout without any one of these ids therefore stops the whole
   * binding.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralmelia.ui.activity.hulan.SousuoActivity target, Object source) {
    View view;
    target.edKeyword = (EditText) finder.findRequiredView(source, R.id.ed_keyword, "field 'edKeyword'");
    target.llousuo = (LinearLayout) finder.findRequiredView(source, R.id.llousuo, "field 'llousuo'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    // The same view is both stored in its field and given a click listener, so it is fetched once
    // into the shared local and then cast.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.im_detal, "field 'imDetal' and method 'onViewClicked'");
    target.imDetal = (ImageView) view;
    // The listener only forwards the clicked view; onViewClicked tells back and im_detal apart by
    // id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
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
   * Clears exactly the fields inject filled, so the activity no longer holds references to the old
   * views.
   */
  public static void reset(com.ralmelia.ui.activity.hulan.SousuoActivity target) {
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
