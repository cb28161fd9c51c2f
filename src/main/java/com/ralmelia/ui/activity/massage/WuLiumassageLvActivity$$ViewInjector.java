package com.ralmelia.ui.activity.massage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;

/**
 * Binds this activity's views by id and wires the back button to onViewClicked.
 */
public class WuLiumassageLvActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralmelia.ui.activity.massage.WuLiumassageLvActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout. The text names the field and
    // method for that error.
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
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  /**
   * Nulls every bound view so the activity stops holding them. Code running afterwards must check
   * for null, as onError does.
   */
  public static void reset(com.ralmelia.ui.activity.massage.WuLiumassageLvActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
