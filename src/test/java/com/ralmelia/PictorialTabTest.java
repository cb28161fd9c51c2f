/*
 * Checks the main screen's pictorial tab, with its tag strip, banner and grid, and the pictorial
 * search screen. openTab selects the second tab and advances the main looper by one second. It
 * then keeps the grid and tag strip in fields once three tags and twelve grid rows are bound.
 * Clicks on grid rows, banner pages and the search bar are checked through the intents they start.
 */
package com.ralmelia;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmelia.ui.activity.home.NewShopdetai2lActivity;
import com.ralmelia.ui.activity.hulan.Sousuo4Actvity;
import com.ralmelia.ui.activity.user.H5urlActivity;
import com.ralmelia.util.FlowLayout;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The pictorial tab of MainActivity (tags, banner, grid) and the pictorial search. */
public class PictorialTabTest extends ScreenTest {

    private MainActivity main;
    private RecyclerView grid;
    private TabLayout tags;

    /** Opens the pictorial tab; its first load waits a second. */
    private void openTab() {
        main = open(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(1).performClick();
        // idleFor runs the main looper's tasks that fall due within the next 1000 ms, which
        // releases the delayed first load.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        grid = main.findViewById(R.id.recyclerview);
        tags = main.findViewById(R.id.tab);
        // All three tags must exist before any tab index is used.
        waitFor(() -> tags.getTabCount() == 3);
        waitForRows(grid, 12);
    }

    /**
     * Tabs use a custom view, so their text is read from its tab_tex TextView and not from
     * Tab.getText.
     */
    private static String tabText(TabLayout.Tab tab) {
        return ((TextView) tab.getCustomView().findViewById(R.id.tab_tex)).getText().toString();
    }

    @Test
    public void theTabShowsTheTagsAndThePictorialsOfTheFirstOne() {
        openTab();
        assertEquals("穿搭", tabText(tags.getTabAt(0)));
        assertEquals("秀场", tabText(tags.getTabAt(2)));
        // The adapter holds one item more than the pictorials, so the first tag has 12.
        assertEquals(12, grid.getAdapter().getItemCount() - 1);
        assertEquals("早春通勤穿搭第1期", rowText(grid, 0, R.id.tv_lvname));
        assertEquals("蓝铃", rowText(grid, 0, R.id.tv_username));
        clickRow(grid, 0);
        Intent started = nextStarted();
        assertEquals(NewShopdetai2lActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("512", started.getStringExtra("pictorial_id"));
        main.findViewById(R.id.llousuo).performClick();
        started = nextStarted();
        assertEquals(Sousuo4Actvity.class.getName(), started.getComponent().getClassName());
        // The search opened from this tab passes an empty brand_id.
        assertEquals("", started.getStringExtra("brand_id"));
    }

    @Test
    public void choosingATagLoadsItsPictorials() {
        openTab();
        tags.getTabAt(2).select();
        // Selecting the third tag reloads the grid with its 2 pictorials.
        waitFor(() -> grid.getAdapter().getItemCount() - 1 == 2);
        assertEquals("秀场后台花絮", rowText(grid, 0, R.id.tv_lvname));
        clickRow(grid, 1);
        assertEquals("516", nextStarted().getStringExtra("pictorial_id"));
    }

    @Test
    public void onlyABannerOfType1OpensItsPage() {
        openTab();
        // The banner's first child is its ViewPager, which is expected to hold 2 pages.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner2)).getChildAt(0);
        waitFor(() -> pages.getChildCount() == 2);
        // Page 0 opens H5urlActivity with the banner's name and picture url. Page 1 starts
        // nothing.
        pages.getChildAt(0).performClick();
        Intent started = nextStarted();
        assertEquals(H5urlActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("春夏新品发布", started.getStringExtra("name"));
        assertEquals("http://203.0.113.10:80/mf/profile/pic1.png", started.getStringExtra("url"));
        pages.getChildAt(1).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void theSearchFindsPictorialsAndKeepsTheWord() {
        signIn("1");
        Sousuo4Actvity screen = open(Sousuo4Actvity.class, "brand_id", "");
        FlowLayout history = screen.findViewById(R.id.flowlayout);
        // User 1 starts with two saved words in the history flow.
        waitFor(() -> history.getChildCount() == 2);
        EditText box = screen.findViewById(R.id.ed_keyword);
        box.setText("针织");
        // Only an ACTION_DOWN enter key event is sent, and that alone starts the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 2);
        assertEquals("共搜索到2个相关画报", ((TextView) screen.findViewById(R.id.tv_lvname)).getText().toString());
        assertEquals("碎花半裙与针织", rowText(list, 0, R.id.tv_lvname));
        clickRow(list, 1);
        assertEquals("503", nextStarted().getStringExtra("pictorial_id"));
        // The searched word is saved once, as a category 2 history for user 1.
        synchronized (store) {
            assertEquals(1, store.select("histories", h -> "1".equals(h.get("user_id"))
                    && "2".equals(h.get("category")) && "针织".equals(h.get("name"))).size());
        }
        // im_detal empties the history flow.
        screen.findViewById(R.id.im_detal).performClick();
        waitFor(() -> history.getChildCount() == 0);
    }
}
