/*
 * Covers three areas against the store: a product's review list and review detail, the coupon
 * center where a signed-in user claims coupons, and a brand's product page with its price sort.
 * Several tests insert rows before opening a screen to force paging: eight extra reviews or
 * coupons push a list past the ten rows of its first page, as the asserted counts show. firstRow
 * polls the top row without scrolling, so a wait on it can watch a list reorder. Two brand-page
 * tests cover the page's receiver, one with the target SDK level and one with a page destroyed
 * before the next opens.
 */
package com.ralmelia;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmelia.host.Host;
import com.ralmelia.server.Store;
import com.ralmelia.ui.activity.home.PjialvActivity;
import com.ralmelia.ui.activity.home.PjialvDeatilActivity;
import com.ralmelia.ui.activity.home.PpaidetailActivity;
import com.ralmelia.ui.activity.user.Myvipkaq3Activity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The review list and detail, the coupon center and the brand page. */
public class ReviewsCouponsBrandTest extends ScreenTest {

    /** The text of the first row's view id, or null while the list has no row laid out. */
    private static String firstRow(RecyclerView list, int id) {
        // A null holder means nothing is bound at position 0; unlike rowText, this does not
        // scroll.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Also gives null when the adapter holds only the footer (count 1), so a wait keeps
        // polling through a reload that briefly empties the list.
        return row == null || list.getAdapter().getItemCount() == 1 ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void reviewsAreListedNewestFirstAndOpenTheirDetail() {
        // Product 1 has three reviews, listed newest first.
        PjialvActivity screen = open(PjialvActivity.class, "product_id", "1");
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 3);
        assertEquals(3, list.getAdapter().getItemCount() - 1);
        assertEquals("物流很快。", rowText(list, 0, R.id.tv_lvname));
        assertEquals("阿杰", rowText(list, 2, R.id.tv_username));
        // The third row's "2张" matches the two pages that the detail's banner shows.
        assertEquals("2张", rowText(list, 2, R.id.userimgnum));
        clickRow(list, 2);
        Intent intent = nextStarted();
        // Row 2 is the oldest review, so it opens evaluation 1.
        assertEquals("1", intent.getStringExtra("evaluation_id"));

        PjialvDeatilActivity detail = open(PjialvDeatilActivity.class, "evaluation_id", "1");
        TextView name = detail.findViewById(R.id.tv_username);
        waitFor(() -> "阿杰".equals(name.getText().toString()));
        assertEquals("面料很舒服，颜色正。", ((TextView) detail.findViewById(R.id.tv_lvname)).getText().toString());
        // The banner's first child is its ViewPager, whose adapter count is the number of
        // pictures.
        ViewPager pages = (ViewPager) ((ViewGroup) detail.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
    }

    @Test
    public void aProductWithoutReviewsListsNoneAndAnUnknownReviewSaysSo() {
        PjialvActivity screen = open(PjialvActivity.class, "product_id", "2");
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh_layout);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(0, list.getAdapter().getItemCount() - 1);

        // Evaluation 99 is not in the store, so the detail answers only with a toast.
        open(PjialvDeatilActivity.class, "evaluation_id", "99");
        waitFor(() -> "评价不存在".equals(toast()));
    }

    @Test
    public void aReviewWithoutPicturesCountsNone() {
        synchronized (store) {
            // Clears the pictures of review 3, which the list shows first; its row must then read
            // 0张.
            store.find("evaluations", "evaluation_id", "3").put("pics", "");
        }
        RecyclerView list = open(PjialvActivity.class, "product_id", "1").findViewById(R.id.recyclerview);
        waitForRows(list, 3);
        assertEquals("0张", rowText(list, 0, R.id.userimgnum));
    }

