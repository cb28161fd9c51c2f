/*
 * Binds and unbinds the fragment's grid: inject finds the view with the recyclerview id through
 * the finder, which requires it to exist, and casts it into the target's field. reset nulls that
 * field again.
 */
package com.ralmelia.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;

// Generated code from Butter Knife. Do not modify!
public class Homeitem2Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralmelia.ui.fragment.Homeitem2Fragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (LuRecyclerView) view;
  }

  public static void reset(com.ralmelia.ui.fragment.Homeitem2Fragment target) {
    target.recyclerview = null;
  }
}
