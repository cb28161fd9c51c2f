/*
 * Binds the seven view fields of HulanissueLvActivity to the views with matching ids in the given
 * source, and clears them again in reset. inject looks up each id as a required view, casts it to
 * the field's declared type and stores it. Only the back view also gets a click listener, which
 * calls onViewClicked on the activity. The source must already hold the inflated layout when
 * inject runs.
 */
package com.ralmelia.ui.activity.hulan;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;

public class HulanissueLvActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HulanissueLvActivity target, Object source) {
        View view;
        // The description string only names the field and method for the error that a required
        // lookup gives when the id is absent.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        // This listener is the only wiring of onViewClicked, so back works only after inject has
        // run.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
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
        view = finder.findRequiredView(source, R.id.ed_username, "field 'edUsername'");
        target.edUsername = (EditText) view;
    }

    /**
     * Nulls the same seven fields that inject sets, so the activity must not touch these views
     * after this call.
     */
    public static void reset(HulanissueLvActivity target) {
        target.back = null;
        target.tvName = null;
        target.tvCommiy = null;
        target.commit = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
        target.edUsername = null;
    }
}