    @Test
    public void aPullDuringALoadMoreShowsOnlyTheFirstPage() {
        synchronized (store) {
            // With these eight, product 1 has eleven reviews, one more than the first page of ten.
            for (int i = 1; i <= 8; i++) {
                Map<String, Object> review = new HashMap<>();
                review.put("product_id", "1");
                review.put("user_id", "1");
                review.put("content", "第" + i + "条");
                review.put("pics", "pic1.png");
                review.put("score", "5");
                store.insert("evaluations", "evaluation_id", review);
            }
        }
        PjialvActivity screen = open(PjialvActivity.class, "product_id", "1");
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 10);
        // Position 10 is the footer, and scrolling to it starts a load-more; idling the main
        // looper lets that load begin.
        list.scrollToPosition(10);
        shadowOf(getMainLooper()).idle();
        // The pull arrives while the load-more is still pending, and Host.settle then lets both
        // answers land.
        screen.onRefresh();
        Host.settle(list);
        // The list must hold only the first page's ten rows, so the load-more answer is not
        // appended after the refresh.
        assertEquals(10, list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void aCouponIsClaimedOnce() {
        signIn("1");
        Myvipkaq3Activity screen = open(Myvipkaq3Activity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 5);
        // Row 0 is the unclaimed 满50减5 coupon, and row 1 is one that user 1 has already claimed.
        assertEquals("满50减5", rowText(list, 0, R.id.tv_price));
        assertEquals("领取", rowText(list, 0, R.id.tv_btm));
        assertEquals("已领取", rowText(list, 1, R.id.tv_btm));
        rowView(list, 0, R.id.tv_btm).performClick();
        waitFor(() -> "领取成功".equals(toast()));
        // The button reads 已领取 right after the claim, without a reload.
        assertEquals("已领取", rowText(list, 0, R.id.tv_btm));
        // Exactly one claim row exists for user 1 and coupon 5.
        assertEquals(1, store.select("my_coupons", c -> "1".equals(c.get("user_id")) && "5".equals(c.get("coupons_id"))).size());
        rowView(list, 1, R.id.tv_btm).performClick();
        // Read without waiting, so the refusal toast must appear during the click itself.
        assertEquals("您已领过此券", toast());
    }

    @Test
    public void theCouponCenterLoadsEachPageOnce() {
        synchronized (store) {
            // Eight coupons with meet_money 1000 to 8000 join the five already there, thirteen in
            // all.
            for (int i = 1; i <= 8; i++) {
                Map<String, Object> coupon = new HashMap<>();
                coupon.put("meet_money", String.valueOf(1000 * i));
                coupon.put("sale_money", "50");
                coupon.put("pic", "brand1.png");
                coupon.put("validtime", "2027-12-31");
                store.insert(Store.COUPONS, "coupons_id", coupon);
            }
        }
        signIn("1");
        RecyclerView list = open(Myvipkaq3Activity.class).findViewById(R.id.recyclerview);
        waitForRows(list, 10);
        // The first scroll loads rows 11 to 13; the later two must add nothing, so a page loaded
        // twice would push the count past 13.
        scrollToTheEnd(list, 3);
        assertEquals(13, list.getAdapter().getItemCount() - 1);
        // The last row is the coupon inserted last, i = 8, with a threshold of 8000.
        assertEquals("满8000减50", rowText(list, 12, R.id.tv_price));
    }

    @Test
    public void signedOutTheCouponCenterAsksToSignIn() {
        open(Myvipkaq3Activity.class);
        waitFor(() -> "请先登录".equals(toast()));
    }

    @Test
    public void theBrandPageListsItsProductsAndSortsThem() {
        PpaidetailActivity screen = open(PpaidetailActivity.class, "brand_id", "1");
        // Its list registers a receiver with no export flag, which Android 14 refuses to apps
        // that target 34 or more.
        assertTrue(screen.getApplicationInfo().targetSdkVersion < 34);
        TextView name = screen.findViewById(R.id.brand_name);
        waitFor(() -> "拉美丽雅".equals(name.getText().toString()));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 5);
        assertEquals(5, list.getAdapter().getItemCount() - 1);
        assertEquals("真丝印花连衣裙", rowText(list, 0, R.id.tv_lvname));

        // The first tap sorts by price in one direction and puts 短款针织开衫 on top; the second
        // reverses it and puts 羊毛双面大衣 on top, still five rows.
        screen.findViewById(R.id.sort_price).performClick();
        // firstRow gives null while the list reloads, so the wait ends only on the re-sorted top
        // row.
        waitFor(() -> "短款针织开衫".equals(firstRow(list, R.id.tv_lvname)));
        screen.findViewById(R.id.sort_price).performClick();
        waitFor(() -> "羊毛双面大衣".equals(firstRow(list, R.id.tv_lvname)));
        assertEquals(5, list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void aBrandPageLeftEarlierDoesNotHearTheNextOnesSort() {
        // The first page goes through pause, stop and destroy before the second opens; the second
        // page's sort must still reorder its own list.
        start(PpaidetailActivity.class, "brand_id", "1").pause().stop().destroy();
        PpaidetailActivity screen = open(PpaidetailActivity.class, "brand_id", "1");
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 5);
        screen.findViewById(R.id.sort_price).performClick();
        waitFor(() -> "短款针织开衫".equals(firstRow(list, R.id.tv_lvname)));
    }

    @Test
    public void anUnknownBrandSaysSo() {
        // Brand 9 is not in the store, so the page answers with a toast.
        open(PpaidetailActivity.class, "brand_id", "9");
        waitFor(() -> "品牌不存在".equals(toast()));
    }
}
