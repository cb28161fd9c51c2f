/*
 * Opens the refund list and refund detail screens against the store as different users and checks
 * what they show. For user 1 the list shows three refunds in the order 退款完成, 退款中, 退款失败, with the
 * shop, the paid amount and a nested product list. The detail is reached from the first row's
 * button: the test opens TuikuandetailActivity itself with the refund_id from the captured intent,
 * because Robolectric only records started intents. User 3 gets an empty list, and user 2 asking
 * for refund 202 gets a refusal toast and an empty state label.
 */
package com.ralmelia;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelia.ui.activity.Shopcar.TuikuandetailActivity;
import com.ralmelia.ui.activity.Shopcar.TuikuanlvActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** My refunds and a refund's detail. */
public class RefundScreensTest extends ScreenTest {

    @Test
    public void refundsAreListedNewestFirstAndOpenTheirDetail() {
        signIn("1");
        TuikuanlvActivity screen = open(TuikuanlvActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 3);
        // Minus one for the footer item, as in ScreenTest.waitForRows.
        assertEquals(3, list.getAdapter().getItemCount() - 1);
        assertEquals("退款完成", rowText(list, 0, R.id.tv_shopname2));
        assertEquals("退款中", rowText(list, 1, R.id.tv_shopname2));
        assertEquals("退款失败", rowText(list, 2, R.id.tv_shopname2));
        assertEquals("拉美丽雅", rowText(list, 0, R.id.tv_shopname));
        assertEquals("实付(含运费)：388.00", rowText(list, 0, R.id.chakan_tv));
        // Each row nests a ListView of the refund's products; this refund has one.
        assertEquals(1, ((ListView) rowView(list, 0, R.id.cart_list)).getAdapter().getCount());

        // The red_tv button opens the detail, not a click on the row itself.
        rowView(list, 0, R.id.red_tv).performClick();
        Intent intent = nextStarted();
        assertEquals(TuikuandetailActivity.class.getName(), intent.getComponent().getClassName());
        TuikuandetailActivity detail = open(TuikuandetailActivity.class, "refund_id", intent.getStringExtra("refund_id"));
        TextView state = detail.findViewById(R.id.detaikname);
        // The detail fills its fields after setup, so the test waits for the state text before
        // asserting the others.
        waitFor(() -> state.getText().length() > 0);
        assertEquals("退款完成", state.getText().toString());
        assertEquals("退款金额：￥388.00", ((TextView) detail.findViewById(R.id.tv_orderprice)).getText().toString());
        assertEquals("退款原因：质量问题", ((TextView) detail.findViewById(R.id.tv_reason)).getText().toString());
        assertEquals(1, ((ListView) detail.findViewById(R.id.cart_list)).getAdapter().getCount());
    }

    @Test
    public void noRefundsGiveAnEmptyList() {
        signIn("3");
        TuikuanlvActivity screen = open(TuikuanlvActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // waitForRows(list, 0) would pass before any load, so the end of the refresh is taken as
        // the sign that the load is done.
        waitFor(() -> !((android.support.v4.widget.SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        assertEquals(0, list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void anotherUsersRefundIsNotShown() {
        signIn("2");
        TuikuandetailActivity detail = open(TuikuandetailActivity.class, "refund_id", "202");
        waitFor(() -> "退款不存在".equals(toast()));
        // After the refusal the state label stays empty.
        assertEquals("", ((TextView) detail.findViewById(R.id.detaikname)).getText().toString());
    }
}
