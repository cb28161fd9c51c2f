/*
 * Copies the six views of a NewRiliActivity layout into the activity's fields and sends clicks on
 * the back view to onViewClicked; reset undoes this by clearing the same fields.
 */
package com.ralmelia.ui.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;

public class NewRiliActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NewRiliActivity target, Object source) {
        View view;
        // Each lookup names the field it feeds, so a layout missing one of these ids fails with a
        // message that names that field.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
        target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
        target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    }

    /**
     * Clears every field that inject set, back included, so the activity stops holding its views.
     */
    public static void reset(NewRiliActivity target) {
        target.back = null;
        target.tvName = null;
        target.tvCommiy = null;
        target.commit = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
    }
}
