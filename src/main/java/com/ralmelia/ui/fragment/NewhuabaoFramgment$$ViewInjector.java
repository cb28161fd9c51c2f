/*
 * Binds the fragment's views after its layout is inflated, and clears them again when the view is
 * torn down. inject looks up each view by id and casts it into the matching field; it also sends
 * clicks on the search row to onViewClicked. reset nulls the same eight fields. The fragment's
 * network callbacks check these fields for null, so they can drop answers that arrive late.
 */
package com.ralmelia.ui.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;
import com.ralmelia.util.SwipeRefreshLayoutCompat;

public class NewhuabaoFramgment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewhuabaoFramgment target, Object source) {
    View view;
    target.edKeyword = (TextView) finder.findRequiredView(source, R.id.ed_keyword, "field 'edKeyword'");
    // One lookup serves both the field and the click listener, so the view is held in a local
    // variable.
    view = finder.findRequiredView(source, R.id.llousuo, "field 'llousuo' and method 'onViewClicked'");
    target.llousuo = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    // The field convenientBanner is bound to the id convenientBanner2, not to an id of the same
    // name.
    target.convenientBanner = (ConvenientBanner) finder.findRequiredView(source, R.id.convenientBanner2, "field 'convenientBanner'");
    target.llyaoqin = (LinearLayout) finder.findRequiredView(source, R.id.llyaoqin, "field 'llyaoqin'");
    target.tablayout = (TabLayout) finder.findRequiredView(source, R.id.tab, "field 'tablayout'");
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.swipeRefresh = (SwipeRefreshLayoutCompat) finder.findRequiredView(source, R.id.swipe_content, "field 'swipeRefresh'");
  }

  public static void reset(NewhuabaoFramgment target) {
    // These are the fields that the asynchronous callbacks test for null before they touch any
    // view.
    target.edKeyword = null;
    target.llousuo = null;
    target.convenientBanner = null;
    target.llyaoqin = null;
    target.tablayout = null;
    target.recyclerview = null;
    target.scrollView = null;
    target.swipeRefresh = null;
  }
}
