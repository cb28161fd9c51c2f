/*
 * Opens MainActivity, whose messages tab lists user 1's messages under a fixed top row. It checks
 * the rows, where each tap leads, paging on scroll, and how a refused or failed call ends.
 * openMain keeps the screen and its RecyclerView in fields for each test.
 */
package com.ralmelia;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.ralmelia.ui.activity.massage.HbMassageLvActivity;
import com.ralmelia.ui.activity.massage.MassagextListActivity;
import com.ralmelia.ui.activity.massage.WuLiumassageLvActivity;
import com.ralmelia.ui.activity.user.MyatterActivity;
import com.ralmelia.ui.activity.user.MyvipkaqActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The messages tab that MainActivity opens on. */
public class MessagesTabTest extends ScreenTest {

    private MainActivity main;
    private RecyclerView list;

    private void openMain() {
        main = open(MainActivity.class);
        list = main.findViewById(R.id.recyclerview);
    }

    @Test
    public void showsTheUsersNewestMessagesBelowTheTopRow() {
        signIn("1");
        openMain();
        // Eleven rows are the top row plus the first page of ten messages, and row 1 holds the
        // newest.
        waitForRows(list, 11);
        assertEquals("优惠券到账", rowText(list, 1, R.id.tv_username));
        assertEquals("2026-10-30 11:55:00", rowText(list, 1, R.id.tv_time));
    }

    @Test
    public void aRowOpensTheScreenOfItsOwnType() {
        signIn("1");
        openMain();
        waitForRows(list, 11);
        // rows 1..4 of the seed's newest messages: coupon, pictorial, logistics, system
        List<Class<?>> opened = Arrays.asList(MyvipkaqActivity.class, HbMassageLvActivity.class,
                WuLiumassageLvActivity.class, MassagextListActivity.class);
        for (int row = 1; row <= 4; row++) {
            clickRow(list, row);
            // Each click is checked against the next started intent, so every row must start
            // exactly one screen.
            assertEquals(opened.get(row - 1).getName(), nextStarted().getComponent().getClassName());
        }
        clickRow(list, 0);
        // The top row itself starts nothing; only its inner buttons do.
        assertNull(nextStarted());
    }

    @Test
    public void theTopRowAndTheIconOpenTheirScreens() {
        signIn("1");
        openMain();
        waitForRows(list, 1);
        rowView(list, 0, R.id.ll_llbt1).performClick();
        assertEquals(WuLiumassageLvActivity.class.getName(), nextStarted().getComponent().getClassName());
        rowView(list, 0, R.id.ll_llbt2).performClick();
        assertEquals(MassagextListActivity.class.getName(), nextStarted().getComponent().getClassName());
        rowView(list, 0, R.id.ll_ll3).performClick();
        assertEquals(HbMassageLvActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The settings icon in the title opens the follow list.
        main.findViewById(R.id.Im_setting).performClick();
        assertEquals(MyatterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void scrollingLoadsEveryPageThenStops() {
        signIn("1");
        openMain();
        waitForRows(list, 10);
        scrollToTheEnd(list, 5);
        // 25 messages of user 1 in pages of 10, and the top row
        assertEquals(26, list.getAdapter().getItemCount() - 1);
        // The last row, 25, holds the oldest message and still opens the system message list.
        assertEquals("系统通知1", rowText(list, 25, R.id.tv_username));
        clickRow(list, 25);
        assertEquals(MassagextListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRefusedCallIsToldAndTheSpinnerStops() {
        openMain();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        waitFor(() -> "请先登录".equals(toast()));
        // Without a signed-in user the server refuses: the toast shows, the spinner stops, and
        // only the top row is left besides the adapter's extra item.
        assertFalse(swipe.isRefreshing());
        assertEquals(1, list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void aFailedCallStopsTheSpinner() {
        signIn("1");
        ((HttpServer) System.getProperties().get("stub.server")).removeContext("/");
        openMain();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(1, list.getAdapter().getItemCount() - 1);
        assertNull(toast());
    }
}
