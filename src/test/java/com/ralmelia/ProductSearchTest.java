/*
 * Drives the product search screens (SousuoActivity, Sousuo2Activity, Sousuo3Activity and
 * Sousuo4Actvity) through Robolectric against the store from ScreenTest. A word is typed into
 * ed_keyword and submitted either by an enter key event or by the editor's search action, and the
 * test then waits for rows or for the refresh spinner to stop. The list field holds whichever
 * RecyclerView the test last looked up, and rows() reads it, so each test assigns it before
 * counting. History checks query the store's "histories" table under the store's monitor. The
 * asserted counts and texts come from the store's data, such as six matches for 针织 and seven rows
 * for brand 1.
 */
package com.ralmelia;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmelia.ui.activity.home.NewShopdetailActivity;
import com.ralmelia.ui.activity.hulan.Sousuo2Activity;
import com.ralmelia.ui.activity.hulan.Sousuo3Activity;
import com.ralmelia.ui.activity.hulan.Sousuo4Actvity;
import com.ralmelia.ui.activity.hulan.SousuoActivity;
import com.ralmelia.util.FlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product search: by a typed word or a chip, its history, the picker and the brand search;
 * the keyboard's search key on these and the pictorial search.
 */
public class ProductSearchTest extends ScreenTest {

    /**
     * The list that rows() counts; rows() dereferences it, so a test or keyboardSearch must assign
     * it before the first call.
     */
    private RecyclerView list;

    private int rows() {
        // Subtracts one for the footer item the adapter keeps after the results, as waitForRows
        // also assumes, so six products give an item count of 7 and a result of 6.
        return list.getAdapter().getItemCount() - 1;
    }

