/*
 * Binds the views of MytuangouLvActivity's layout to its fields by id and casts each to its
 * declared widget type. inject must run against the inflated layout before the activity touches
 * those fields, and reset clears them again. The back view also gets a click listener that
 * forwards to the activity's onViewClicked.
 */
package com.ralmelia.ui.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;

public class MytuangouLvActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MytuangouLvActivity target, Object source) {
        View view;
        // The description string names the field and the method that need this view, so a missing
        // R.id.back is reported by name instead of surfacing later as a null field.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        // Tapping back reaches onViewClicked, which finishes the activity.
                        target.onViewClicked();
                    }
                }
        );
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
        target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
        target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    }

    /**
     * Nulls every field that inject assigned, so the activity stops holding references to its
     * views.
     */
    public static void reset(MytuangouLvActivity target) {
        target.back = null;
        target.tvName = null;
        target.tvCommiy = null;
        target.commit = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
    }
}
