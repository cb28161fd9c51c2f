package com.ralmelia;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralmelia.host.Host;
import com.ralmelia.server.ShopServer;
import com.ralmelia.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens of the app against a fresh server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected Store store;

    @Before
    public void startServer() {
        store = ShopServer.start();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    protected void signIn(String userId) {
        Host.signIn(store.user(userId));
    }

    /** Opens the activity with string extras given as key, value, key, value ... */
    protected <T extends Activity> T open(Class<T> type, String... extras) {
        return start(type, extras).get();
    }

    /** Opens the activity as open does, keeping its controller to drive its life cycle. */
    protected <T extends Activity> ActivityController<T> start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected static void waitFor(BooleanSupplier condition) {
        assertTrue("timed out", Host.idleUntil(condition, 30000));
    }

    /** Waits until the list has at least count rows in its inner adapter (the footer aside). */
    protected static void waitForRows(RecyclerView list, int count) {
        waitFor(() -> list.getAdapter().getItemCount() - 1 >= count);
    }

    /** Scrolls to the list's last row the given number of times, letting each load-more land. */
    protected static void scrollToTheEnd(RecyclerView list, int times) {
        for (int i = 0; i < times; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Host.settle(list);
        }
    }

    /** Clicks the row at the adapter position, scrolling it into view first. */
    protected static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected static <T extends View> T rowView(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) rowView(list, position, id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the last toast shown, or null. */
    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.nam_tos)).getText().toString();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
