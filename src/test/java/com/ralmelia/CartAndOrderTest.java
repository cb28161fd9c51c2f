package com.ralmelia;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralmelia.bean.Shopitem2Adater;
import com.ralmelia.bean.orderDetailTitlebean;
import com.ralmelia.ui.activity.Shopcar.QuerenorderActivity;
import com.ralmelia.ui.activity.Shopcar.ShopcarActivity;
import com.ralmelia.ui.activity.Shopcar.ShoppayActivity;
import com.ralmelia.ui.activity.home.NewShopdetailActivity;
import com.ralmelia.ui.activity.user.Myvipkaq2Activity;
import com.ralmelia.util.ShopCarinfact;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, buy now and the order confirmation up to the pay screen. */
public class CartAndOrderTest extends ScreenTest {

    /** User 1's cart, loaded: brand 1 (lines 803, 801), brand 2 (line 802). */
    private ShopcarActivity cart() {
        signIn("1");
        ShopcarActivity screen = open(ShopcarActivity.class);
        // The cart loads asynchronously, so the test waits for two brand rows before it touches
        // the list.
        waitFor(() -> ((ListView) screen.findViewById(R.id.cart_list)).getAdapter().getCount() == 2);
        return screen;
    }

    /** A line of a brand of the cart, drawn by the screen's own adapters. */
    private static View line(ShopcarActivity screen, int brand, int line) {
        ListView brands = screen.findViewById(R.id.cart_list);
        // Each brand row holds its own ListView under the same id as the outer list, so this
        // lookup finds that brand's line list. A null recycled view draws a fresh row on every
        // call.
        ListView lines = brands.getAdapter().getView(brand, null, brands).findViewById(R.id.cart_list);
        return lines.getAdapter().getView(line, null, lines);
    }

    private static void check(View line) {
        line.findViewById(R.id.cb_agree1).performClick();
    }

    private String field(String table, String idField, String id, String field) {
        // Takes the same lock the tests hold when they edit the store. A missing row returns null,
        // which is how tests prove a line was removed.
        synchronized (store) {
            Map<String, Object> row = store.find(table, idField, id);
            return row == null ? null : (String) row.get(field);
        }
    }

    /** Settles lines 801 and 802 in the cart and opens the confirmation with what it started. */
    private QuerenorderActivity confirmation() {
        ShopcarActivity screen = cart();
        check(line(screen, 0, 1));
        check(line(screen, 1, 0));
        screen.findViewById(R.id.tv_jiesuan).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // Peeks first, so the wait does not consume the started intent, and takes the intent only
        // once it is there.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(QuerenorderActivity.class.getName(), intent.getComponent().getClassName());
        // The checked lines' cart ids are joined with a comma, 801 before 802.
        assertEquals("801,802", intent.getStringExtra("cart_id"));
        // The confirmation is built from exactly that intent, so it sees only what the cart
        // passed.
        return Robolectric.buildActivity(QuerenorderActivity.class, intent).setup().get();
    }

    @Test
    public void theCartIconOpensTheCartWherePlusAndMinusSaveTheNumber() {
        NewShopdetailActivity detail = open(NewShopdetailActivity.class, "flag", "1", "product_id", "1", "bulk_child_id", "");
        // Only the intent the icon starts is checked here; the cart is then opened directly.
        detail.findViewById(R.id.imgouwu).performClick();
        assertEquals(ShopcarActivity.class.getName(), nextStarted().getComponent().getClassName());

        ShopcarActivity screen = cart();
        View shirt = line(screen, 0, 0);
        assertEquals("棉麻休闲衬衫", ((TextView) shirt.findViewById(R.id.cart_name)).getText().toString());
        shirt.findViewById(R.id.add).performClick();
        // The shown number changes on the tap itself, while the stored num is only waited for
        // because it is written after the tap returns.
        assertEquals("2", ((TextView) shirt.findViewById(R.id.test)).getText().toString());
        waitFor(() -> "2".equals(field("cart", "cart_id", "803", "num")));
        shirt.findViewById(R.id.jian).performClick();
        waitFor(() -> "1".equals(field("cart", "cart_id", "803", "num")));
    }

    @Test
    public void theTotalIsThatOfTheCheckedLines() {
        ShopcarActivity screen = cart();
        // With nothing checked, the total is zero.
        assertEquals("合计：¥0.00", text(screen, R.id.tv_zongjia));
        View shirt = line(screen, 0, 0);
        check(shirt);
        check(line(screen, 1, 0));
        assertEquals("合计：¥677.00", text(screen, R.id.tv_zongjia));
        shirt.findViewById(R.id.add).performClick();
        assertEquals("合计：¥836.00", text(screen, R.id.tv_zongjia));
        check(shirt);
        assertEquals("合计：¥518.00", text(screen, R.id.tv_zongjia));
    }

