/*
 * Builds a bottom tab bar with one TextView per entry of TITLES, then shows the first tab; each
 * tab click goes through select, which marks that tab selected and swaps a newly created fragment
 * into R.id.content. The tab index is the key shared by TITLES, the click listeners and the switch
 * in create. select walks the children of tabs, so initView has to fill tabs before initData calls
 * select(0).
 */
package com.ralmelia;

import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelia.base.BaseActivity;
import com.ralmelia.ui.fragment.HuboitemFragment;
import com.ralmelia.ui.fragment.MassageFrament;
import com.ralmelia.ui.fragment.NewhuabaoFramgment;

/**
 * The start: hosts the app's top-level fragments, one tab each, in the tab bar at the bottom.
 */
public class MainActivity extends BaseActivity {

    /**
     * Titles in tab order. A title's position must match a case in create, or that tab shows the
     * default fragment.
     */
    private static final String[] TITLES = {"消息", "画报", "穿搭"};

    /**
     * Set in initView and read by select, so it stays null until initView has run.
     */
    private LinearLayout tabs;

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tabs = findViewById(R.id.tabs);
        // i changes on each pass, so the listener captures the final copy index instead; with
        // three titles the clicks call select(0), select(1) and select(2).
        for (int i = 0; i < TITLES.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            // A ColorStateList lets the text colour follow the selected state that select sets.
            tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Width 0 with weight 1 splits the bar evenly, so three tabs each take a third of it.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    public void initData() {
        select(0);
    }

    /**
     * Returns a new fragment on every call, so switching tabs does not keep the old fragment's
     * state. Index 0, and any index outside 1 to 2, gives MassageFrament.
     */
    private Fragment create(int index) {
        switch (index) {
            case 1:
                return new NewhuabaoFramgment();
            case 2:
                // the feed of the pictorial tag "1" (穿搭)
                return HuboitemFragment.newInstance("1");
            default:
                return new MassageFrament();
        }
    }

    /** Shows the tab's fragment and marks its title. */
    private void select(int index) {
        // Selects only the chosen child and clears the selected state on all the others.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == index);
        }
        // commitNow runs the replace before select returns, and no back stack entry is added.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, create(index)).commitNow();
    }
}
