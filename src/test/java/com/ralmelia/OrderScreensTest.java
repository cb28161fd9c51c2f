/*
 * Drives the order detail screen through each order state and checks the results against the store
 * shared through ScreenTest. The detail helper signs in as user 1, opens one order and waits for
 * its state label. The tests then click the left or right action button, confirm the latest
 * dialog, and check both the label and the order's status field in the store. Screens the detail
 * starts for result are opened by hand from the captured intent. Each of them is expected with
 * request code 1111. The receipt screen's result is handed back with receiveResult so the detail
 * reloads.
 */
package com.ralmelia;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelia.ui.activity.Shopcar.MyorderdetailActivity;
import com.ralmelia.ui.activity.Shopcar.ShoppayActivity;
import com.ralmelia.ui.activity.Shopcar.ShopwuliulvActivity;
import com.ralmelia.ui.activity.Shopcar.pjialvActivity;
import com.ralmelia.ui.activity.user.H5urlActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail and the screens it opens: payment, logistics and receipt. */
public class OrderScreensTest extends ScreenTest {

    /**
     * Every detail is loaded as user 1. The status extra is passed empty. A non-empty state label
     * is the sign the load has finished, so callers can read buttons and fields only after this
     * returns.
     */
    private MyorderdetailActivity detail(String orderId) {
        signIn("1");
        MyorderdetailActivity screen = open(MyorderdetailActivity.class, "order_id", orderId, "status", "");
        waitFor(() -> text(screen, R.id.detaikname).length() > 0);
        return screen;
    }

    /** The buttons shown: the left one's text, the right one's, "-" for a hidden one. */
    private static String buttons(android.app.Activity screen) {
        // isShown is false when the view or any of its ancestors is not visible, so a button
        // inside a hidden bar also counts as hidden. For order 204 the result is 物流/收货.
        View left = screen.findViewById(R.id.chakan_wuliu);
        View right = screen.findViewById(R.id.shfw_shouhuo);
        return (left.isShown() ? text(screen, R.id.chakan_wuliu) : "-") + "/"
                + (right.isShown() ? text(screen, R.id.shfw_shouhuo) : "-");
    }

    private static void confirmDialog() {
        // Takes the most recent dialog Robolectric has shown, so it must be called right after the
        // click that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.commit).performClick();
    }

    private String status(String orderId) {
        // Reads under the store's monitor, the same lock the tests take when they write to the
        // store.
        synchronized (store) {
            return (String) store.find("orders", "order_id", orderId).get("status");
        }
    }

    @Test
    public void eachStatusShowsItsStateAndButtons() {
        // Each row holds the order id, the expected state label and the expected buttons. Order
        // 205 is left out here; the receipt and detail tests use it.
        String[][] expected = {
            {"201", "待付款", "取消/付款"}, {"202", "已取消", "-/-"}, {"203", "待发货", "-/-"},
            {"204", "待收货", "物流/收货"}, {"206", "待评价", "-/评价"}, {"207", "已完成", "-/-"},
            {"208", "退款中", "-/-"}, {"209", "退款完成", "-/-"},
        };
        for (String[] e : expected) {
            MyorderdetailActivity screen = detail(e[0]);
            assertEquals(e[1], text(screen, R.id.detaikname));
            // The order id is the failure message, so a failing row names its order.
            assertEquals(e[0], e[2], buttons(screen));
        }
        // Order 206 shows only a right button, and it starts the review screen for result.
        MyorderdetailActivity screen = detail("206");
        screen.findViewById(R.id.shfw_shouhuo).performClick();
        ShadowActivity.IntentForResult review = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(pjialvActivity.class.getName(), review.intent.getComponent().getClassName());
        // The review screen receives the order id in the product_id extra.
        assertEquals("206", review.intent.getStringExtra("product_id"));
        assertEquals(1111, review.requestCode);
    }

    @Test
    public void theDetailShowsTheOrder() {
        MyorderdetailActivity screen = detail("205");
        // The address parts are expected to be joined by two spaces each.
        assertEquals("浙江省  杭州市  西湖区  文三路 100 号", text(screen, R.id.name_number));
        assertEquals("￥757.00", text(screen, R.id.tv_orderprice));
        assertEquals("支付方式：微信支付", text(screen, R.id.fhuotime));
        // The outer list has one row per brand, 2 here. Each brand row holds its own nested
        // cart_list, and the first brand has 2 lines. getView with a null convertView inflates a
        // fresh row outside the layout pass.
        ListView brands = screen.findViewById(R.id.cart_list);
        assertEquals(2, brands.getAdapter().getCount());
        View first = brands.getAdapter().getView(0, null, brands);
        assertEquals("拉美丽雅", ((TextView) first.findViewById(R.id.tv_shopname)).getText().toString());
        assertEquals(2, ((ListView) first.findViewById(R.id.cart_list)).getAdapter().getCount());
    }

    @Test
    public void cancelAfterTheDialogCancelsTheOrder() {
        MyorderdetailActivity screen = detail("201");
        // For an unpaid order the left button cancels, but only after the dialog is confirmed.
        screen.findViewById(R.id.chakan_wuliu).performClick();
        confirmDialog();
        waitFor(() -> "已取消".equals(text(screen, R.id.detaikname)));
        // The store records a cancelled order as status 1, and neither button stays visible.
        assertEquals("1", status("201"));
        assertEquals("-/-", buttons(screen));
    }

