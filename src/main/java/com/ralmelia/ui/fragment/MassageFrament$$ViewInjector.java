/*
 * Binds MassageFrament's views into its fields. inject looks up each required view by id in
 * source, casts it to the field's type and routes clicks on the settings image to onViewClicked.
 * reset sets the same three fields back to null.
 */
package com.ralmelia.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;

public class MassageFrament$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MassageFrament target, Object source) {
      View view;
      // The description string is what findRequiredView reports if the id is missing from the
      // layout. A view of another type fails at the cast.
      view = finder.findRequiredView(source, R.id.Im_setting, "field 'ImSetting' and method 'onViewClicked'");
      target.ImSetting = (ImageView) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  public static void reset(MassageFrament target) {
    target.ImSetting = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