    @Test
    public void removeTakesTheCheckedLinesOut() {
        ShopcarActivity screen = cart();
        check(line(screen, 0, 1));
        // Remove acts only on checked lines: 801 goes and 803 in the same brand stays. Both brands
        // remain, and the first brand drops to one line.
        screen.findViewById(R.id.commit).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        assertNull(field("cart", "cart_id", "801", "num"));
        assertEquals("1", field("cart", "cart_id", "803", "num"));
        ListView brands = screen.findViewById(R.id.cart_list);
        waitFor(() -> brands.getAdapter().getCount() == 2
                && ((ListView) brands.getAdapter().getView(0, null, brands).findViewById(R.id.cart_list)).getAdapter().getCount() == 1);
    }

    @Test
    public void settlingShowsTheCheckedLinesAddressFreightAndPoints() {
        QuerenorderActivity screen = confirmation();
        assertEquals("小美  13800000001", text(screen, R.id.nametelee));
        assertEquals("上海市  上海市  徐汇区  漕溪北路 8 号", text(screen, R.id.name_number));
        ListView brands = screen.findViewById(R.id.cart_list);
        assertEquals(2, brands.getAdapter().getCount());
        View second = brands.getAdapter().getView(1, null, brands);
        assertEquals("针织开衫", ((TextView) ((ListView) second.findViewById(R.id.cart_list)).getAdapter()
                .getView(0, null, brands).findViewById(R.id.cart_name)).getText().toString());
        assertEquals("共3件  商品金额：¥917.00", text(screen, R.id.ci_tv));
        assertEquals("可用积分：314（可抵¥3.14）", text(screen, R.id.tv_score));
        // The payable 937 is 20 above the goods' 917 with the default shipping, and the shown
        // points are not taken off. Checking the shipping option with id 2 gives 927.
        assertEquals("实付：¥937.00", text(screen, R.id.tv_orderprice));
        ((RadioGroup) screen.findViewById(R.id.rg_logistics)).check(2);
        assertEquals("实付：¥927.00", text(screen, R.id.tv_orderprice));
    }

