/*
 * Binds the views of HbMassageLvActivity's layout to its fields and later releases them. inject
 * looks up each view by resource id through the ButterKnife finder, casts it into the matching
 * target field and routes clicks on back to onViewClicked. reset nulls the same six fields. inject
 * must run before any of those fields is read.
 */
package com.ralmelia.ui.activity.massage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;

public class HbMassageLvActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HbMassageLvActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // source, so every id used here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        // The listener captures the final target, so a click on back calls onViewClicked on this
        // activity instance.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
        target.tvCommiy = (TextView) view;
        view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
        target.commit = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (LuRecyclerView) view;
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    }

    /**
     * Clears exactly the fields that inject assigned; the click listener set on back is left in
     * place.
     */
    public static void reset(HbMassageLvActivity target) {
        target.back = null;
        target.tvName = null;
        target.tvCommiy = null;
        target.commit = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
    }
}
