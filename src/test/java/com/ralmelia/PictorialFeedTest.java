/*
 * Checks the pictorial feed in the main screen's third tab, a single pictorial's page and the
 * all-comments list, against the shared store. openFeed keeps the feed RecyclerView in a field
 * once its first page is bound; signed-in tests call signIn before it. Each follow, like or
 * comment action is awaited through its toast. The row's text is then checked, and count confirms
 * the record the action wrote for the user.
 */
package com.ralmelia;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelia.host.Host;
import com.ralmelia.ui.activity.home.NewShopdetai2lActivity;
import com.ralmelia.ui.activity.home.NewShopdetailActivity;
import com.ralmelia.ui.activity.hulan.HulanissueLvActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The pictorial feed tab of MainActivity, one pictorial, and all comments of one. */
public class PictorialFeedTest extends ScreenTest {

    /**
     * Set by openFeed and null until it runs.
     */
    private RecyclerView feed;

    /** Opens the feed tab of the tag "穿搭". */
    private void openFeed() {
        MainActivity main = open(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(2).performClick();
        feed = main.findViewById(R.id.recyclerview);
        // Waiting for 10 rows makes sure the first page is bound before row 0 is read.
        waitForRows(feed, 10);
    }

    private int count(String table, String field, String value, String userId) {
        synchronized (store) {
            // Counts rows whose field equals value for the user. Rows with category 1 are left
            // out, so records of that category never count.
            return store.select(table, r -> value.equals(r.get(field)) && userId.equals(r.get("user_id"))
                    && !"1".equals(r.get("category"))).size();
        }
    }

    @Test
    public void theFeedShowsAPictorialWithItsSeriesAndRepliesThenPagesToTheEnd() {
        openFeed();
        assertEquals("蓝铃", rowText(feed, 0, R.id.tv_username));
        // Row 0 reports 4 replies in all, while its inline list holds only 3 of them.
        assertEquals("共4条回复", rowText(feed, 0, R.id.tv_num));
        assertEquals("2", rowText(feed, 0, R.id.tv_zan));
        assertEquals(3, ((ListView) rowView(feed, 0, R.id.lv_huifu)).getAdapter().getCount());
        ViewGroup pictures = rowView(feed, 0, R.id.userphoto);
        // Every picture must be laid out with a positive width, so a collapsed child fails the
        // test.
        assertTrue(pictures.getChildCount() > 1);
        for (int i = 0; i < pictures.getChildCount(); i++) {
            assertTrue(pictures.getChildAt(i).getWidth() > 0);
        }
        RecyclerView products = rowView(feed, 0, R.id.recyclerview);
        // The third product of the pictorial's series opens product 318.
        clickRow(products, 2);
        Intent started = nextStarted();
        assertEquals(NewShopdetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("318", started.getStringExtra("product_id"));
        // The adapter holds one item more than the pictorials, hence the minus 1 below.
        scrollToTheEnd(feed, 3);
        // 12 pictorials of the tag in pages of 10
        assertEquals(12, feed.getAdapter().getItemCount() - 1);
        assertTrue(rowText(feed, 11, R.id.tv_telte).startsWith("碎花连衣裙的春日穿搭"));
    }

    @Test
    public void followAndLikeChangeTheRowAndTheStore() {
        signIn("1");
        openFeed();
        // tv_huidu toggles following. The first click adds one cares row with care_type_id 3 for
        // user 1, and the last click below removes it.
        rowView(feed, 0, R.id.tv_huidu).performClick();
        waitFor(() -> "关注成功".equals(toast()));
        assertEquals(1, count("cares", "care_type_id", "3", "1"));
        // tv_zan toggles the like. The count goes from 2 to 3 with a goods row for pictorial 512,
        // then back to 2.
        rowView(feed, 0, R.id.tv_zan).performClick();
        waitFor(() -> "点赞成功".equals(toast()));
        assertEquals("3", rowText(feed, 0, R.id.tv_zan));
        assertEquals(1, count("goods", "pictorial_id", "512", "1"));
        rowView(feed, 0, R.id.tv_zan).performClick();
        waitFor(() -> "取消点赞成功".equals(toast()));
        assertEquals("2", rowText(feed, 0, R.id.tv_zan));
        rowView(feed, 0, R.id.tv_huidu).performClick();
        waitFor(() -> "取消关注成功".equals(toast()));
        assertEquals(0, count("cares", "care_type_id", "3", "1"));
    }

    @Test
    public void aReplyIsAppendedInPlaceAndAllCommentsShowIt() {
        signIn("1");
        openFeed();
        EditText box = rowView(feed, 0, R.id.ed_username);
        box.setText("好看");
        // onEditorAction with IME_ACTION_SEND stands in for the send key on the row's reply box.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> "评论成功".equals(toast()));
        ListView replies = rowView(feed, 0, R.id.lv_huifu);
        // The reply is appended to the inline list without reloading the feed, so it becomes the
        // fourth item at index 3.
        assertEquals(4, replies.getAdapter().getCount());
        assertEquals("好看", ((TextView) replies.getAdapter().getView(3, null, replies).findViewById(R.id.reply_text)).getText().toString());
        assertEquals(1, count("comments", "content", "好看", "1"));
        rowView(feed, 0, R.id.tv_numLIST).performClick();
        Intent started = nextStarted();
        assertEquals(HulanissueLvActivity.class.getName(), started.getComponent().getClassName());
        // The all-comments link passes the pictorial id 512 as comments_type_id.
        assertEquals("512", started.getStringExtra("comments_type_id"));
    }

    @Test
    public void allCommentsArePagedAndTakeANewOne() {
        signIn("2");
        HulanissueLvActivity screen = open(HulanissueLvActivity.class, "comments_type_id", "512");
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 4);
        assertEquals("颜色很温柔", rowText(list, 0, R.id.tv_lvname));
        assertEquals("阿杰:", rowText(list, 0, R.id.ed_username));
        EditText box = screen.findViewById(R.id.ed_username);
        box.setText("第五条");
        // This screen's box takes IME_ACTION_SEARCH as its send.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "评论成功".equals(toast()));
        waitForRows(list, 5);
        // After posting, the list holds 5 rows and the new comment is at row 0, so the newest
        // comment is listed first.
        assertEquals("第五条", rowText(list, 0, R.id.tv_lvname));
    }

    @Test
    public void thePictorialReloadsAfterALikeAndOpensItsComments() {
        signIn("1");
        NewShopdetai2lActivity screen = open(NewShopdetai2lActivity.class, "pictorial_id", "512");
        TextView likes = screen.findViewById(R.id.tv_zan);
        // A like count of 2 is the sign the page has loaded.
        waitFor(() -> "2".equals(likes.getText().toString()));
        assertEquals("早春通勤穿搭第1期", ((TextView) screen.findViewById(R.id.tv_telete)).getText().toString());
        likes.performClick();
        // After the like, the count shown rises from 2 to 3 and the store holds one like by user
        // 1.
        waitFor(() -> "3".equals(likes.getText().toString()));
        assertEquals(1, count("goods", "pictorial_id", "512", "1"));
        screen.findViewById(R.id.tv_numLIST).performClick();
        assertEquals("512", nextStarted().getStringExtra("comments_type_id"));
    }

    @Test
    public void signedOutActionsAreRefused() {
        // Without signIn, following shows the sign-in toast at once and the comments link starts
        // nothing. The like's toast is read only after Host.settle, and the count stays at 2.
        openFeed();
        rowView(feed, 0, R.id.tv_huidu).performClick();
        assertEquals("请先登录之后再进行操作", toast());
        rowView(feed, 0, R.id.tv_numLIST).performClick();
        assertNull(nextStarted());
        rowView(feed, 0, R.id.tv_zan).performClick();
        Host.settle(feed);
        assertEquals("请先登录之后再进行操作", toast());
        assertEquals("2", rowText(feed, 0, R.id.tv_zan));
    }
}