    @Test
    public void buyNowSettlesTheChosenSkuAndLeavesTheCart() {
        signIn("1");
        NewShopdetailActivity detail = open(NewShopdetailActivity.class, "flag", "1", "product_id", "1", "bulk_child_id", "");
        // The first tap opens the colour and size choice. The grids get adapters once the options
        // load, and the second tap on the same button confirms the choice.
        detail.findViewById(R.id.jiaru_gouwuche_ll2).performClick();
        GridView colors = detail.findViewById(R.id.grid_view);
        GridView sizes = detail.findViewById(R.id.ipd_pay_grid_view);
        waitFor(() -> colors.getAdapter() != null && sizes.getAdapter() != null);
        // Picks position 1 in each grid, which the asserts below expect as 黑色 and M.
        colors.performItemClick(null, 1, 1);
        sizes.performItemClick(null, 1, 1);
        detail.findViewById(R.id.jiaru_gouwuche_ll2).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(QuerenorderActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("黑色", started[0].getStringExtra("color_name"));
        assertEquals("M", started[0].getStringExtra("size_name"));
        QuerenorderActivity screen = Robolectric.buildActivity(QuerenorderActivity.class, started[0]).setup().get();
        // Buy now settles only the chosen piece: one item at 399.
        assertEquals("共1件  商品金额：¥399.00", text(screen, R.id.ci_tv));

        screen.findViewById(R.id.tv_submit).performClick();
        Intent[] pay = new Intent[1];
        waitFor(() -> (pay[0] = nextStarted()) != null);
        String orderId = pay[0].getStringExtra("order_id");
        assertEquals("黑色", field("order_details", "order_id", orderId, "color"));
        // The order keeps the chosen colour, and all three cart rows remain, so buy now neither
        // added to nor removed from the cart.
        assertEquals(3, store.table("cart").size());
    }

    @Test
    public void aChosenCouponLowersTheTotal() {
        QuerenorderActivity screen = confirmation();
        assertEquals("优惠券：3张可用", text(screen, R.id.tv_coupon));
        screen.findViewById(R.id.tv_coupon).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The coupon list is started with request code 112, and the picked coupon also comes back
        // with result code 112.
        assertEquals(112, started.requestCode);
        Myvipkaq2Activity coupons = Robolectric.buildActivity(Myvipkaq2Activity.class, started.intent).setup().get();
        clickRow(coupons.findViewById(R.id.recyclerview), 1);
        assertEquals(112, shadowOf(coupons).getResultCode());
        // Robolectric does not pass results between activities on its own, so the coupon screen's
        // result is handed to the confirmation by hand.
        shadowOf(screen).receiveResult(started.intent, 112, shadowOf(coupons).getResultIntent());
        assertEquals("优惠券：-¥30", text(screen, R.id.tv_coupon));
        // The payable drops by the coupon: 937 − 30 = 907.
        assertEquals("实付：¥907.00", text(screen, R.id.tv_orderprice));
    }

    @Test
    public void submittingMakesAnUnpaidOrderAndOpensThePayScreen() {
        QuerenorderActivity screen = confirmation();
        screen.findViewById(R.id.tv_submit).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(ShoppayActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("937.00", started[0].getStringExtra("pricezonji"));
        String orderId = started[0].getStringExtra("order_id");
        // Submit should write an order with status 2, the address copied onto it, and one child
        // row per brand (two here).
        assertEquals("2", field("orders", "order_id", orderId, "status"));
        assertEquals("漕溪北路 8 号", field("orders", "order_id", orderId, "address"));
        assertEquals(2, store.select("order_children", c -> orderId.equals(c.get("order_id"))).size());
        // Only the settled lines leave the cart; 803 stays with its number.
        assertNull(field("cart", "cart_id", "801", "num"));
        assertNull(field("cart", "cart_id", "802", "num"));
        assertEquals("1", field("cart", "cart_id", "803", "num"));
        assertTrue(screen.isFinishing());

        // The pay screen is opened separately with the same extras to check that it shows the
        // total.
        ShoppayActivity pay = open(ShoppayActivity.class, "order_id", orderId, "pricezonji", "937.00");
        assertEquals("￥937.00", text(pay, R.id.tv_price));
    }

    @Test
    public void nothingCheckedIsToldAndNothingIsSent() {
        ShopcarActivity screen = cart();
        screen.findViewById(R.id.commit).performClick();
        // Remove and settle both refuse with the same toast when nothing is checked. No screen is
        // started and no cart row is removed.
        assertEquals("请选择商品", toast());
        screen.findViewById(R.id.tv_jiesuan).performClick();
        assertEquals("请选择商品", toast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(3, store.table("cart").size());
    }

    @Test
    public void anEmptyOrSignedOutCartSaysSo() {
        // Without a signed-in user, the cart asks to log in. For user 3 it shows a zero total and
        // the empty view.
        open(ShopcarActivity.class);
        waitFor(() -> "请先登录".equals(toast()));
        signIn("3");
        ShopcarActivity empty = open(ShopcarActivity.class);
        waitFor(() -> "合计：¥0.00".equals(text(empty, R.id.tv_zongjia)));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void anOrderWithoutAddressIsRefusedWithTheServersMessage() {
        QuerenorderActivity screen = confirmation();
        // The addresses are cleared after the confirmation has loaded one, so only the server can
        // refuse. Its message is shown, and no order is made, no cart line leaves and the screen
        // does not close.
        synchronized (store) {
            store.table("addresses").clear();
        }
        screen.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "请选择收货地址".equals(toast()));
        // Searching the orders by the 937.00 payable shows that none was created.
        assertTrue(store.select("orders", o -> "937.00".equals(o.get("pay_fee"))).isEmpty());
        assertEquals(3, store.table("cart").size());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void orderLineRowsKeepEachLinesCheckAndRecountOnPlusAndMinus() {
        // Two lines at 159 with one piece each; the first is checked and the second is not.
        List<orderDetailTitlebean> lines = new ArrayList<>();
        for (boolean checked : new boolean[]{true, false}) {
            orderDetailTitlebean line = new orderDetailTitlebean();
            line.setPrice("159");
            line.setNum("1");
            line.setIscheck(checked);
            lines.add(line);
        }
        int[] recounts = {0};
        Shopitem2Adater adapter = new Shopitem2Adater(RuntimeEnvironment.getApplication(), lines, new ShopCarinfact() {
            public void goods_price() {
                recounts[0]++;
            }

            public void goods_count(String cart_id, String num) {
            }
        });
        View row = adapter.getView(0, null, null);
        adapter.getView(1, row, null);
        assertTrue(lines.get(0).isIscheck());
        row.findViewById(R.id.add).performClick();
        row.findViewById(R.id.jian).performClick();
        // One + and one − each ask for a new total once, which makes two recounts.
        assertEquals(2, recounts[0]);
    }
}
