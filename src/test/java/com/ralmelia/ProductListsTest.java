/*
 * Checks the product list screens and the group-buy list against the shared store: the lists by
 * tag, by child category, for a brand's catwalk and for a brand. load keeps the screen's
 * RecyclerView in a field and waits until the given number of rows is bound. rows then counts the
 * data rows by leaving out the one extra adapter item. Tests scroll for further pages and tap sort
 * tabs. assertDetailOpened checks which product detail, and in which mode, a row opens.
 */
package com.ralmelia;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralmelia.host.Host;
import com.ralmelia.ui.activity.home.MytuangouLvActivity;
import com.ralmelia.ui.activity.home.NewShopdetailActivity;
import com.ralmelia.ui.activity.home.Shoplv2Activity;
import com.ralmelia.ui.activity.home.Shoplv3Activity;
import com.ralmelia.ui.activity.home.Shoplv4Activity;
import com.ralmelia.ui.activity.home.Shoplv5Activity;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The product lists of a tag, a child category and a brand's catwalk, and the group-buy list. */
public class ProductListsTest extends ScreenTest {

    /**
     * Set by load and by the refused-list test.
     */
    private RecyclerView list;

    private void load(Activity screen, int rows) {
        list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, rows);
    }

    private int rows() {
        // getItemCount counts one item beyond the products, so 10 products give 11. A refused list
        // gives 0, because only that extra item is there.
        return list.getAdapter().getItemCount() - 1;
    }

    /** The next started screen is the product detail of this product in this mode. */
    private static void assertDetailOpened(String flag, String productId, String bulkChildId) {
        Intent started = nextStarted();
        assertEquals(NewShopdetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(flag, started.getStringExtra("flag"));
        assertEquals(productId, started.getStringExtra("product_id"));
        assertEquals(bulkChildId, started.getStringExtra("bulk_child_id"));
    }

    @Test
    public void aTagsProductsLoadPageByPageAndOpenTheirDetail() {
        // Tag 301 has 12 products. The first page shows 10, and scrolling to the end loads the
        // last 2.
        load(open(Shoplv2Activity.class, "name", "连衣裙", "tag", "301"), 10);
        assertEquals(10, rows());
        assertEquals("[现货]碎花雪纺连衣裙", rowText(list, 0, R.id.tv_lvname));
        assertEquals("¥199.00", rowText(list, 0, R.id.tv_lvzhiw));
        scrollToTheEnd(list, 3);
        assertEquals(12, rows());
        assertEquals("荷叶边连衣裙", rowText(list, 11, R.id.tv_lvname));
        clickRow(list, 11);
        // Row 11 is product 312, opened in normal mode with an empty bulk_child_id.
        assertDetailOpened("1", "312", "");
    }

    @Test
    public void thePopularNamePreselectsItsTab() {
        Shoplv2Activity screen = open(Shoplv2Activity.class, "name", "人气", "tag", "302");
        load(screen, 7);
        assertEquals("[现货]泡泡袖连衣裙", rowText(list, 0, R.id.tv_lvname));
        // The preselected tab is recognised by its text size: 14sp converted to pixels with
        // scaledDensity.
        assertEquals(14f * screen.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) screen.findViewById(R.id.my_group_quanbu2)).getTextSize(), 0.01f);
    }

    @Test
    public void thePriceTabSortsACategoryOneWayThenTheOther() {
        Shoplv3Activity screen = open(Shoplv3Activity.class, "name", "针织衫", "type_child_id", "302");
        load(screen, 4);
        assertEquals("[现货]羊毛针织开衫", rowText(list, 0, R.id.tv_lvname));
        // The first tap on the price tab sorts one way and the second the other way, so rows 0 and
        // 3 swap ends. my_group_quanbu4 brings back the starting order.
        screen.findViewById(R.id.my_group_quanbu5).performClick();
        waitForRows(list, 4);
        assertEquals("[现货]短款针织开衫", rowText(list, 0, R.id.tv_lvname));
        assertEquals("V领羊绒针织衫", rowText(list, 3, R.id.tv_lvname));
        screen.findViewById(R.id.my_group_quanbu5).performClick();
        waitForRows(list, 4);
        assertEquals("V领羊绒针织衫", rowText(list, 0, R.id.tv_lvname));
        screen.findViewById(R.id.my_group_quanbu4).performClick();
        waitForRows(list, 4);
        assertEquals("[现货]羊毛针织开衫", rowText(list, 0, R.id.tv_lvname));
    }

    @Test
    public void aBrandsCatwalkIsListed() {
        // The list by type_child_id 2 has 4 products; the brand list for brand_id 3 has 2.
        load(open(Shoplv4Activity.class, "name", "魔范", "type_child_id", "2"), 4);
        assertEquals(4, rows());
        assertEquals("收腰衬衫连衣裙", rowText(list, 0, R.id.tv_lvname));
        load(open(Shoplv5Activity.class, "name", "蓝铃", "brand_id", "3"), 2);
        assertEquals(2, rows());
        clickRow(list, 1);
        assertDetailOpened("1", "319", "");
    }

    /** Two sort tabs tapped at once: the answer to the first must not join the second's list. */
    private void tapTwoTabsAtOnce() {
        // getRootView reaches the screen's whole view tree, so the tab views can be found from the
        // list.
        View tabs = list.getRootView();
        tabs.findViewById(R.id.my_group_quanbu2).performClick();
        // The second click is sent before the first answer is handled. Host.settle then lets any
        // late answer arrive, so a stale answer would change the rows.
        tabs.findViewById(R.id.my_group_quanbu).performClick();
        waitForRows(list, 1);
        Host.settle(list);
    }

    @Test
    public void onlyTheLastTappedTabIsListed() {
        load(open(Shoplv2Activity.class, "name", "连衣裙", "tag", "301"), 10);
        tapTwoTabsAtOnce();
        // Still 10 rows, starting with the same product, means the other tab's answer was neither
        // appended nor shown.
        assertEquals(10, rows());
        assertEquals("[现货]碎花雪纺连衣裙", rowText(list, 0, R.id.tv_lvname));
        load(open(Shoplv4Activity.class, "name", "魔范", "type_child_id", "2"), 4);
        tapTwoTabsAtOnce();
        assertEquals(4, rows());
    }

    @Test
    public void aGroupBuyRowCountsDownAndOpensTheDetailInGroupBuyMode() {
        load(open(MytuangouLvActivity.class), 4);
        // the running offers, the soonest to end first; the ended and the coming ones are left out
        assertEquals(4, rows());
        assertEquals("[现货]羊毛针织开衫", rowText(list, 0, R.id.cart_name));
        // Row 0 shows the group size and how many have joined.
        assertEquals("5人团，2人已参团", rowText(list, 0, R.id.jian));
        assertEquals("¥199.00", rowText(list, 0, R.id.cart_price));
        TextView hours = rowView(list, 0, R.id.hours_tv);
        waitFor(() -> hours.getText().length() > 0);
        // The countdown's hour field for row 0 is above 24.
        assertTrue(Long.parseLong(hours.getText().toString()) > 24);
        // Both the row click and the row's join button open the detail in group-buy mode, with the
        // product and offer ids.
        clickRow(list, 0);
        assertDetailOpened("2", "313", "302");
        rowView(list, 1, R.id.tv_commit).performClick();
        assertDetailOpened("2", "301", "301");
    }

    @Test
    public void aRefusedListIsToldAndTheSpinnerStops() {
        // Brand 99 is unknown. Its message is toasted, the refresh spinner is stopped and the
        // adapter holds only its extra item.
        Shoplv5Activity screen = open(Shoplv5Activity.class, "name", "?", "brand_id", "99");
        list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> "品牌不存在".equals(toast()));
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        assertEquals(0, rows());
    }
}