    @Test
    public void payingIsAnsweredUnpaidAndTheOrderStaysUnpaid() {
        MyorderdetailActivity screen = detail("201");
        screen.findViewById(R.id.shfw_shouhuo).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1111, started.requestCode);
        Intent intent = started.intent;
        assertEquals(ShoppayActivity.class.getName(), intent.getComponent().getClassName());

        // The shadow only records the start, so the pay screen is opened by hand with the two
        // extras the detail put in its intent.
        ShoppayActivity pay = open(ShoppayActivity.class, "order_id", intent.getStringExtra("order_id"),
                "pricezonji", intent.getStringExtra("pricezonji"));
        assertEquals("￥668.00", text(pay, R.id.tv_price));
        // Paying is answered as unpaid. The state text appears, the order keeps status 2, and the
        // pay screen is not finishing.
        pay.findViewById(R.id.comnit2).performClick();
        waitFor(() -> text(pay, R.id.tv_state).length() > 0);
        assertEquals("未支付，订单仍待付款", text(pay, R.id.tv_state));
        assertEquals("2", status("201"));
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void aOneItemOrderIsReceivedDirectly() {
        // Order 204 is received straight from the detail after the dialog, with no receipt list.
        // Its status becomes 5 and the label moves to 待评价.
        MyorderdetailActivity screen = detail("204");
        screen.findViewById(R.id.shfw_shouhuo).performClick();
        confirmDialog();
        waitFor(() -> "待评价".equals(text(screen, R.id.detaikname)));
        assertEquals("5", status("204"));
    }

    @Test
    public void theReceiptListReceivesEachLineAndTheDetailReloads() {
        // Order 205 has two brand rows, so the right button opens the receipt list for result
        // instead of receiving at once.
        MyorderdetailActivity screen = detail("205");
        screen.findViewById(R.id.shfw_shouhuo).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1111, started.requestCode);

        // The extras are copied from the captured intent, so the receipt screen sees exactly what
        // the detail sent.
        ShopwuliulvActivity receipt = open(ShopwuliulvActivity.class,
                "order_id", started.intent.getStringExtra("order_id"),
                "order_name", started.intent.getStringExtra("order_name"));
        RecyclerView list = receipt.findViewById(R.id.recyclerview);
        waitForRows(list, 2);
        assertEquals("收货列表", text(receipt, R.id.tv_name));
        for (int brand = 0; brand < 2; brand++) {
            // Copies the loop counter into an effectively final local so the lambda below can
            // capture it.
            int row = brand;
            View line = line(list, row, 0);
            assertEquals("已发货", ((TextView) line.findViewById(R.id.cart_name2)).getText().toString());
            line.findViewById(R.id.red_tv).performClick();
            confirmDialog();
            // The line is fetched again inside the wait instead of reusing line, so the check
            // reads whichever view is bound after the change.
            waitFor(() -> "已收货".equals(((TextView) line(list, row, 0).findViewById(R.id.cart_name2)).getText().toString()));
        }
        // Only after the lines of both brands are received does the whole order reach status 5.
        assertEquals("5", status("205"));
        receipt.findViewById(R.id.back).performClick();
        // The back button sets result code 1111 on the receipt screen.
        assertEquals(1111, shadowOf(receipt).getResultCode());

        // Robolectric does not deliver the result by itself. It is handed to the detail with the
        // original intent so that it matches the pending request, and the detail then reloads to
        // 待评价.
        shadowOf(screen).receiveResult(started.intent, shadowOf(receipt).getResultCode(), shadowOf(receipt).getResultIntent());
        waitFor(() -> "待评价".equals(text(screen, R.id.detaikname)));
    }

    @Test
    public void aShippedLineOpensItsTrackingPage() {
        signIn("1");
        // Opened directly for order 204 with the logistics title; its single shipped line carries
        // a tracking link whose url ends with a mailNo query.
        ShopwuliulvActivity logistics = open(ShopwuliulvActivity.class, "order_id", "204", "order_name", "查看物流");
        RecyclerView list = logistics.findViewById(R.id.recyclerview);
        waitForRows(list, 1);
        line(list, 0, 0).findViewById(R.id.chakan_tv).performClick();
        Intent page = nextStarted();
        assertEquals(H5urlActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("mailNo=YT0000200204"));
    }

    @Test
    public void aRefusedCancelShowsTheServersMessage() {
        MyorderdetailActivity screen = detail("201");
        // The store is changed after the detail has loaded. The screen still offers cancel while
        // the server now refuses it, and the label keeps its earlier value.
        synchronized (store) {
            Map<String, Object> order = store.find("orders", "order_id", "201");
            order.put("status", "3");
        }
        screen.findViewById(R.id.chakan_wuliu).performClick();
        confirmDialog();
        waitFor(() -> "该订单不能取消".equals(toast()));
        assertEquals("待付款", text(screen, R.id.detaikname));
    }

    /** The view of line index of the brand at row, once laid out. */
    private static View line(RecyclerView list, int row, int index) {
        // rowView gives null until the brand row exists, hence the null check. getChildAt only
        // returns laid-out children, so the wait also needs more than index children.
        waitFor(() -> {
            ListView lines = rowView(list, row, R.id.cart_list);
            return lines != null && lines.getChildCount() > index;
        });
        return ((ListView) rowView(list, row, R.id.cart_list)).getChildAt(index);
    }
}