    /** Types the word into the search box and presses enter. */
    private static void search(Activity screen, String word) {
        EditText box = screen.findViewById(R.id.ed_keyword);
        box.setText(word);
        // Only the ACTION_DOWN event of the enter key is dispatched; the screen has to start its
        // search on that event alone.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Searches the word with the soft keyboard's search key, which sends no key event; the rows. */
    private int keyboardSearch(Activity screen, String word) {
        EditText box = screen.findViewById(R.id.ed_keyword);
        box.setText(word);
        // Calls the box's editor action with IME_ACTION_SEARCH, which reaches the editor-action
        // listener rather than the key listener that search() uses.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Looked up after the search so that rows() counts this screen's list;
        // theKeyboardSearchKeySearchesOnEverySearchScreen calls this on four different screens.
        list = screen.findViewById(R.id.recyclerview);
        // Waits for the spinner to stop rather than for a row count, so a search that finds fewer
        // rows than expected still returns, and the caller's assertEquals reports the real number.
        waitFor(() -> !((SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        return rows();
    }

    private static FlowLayout chips(Activity screen, int id, int count) {
        FlowLayout chips = screen.findViewById(id);
        // Waits for exactly count children; a layout that settles at any other count fails the
        // wait after its 30-second limit.
        waitFor(() -> chips.getChildCount() == count);
        return chips;
    }

    private static TextView chip(FlowLayout chips, int index) {
        // Each chip is a child group whose text view is item_bt; index counts from 0 in layout
        // order.
        return ((ViewGroup) chips.getChildAt(index)).findViewById(R.id.item_bt);
    }

    private boolean historyHas(String userId, String word) {
        // Holds the store's monitor during the query so that it cannot interleave with other code
        // synchronized on the same store.
        synchronized (store) {
            // True when at least one history row matches both the user id and the word; calling
            // equals on the test's own non-null values means a row that lacks either field simply
            // does not match.
            return !store.select("histories", h -> userId.equals(h.get("user_id")) && word.equals(h.get("name"))).isEmpty();
        }
    }

    @Test
    public void aTypedWordFindsProductsAndGoesToTheHistory() {
        // Signs in user 1 because the final history assertion looks for that user's row.
        signIn("1");
        // An empty brand_id searches across every brand.
        SousuoActivity screen = open(SousuoActivity.class, "brand_id", "");
        list = screen.findViewById(R.id.recyclerview);
        search(screen, "针织");
        waitForRows(list, 6);
        assertEquals(6, rows());
        assertEquals("[现货]短款针织开衫", rowText(list, 0, R.id.tv_lvname));
        assertTrue(historyHas("1", "针织"));
        // The row at index 5 is the one opened; it must pass product 313 with flag "1" to the
        // detail screen.
        clickRow(list, 5);
        Intent started = nextStarted();
        assertEquals(NewShopdetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("313", started.getStringExtra("product_id"));
        assertEquals("1", started.getStringExtra("flag"));
    }

    @Test
    public void aHotChipSearchesWithinTheBrandAndASignedOutUserHasNoHistory() {
        // Not signed in, so the history layout must stay empty while the hot chips of flowlayout2
        // still load.
        SousuoActivity screen = open(SousuoActivity.class, "brand_id", "1");
        list = screen.findViewById(R.id.recyclerview);
        // Waits for all ten hot chips before taking the first one.
        TextView dresses = chip(chips(screen, R.id.flowlayout2, 10), 0);
        assertEquals("连衣裙", dresses.getText().toString());
        assertEquals(0, ((FlowLayout) screen.findViewById(R.id.flowlayout)).getChildCount());
        // One click both fills the box with the chip's text and searches within brand 1.
        dresses.performClick();
        waitForRows(list, 7);
        // the brand's seven of the fourteen dresses
        assertEquals(7, rows());
        // The keyword box shows the chip's text after the search.
        assertEquals("连衣裙", ((EditText) screen.findViewById(R.id.ed_keyword)).getText().toString());
    }

    @Test
    public void theHistoryIsShownAndCleared() {
        signIn("1");
        SousuoActivity screen = open(SousuoActivity.class, "brand_id", "");
        // User 1's history holds two entries, and 大衣 comes first.
        FlowLayout history = chips(screen, R.id.flowlayout, 2);
        assertEquals("大衣", chip(history, 0).getText().toString());
        // im_detal clears the history; the toast confirms the clear before the chips disappear.
        screen.findViewById(R.id.im_detal).performClick();
        waitFor(() -> "清空成功".equals(toast()));
        waitFor(() -> history.getChildCount() == 0);
        // Checks the store as well as the screen, so an entry that was in the history must be gone
        // from the table too.
        assertFalse(historyHas("1", "开衫"));
    }

    @Test
    public void thePickerReturnsTheCheckedProduct() {
        // Opened without extras, this screen works as a picker that returns one product to its
        // caller.
        Sousuo2Activity screen = open(Sousuo2Activity.class);
        list = screen.findViewById(R.id.recyclerview);
        search(screen, "风衣");
        waitForRows(list, 1);
        // Clicking a row checks its box, and the commit label then reads 确定.
        clickRow(list, 0);
        assertEquals("确定", ((TextView) screen.findViewById(R.id.tv_commiy)).getText().toString());
        assertTrue(((CheckBox) rowView(list, 0, R.id.cb_agree)).isChecked());
        // Leaving through back with a product checked returns result code 123 with the product's
        // id, name and logo, and finishes the screen.
        screen.findViewById(R.id.back).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(123, shadow.getResultCode());
        assertEquals("317", shadow.getResultIntent().getStringExtra("relevance_id"));
        assertEquals("双排扣风衣", shadow.getResultIntent().getStringExtra("relevance_name"));
        assertEquals("pic1.png", shadow.getResultIntent().getStringExtra("relevance_logo"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theBrandSearchOpensWithTheBrandNameThenSearchesANewWord() {
        // Sousuo3Activity searches its brand_name extra as soon as it opens, which gives the
        // brand's seven rows.
        Sousuo3Activity screen = open(Sousuo3Activity.class, "brand_name", "魔范");
        list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 7);
        assertEquals(7, rows());
        search(screen, "羊毛大衣");
        // Waits on an exact count instead of waitForRows because the list shrinks from seven to
        // one, and an at-least check would pass at once.
        waitFor(() -> rows() == 1);
        assertEquals("羊毛大衣", rowText(list, 0, R.id.tv_lvname));
    }

    @Test
    public void theKeyboardSearchKeySearchesOnEverySearchScreen() {
        // Each call opens a fresh screen; Sousuo4Actvity gives 2 rows for the same word that gives
        // 6 on SousuoActivity.
        assertEquals(6, keyboardSearch(open(SousuoActivity.class, "brand_id", ""), "针织"));
        assertEquals(1, keyboardSearch(open(Sousuo2Activity.class), "风衣"));
        Sousuo3Activity brandSearch = open(Sousuo3Activity.class, "brand_name", "魔范");
        // Lets the opening brand search finish first, so the keyword search does not race it.
        waitForRows(brandSearch.findViewById(R.id.recyclerview), 7);
        assertEquals(1, keyboardSearch(brandSearch, "羊毛大衣"));
        assertEquals(2, keyboardSearch(open(Sousuo4Actvity.class, "brand_id", ""), "针织"));
    }

    @Test
    public void anEmptyWordIsRefusedOnTheScreenAndByTheServer() {
        SousuoActivity screen = open(SousuoActivity.class, "brand_id", "");
        // An empty word is refused on the screen itself: a toast asks for a keyword and the list
        // container stays GONE.
        search(screen, "");
        waitFor(() -> "请输入搜索关键字".equals(toast()));
        assertEquals(View.GONE, screen.findViewById(R.id.swipe_refresh_layout).getVisibility());

        // An empty brand_name is still searched on open; the error toast comes back and the
        // spinner must stop afterward.
        Sousuo3Activity brandSearch = open(Sousuo3Activity.class, "brand_name", "");
        waitFor(() -> "搜索关键字不能为空".equals(toast()));
        assertFalse(((SwipeRefreshLayout) brandSearch.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    @Test
    public void clearingTheHistoryNeedsASignedInUser() {
        // Signed out, the clear button is refused during the click, so toast() is read without any
        // wait.
        SousuoActivity screen = open(SousuoActivity.class, "brand_id", "");
        screen.findViewById(R.id.im_detal).performClick();
        assertEquals("请先登录之后再进行操作", toast());
    }
}
