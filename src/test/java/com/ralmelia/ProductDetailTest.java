/*
 * Checks the product detail screen against the shared store. The screen is opened either directly
 * with flag, product_id and bulk_child_id extras, or through the intent a brand list starts. With
 * flag 1 the detail is in normal mode. With flag 2 the bulk_child_id picks a group-buy offer, and
 * the price and the quantity added to the cart follow that offer. The cart tests open the SKU
 * panel, pick a colour and a size from its two grids and read the cart table. Other tests toggle
 * the favourite, refresh after editing the store and follow each link to the screen it starts.
 */
package com.ralmelia;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.ralmelia.ui.activity.home.NewShopdetailActivity;
import com.ralmelia.ui.activity.home.PjialvActivity;
import com.ralmelia.ui.activity.home.PpaidetailActivity;
import com.ralmelia.ui.activity.user.Myvipkaq3Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product detail: what it shows, its SKU panel, favourite and the screens it opens. */
public class ProductDetailTest extends ScreenTest {

    private NewShopdetailActivity detail(String flag, String productId, String bulkChildId) {
        NewShopdetailActivity screen = open(NewShopdetailActivity.class,
                "flag", flag, "product_id", productId, "bulk_child_id", bulkChildId);
        // A non-empty product name is the sign the detail answer has been shown.
        waitFor(() -> !text(screen, R.id.tv_shopname).isEmpty());
        return screen;
    }

    /** Opens the SKU panel, chooses the first colour and size and adds them to the cart. */
    private static void addFirstSku(NewShopdetailActivity screen) {
        // The same button first opens the panel. Pressed again once a colour and a size are
        // chosen, it adds them to the cart.
        screen.findViewById(R.id.jiaru_gouwuche_ll).performClick();
        GridView colors = screen.findViewById(R.id.grid_view);
        GridView sizes = screen.findViewById(R.id.ipd_pay_grid_view);
        // The wait lets the grids get their adapters before items are clicked. performItemClick
        // with a null view acts as a tap on position 0.
        waitFor(() -> colors.getAdapter() != null);
        colors.performItemClick(null, 0, 0);
        sizes.performItemClick(null, 0, 0);
        screen.findViewById(R.id.jiaru_gouwuche_ll).performClick();
    }

    @Test
    public void aBrandListItemOpensItsDetail() {
        PpaidetailActivity brand = open(PpaidetailActivity.class, "brand_id", "1");
        RecyclerView products = brand.findViewById(R.id.recyclerview);
        waitForRows(products, 1);
        clickRow(products, 0);
        Intent intent = nextStarted();
        assertEquals("1", intent.getStringExtra("flag"));
        // The intent the brand list started is built into an activity, so the detail sees exactly
        // the extras the list sent.
        NewShopdetailActivity screen = Robolectric.buildActivity(NewShopdetailActivity.class, intent).setup().get();
        waitFor(() -> !text(screen, R.id.tv_shopname).isEmpty());

        assertEquals("真丝印花连衣裙", text(screen, R.id.tv_shopname));
        // tv_lvzhiw shows the new_price field, as the refresh test confirms.
        assertEquals("¥399", text(screen, R.id.tv_lvzhiw));
        assertEquals("¥599", text(screen, R.id.zhekou));
        assertEquals("满50减5", text(screen, R.id.tv_youhui));
        assertEquals("满200减30", text(screen, R.id.tv_youhui3));
        assertEquals("评价(3)", text(screen, R.id.tv_pjianum));
        assertEquals("拉美丽雅", text(screen, R.id.tv_shopnames));
        assertEquals("收藏", text(screen, R.id.collect_name));
        // In normal mode the group-buy info line is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tuaninfo).getVisibility());
        // The description HTML goes into the WebView as data. It is read back from the shadow's
        // last loadDataWithBaseURL call.
        assertEquals("<p>真丝面料，印花连衣裙。</p>",
                shadowOf((WebView) screen.findViewById(R.id.wv_goods_detailed)).getLastLoadDataWithBaseURL().data);
        RecyclerView recommended = screen.findViewById(R.id.recyclerview);
        // The recommended list is the RecyclerView found by the id recyclerview in this layout.
        waitForRows(recommended, 3);
        assertEquals("羊毛双面大衣", rowText(recommended, 0, R.id.tv_lvname));
    }

    @Test
    public void theGroupBuyShowsItsPriceMinimumAndCountdown() {
        NewShopdetailActivity screen = detail("2", "1", "1");
        assertEquals("¥299", text(screen, R.id.tv_lvzhiw));
        // The offer's price of 299 and its minimum of 3 are shown both in the info line and on the
        // cart button.
        assertEquals("团购价¥299，3件起批", text(screen, R.id.tuaninfo));
        assertEquals("¥299", text(screen, R.id.jiaru_gouwuche_morry));
        // Only the prefix is checked, since the countdown numbers keep changing.
        waitFor(() -> text(screen, R.id.tv_konx).startsWith("距开团 "));

        // Product 313 with offer 302 is running, so no countdown is shown.
        NewShopdetailActivity started = detail("2", "313", "302");
        assertEquals("团购进行中", text(started, R.id.tv_konx));
    }

    @Test
    public void aPullReloadsTheDetail() {
        NewShopdetailActivity screen = detail("1", "5", "");
        synchronized (store) {
            // The price is edited under the store's lock. onRefresh is then called directly, as a
            // pull would, and the new price shows only if the refresh fetches again.
            store.find("products", "product_id", "5").put("new_price", "239");
        }
        screen.onRefresh();
        waitFor(() -> "¥239".equals(text(screen, R.id.tv_lvzhiw)));
    }

