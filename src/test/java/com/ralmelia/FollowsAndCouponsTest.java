/*
 * Opens the follow list and the coupon list for user 1 and checks their rows, the unfollow dialog,
 * and what each tap changes in the store.
 */
package com.ralmelia;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralmelia.host.Host;
import com.ralmelia.ui.activity.user.MyatterActivity;
import com.ralmelia.ui.activity.user.MyvipkaqActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My follow list and my coupons. */
public class FollowsAndCouponsTest extends ScreenTest {

    @Test
    public void theIconAsksThenUnfollowsAUserAndTheRowGoes() {
        signIn("1");
        MyatterActivity screen = open(MyatterActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 2);
        // The adapter counts one more item than it has data rows, so two follows give an item
        // count of three.
        assertEquals(2, list.getAdapter().getItemCount() - 1);
        assertEquals("Lily", rowText(list, 0, R.id.tv_username));
        rowView(list, 0, R.id.tv_huidu).performClick();
        // asked first, as the unfollow can't be undone
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("取消后不可恢复", ((TextView) ask.findViewById(R.id.tv_message2)).getText().toString().trim());
        ask.findViewById(R.id.commit).performClick();
        waitFor(() -> "取消成功".equals(toast()));
        waitFor(() -> list.getAdapter().getItemCount() - 1 == 1);
        // After the confirm, the first row is gone and the next follow moves up. The store row for
        // user 1's follow with care_type_id 3 and category 1 is deleted.
        assertEquals("阿杰", rowText(list, 0, R.id.tv_username));
        assertTrue(store.select("cares", c -> "1".equals(c.get("user_id")) && "3".equals(c.get("care_type_id"))
                && "1".equals(c.get("category"))).isEmpty());
    }

    @Test
    public void myUnusedCouponsAreListed() {
        synchronized (store) {
            // With coupon 3 given status 1, the list shows two rows, so a coupon with that status
            // is left out.
            store.find("my_coupons", "my_coupons_id", "3").put("status", "1");
        }
        signIn("1");
        MyvipkaqActivity screen = open(MyvipkaqActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 2);
        Host.settle(list);
        assertEquals(2, list.getAdapter().getItemCount() - 1);
        // Rows show the threshold form 满N减M, and tapping a row's button closes the list.
        assertTrue(rowText(list, 0, R.id.tv_price).matches("满\\d+减\\d+"));
        rowView(list, 0, R.id.tv_btm).performClick();
        assertTrue(screen.isFinishing());
    }
}
