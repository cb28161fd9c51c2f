/*
 * Binds the fragment's two views: inject looks up the required recycler and swipe-refresh views in
 * the source by id and assigns them to the target's fields. reset sets both fields back to null.
 */
package com.ralmelia.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;

public class HuboitemFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HuboitemFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (LuRecyclerView) view;
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    }

    /**
     * After this runs, callbacks that touch either field have to check it for null first.
     */
    public static void reset(HuboitemFragment target) {
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
    }
}