    @Test
    public void theChosenSkuGoesIntoTheCart() {
        signIn("1");
        NewShopdetailActivity screen = detail("1", "1", "");
        // The first press only opens the panel; both grids then hold 2 entries.
        screen.findViewById(R.id.jiaru_gouwuche_ll).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ipd_pay_ll).getVisibility());
        GridView colors = screen.findViewById(R.id.grid_view);
        GridView sizes = screen.findViewById(R.id.ipd_pay_grid_view);
        waitFor(() -> colors.getAdapter() != null && sizes.getAdapter() != null);
        assertEquals(2, colors.getAdapter().getCount());
        assertEquals(2, sizes.getAdapter().getCount());

        // Pressing again with nothing chosen is refused with a toast and adds nothing.
        screen.findViewById(R.id.jiaru_gouwuche_ll).performClick();
        assertEquals("请选择颜色和尺码", toast());
        colors.performItemClick(null, 1, 1);
        sizes.performItemClick(null, 1, 1);
        // Position 1 of each grid is chosen. The chosen colour's text is drawn in opaque white,
        // 0xffffffff.
        TextView chosen = colors.getAdapter().getView(1, null, colors).findViewById(R.id.item_bt);
        assertEquals("黑色", chosen.getText().toString());
        assertEquals(0xffffffff, chosen.getCurrentTextColor());
        screen.findViewById(R.id.jiaru_gouwuche_ll).performClick();
        waitFor(() -> "加入购物车成功".equals(toast()));
        assertEquals(View.GONE, screen.findViewById(R.id.ipd_pay_ll).getVisibility());
        // User 1 starts with 3 cart rows, so the new row is the fourth. The chosen colour and size
        // are stored as sku_id 4 with quantity 1.
        List<Map<String, Object>> cart = store.select("cart", c -> "1".equals(c.get("user_id")));
        assertEquals(4, cart.size());
        assertEquals("4", cart.get(3).get("sku_id"));
        assertEquals("1", cart.get(3).get("num"));
    }

    @Test
    public void theGroupBuyAddsItsMinimumAtItsPrice() {
        signIn("2");
        NewShopdetailActivity screen = detail("2", "1", "1");
        addFirstSku(screen);
        waitFor(() -> "加入购物车成功".equals(toast()));
        // The cart starts with 3 rows, all of user 1, as the signed-out test and the previous one
        // show together. So find returns the row just added for user 2.
        Map<String, Object> row = store.find("cart", "user_id", "2");
        assertEquals("3", row.get("num"));
        assertEquals("299", row.get("new_price"));
        assertEquals("1", row.get("bulk_child_id"));
    }

    @Test
    public void theFavouriteToggles() {
        signIn("1");
        NewShopdetailActivity screen = detail("1", "2", "");
        // collect_ll toggles the favourite: the label and the collections table follow each press.
        screen.findViewById(R.id.collect_ll).performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals("已收藏", text(screen, R.id.collect_name));
        assertNotNull(store.find("collections", "user_id", "1"));
        screen.findViewById(R.id.collect_ll).performClick();
        waitFor(() -> "取消收藏成功".equals(toast()));
        assertEquals("收藏", text(screen, R.id.collect_name));
        assertTrue(store.select("collections", c -> "1".equals(c.get("user_id"))).isEmpty());
    }

    @Test
    public void theHandlersOpenTheirScreens() {
        NewShopdetailActivity screen = detail("1", "1", "");
        screen.findViewById(R.id.youhuirl).performClick();
        assertEquals(Myvipkaq3Activity.class.getName(), nextStarted().getComponent().getClassName());
        // The review link passes the product id, and the shop link passes the brand id.
        screen.findViewById(R.id.rlpjia).performClick();
        Intent reviews = nextStarted();
        assertEquals(PjialvActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("1", reviews.getStringExtra("product_id"));
        screen.findViewById(R.id.rl_shome).performClick();
        Intent brand = nextStarted();
        assertEquals(PpaidetailActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("1", brand.getStringExtra("brand_id"));
        RecyclerView recommended = screen.findViewById(R.id.recyclerview);
        waitForRows(recommended, 3);
        // Recommended row 2 opens product 4.
        clickRow(recommended, 2);
        assertEquals("4", nextStarted().getStringExtra("product_id"));
        screen.findViewById(R.id.kefu_ll).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        // shoptetla13 scrolls the NestedScrollView until ll_psot3 is at its top.
        screen.findViewById(R.id.shoptetla13).performClick();
        assertEquals(screen.findViewById(R.id.ll_psot3).getTop(), screen.findViewById(R.id.nestedscollview).getScrollY());
        screen.findViewById(R.id.ll_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signedOutAddToCartAndAnUnknownProductShowTheServersMessage() {
        // Signed out, the add is refused with the server's message, and the cart keeps its 3
        // seeded rows.
        NewShopdetailActivity screen = detail("1", "1", "");
        addFirstSku(screen);
        waitFor(() -> "请先登录".equals(toast()));
        assertEquals(3, store.table("cart").size());

        // Product 99 does not exist, and the screen shows the server's message.
        open(NewShopdetailActivity.class, "flag", "1", "product_id", "99", "bulk_child_id", "");
        waitFor(() -> "商品不存在".equals(toast()));
    }
}
