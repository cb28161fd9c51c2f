/*
 * Two groups of tests share this class: the sign-in calendar NewRiliActivity, and the third-party
 * account login forget3Activity opened with tag 1 and an open_id. The calendar is opened with a
 * qiandaobean built in the shape app_sign/getList gives, carrying today's signed flag and a list
 * of dates, and it then shows the calendar row above recommended products. The login tests drive
 * the area-code picker, the code button, the email tab and the commit. They read the sent code
 * from the store's codes table and read the result from the app's mofanUserInfo preferences and
 * the store. The screen and login fields are set only by openLogin and are used only by the login
 * tests.
 */
package com.ralmelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelia.bean.qiandaobean;
import com.ralmelia.bean.signListbean;
import com.ralmelia.ui.activity.home.NewShopdetailActivity;
import com.ralmelia.ui.activity.login.PhoneCodeActivity;
import com.ralmelia.ui.activity.login.forget3Activity;
import com.ralmelia.ui.activity.user.NewRiliActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in calendar and the phone (or email) login of a third-party account. */
public class SignInAndLoginTest extends ScreenTest {

    /**
     * SIGNED below takes day 1 of this month, or day 2 when today is the 1st, so it is never today
     * and the calendar has two distinct days to mark.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /** Another day of this month. */
    private static final LocalDate SIGNED = TODAY.withDayOfMonth(TODAY.getDayOfMonth() == 1 ? 2 : 1);

    /** Opens the calendar with the extras of the user's sign-ins as app_sign/getList gives them. */
    private NewRiliActivity openCalendar(String issign, LocalDate... days) {
        qiandaobean signs = new qiandaobean();
        signs.setIs_sign(issign);
        // sign_days is the number of dates passed, which the calendar shows as the running total,
        // 1 in the first test.
        signs.setSign_days(String.valueOf(days.length));
        signs.setSignList(new ArrayList<>());
        for (LocalDate day : days) {
            signListbean s = new signListbean();
            // LocalDate.toString gives the ISO form, for example 2024-03-01, as the creation time.
            s.setCreatetime(day.toString());
            signs.getSignList().add(s);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewRiliActivity.class);
        intent.putExtra("issign", issign);
        intent.putExtra("signlist", signs);
        // Built here rather than through ScreenTest.start, because start passes only string extras
        // and this screen needs the qiandaobean.
        return Robolectric.buildActivity(NewRiliActivity.class, intent).setup().get();
    }

    private int signs(String userId) {
        synchronized (store) {
            // Counts all of the user's sign rows, including any already in the store: user 1 has
            // one before signing and two after.
            return store.select("signs", r -> userId.equals(r.get("user_id"))).size();
        }
    }

    @Test
    public void theCalendarMarksSignedDaysAndTodayAndSignsIn() {
        signIn("1");
        // issign "0" means not signed today; SIGNED is the single earlier sign-in.
        NewRiliActivity screen = openCalendar("0", SIGNED);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 5);
        assertEquals("您已累计签到  1天", rowText(list, 0, R.id.title_name));
        assertEquals(String.format("%d年%02d月", TODAY.getYear(), TODAY.getMonthValue()), rowText(list, 0, R.id.title));
        ViewGroup calendar = rowView(list, 0, R.id.calendarDateView);
        Set<String> marked = new TreeSet<>();
        // Collects the visible marker texts across every day cell; the set must be exactly today's
        // and SIGNED's day numbers.
        for (int i = 0; i < calendar.getChildCount(); i++) {
            TextView marker = calendar.getChildAt(i).findViewById(R.id.Im_tilte);
            if (marker.getVisibility() == View.VISIBLE) {
                marked.add(marker.getText().toString());
            }
        }
        assertEquals(new TreeSet<>(java.util.Arrays.asList("" + TODAY.getDayOfMonth(), "" + SIGNED.getDayOfMonth())), marked);
        TextView signIn = rowView(list, 0, R.id.comnit2);
        assertEquals("点击签到", signIn.getText().toString());
        // Signing in finishes the screen, shows the +5 points toast and stores a second sign row
        // for user 1.
        signIn.performClick();
        waitFor(screen::isFinishing);
        assertEquals("签到成功，积分+5", toast());
        assertEquals(2, signs("1"));
    }

    @Test
    public void aRecommendedProductOpensItsDetail() {
        signIn("1");
        RecyclerView list = openCalendar("0").findViewById(R.id.recyclerview);
        waitForRows(list, 5);
        // below the calendar row, the newest recommended product first
        clickRow(list, 1);
        Intent opened = nextStarted();
        assertEquals(NewShopdetailActivity.class.getName(), opened.getComponent().getClassName());
        // The newest recommended product is 105, opened with flag "1".
        assertEquals("105", opened.getStringExtra("product_id"));
        assertEquals("1", opened.getStringExtra("flag"));
        clickRow(list, 0);
        // nextStarted consumed the earlier intent, so null means that clicking the calendar row
        // started nothing.
        assertNull(nextStarted());
    }

    @Test
    public void signingInTwiceADayIsRefused() {
        signIn("1");
        // Signs in once today, then opens a second calendar with issign "1" and today listed, as
        // the app would after that sign-in.
        NewRiliActivity screen = openCalendar("0");
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 1);
        rowView(list, 0, R.id.comnit2).performClick();
        waitFor(screen::isFinishing);
        NewRiliActivity again = openCalendar("1", TODAY);
        RecyclerView list2 = again.findViewById(R.id.recyclerview);
        waitForRows(list2, 1);
        TextView signIn = rowView(list2, 0, R.id.comnit2);
        assertEquals("已签到", signIn.getText().toString());
        signIn.performClick();
        // Tapping the 已签到 button still brings the refusal toast; the screen stays open and the
        // count stays at 2.
        waitFor(() -> "今天已签到".equals(toast()));
        assertFalse(again.isFinishing());
        assertEquals(2, signs("1"));
    }

    /**
     * The login screen's controller, kept so that a test can destroy the screen.
     */
    private ActivityController<forget3Activity> screen;
    private forget3Activity login;

    private void openLogin() {
        // tag "1" and the open id of the third-party account that a successful login binds to the
        // user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), forget3Activity.class)
                .putExtra("tag", "1").putExtra("open_id", "wx-open-7");
        screen = Robolectric.buildActivity(forget3Activity.class, intent).setup();
        login = screen.get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
    }

    private String sentCode(String phone) {
        synchronized (store) {
            Map<String, Object> row = store.find("codes", "phone", phone);
            // Null when no code row exists for that phone or email, so a wait can poll until one
            // is sent.
            return row == null ? null : (String) row.get("code");
        }
    }

    private static SharedPreferences prefs() {
        // The preferences file where the app keeps the signed-in user's id, phone and nickname.
        return RuntimeEnvironment.getApplication().getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
    }

    @Test
    public void aPhoneWithAnAreaCodeAndTheSentCodeLogsInANewUser() {
        openLogin();
        // Tapping the area code starts PhoneCodeActivity for a result.
        click(R.id.tv_codephone);
        Intent pick = nextStarted();
        assertEquals(PhoneCodeActivity.class.getName(), pick.getComponent().getClassName());
        Activity codes = Robolectric.buildActivity(PhoneCodeActivity.class, pick).setup().get();
        ListView areas = codes.findViewById(R.id.list);
        // Position 1 of the picker's list is area code 852, which comes back in the "terr" extra.
        areas.performItemClick(null, 1, 1);
        Intent picked = shadowOf(codes).getResultIntent();
        assertEquals("852", picked.getStringExtra("terr"));
        // The result is handed back by hand with the original intent, and the label then shows
        // +852.
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals("+852", ((TextView) login.findViewById(R.id.tv_codephone)).getText().toString());

        type(R.id.et_phone, "61234567");
        click(R.id.bt_getAuthCode);
        waitFor(() -> "验证码已发送".equals(toast()));
        TextView send = login.findViewById(R.id.bt_getAuthCode);
        // After a sent code the button counts down, with its text ending in 秒.
        assertTrue(send.getText().toString().endsWith("秒"));
        type(R.id.fg_code, sentCode("61234567"));
        click(R.id.comnit);
        waitFor(login::isFinishing);
        // A successful login finishes the screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        String userId = prefs().getString("APPUSER_ID", "");
        assertEquals("61234567", prefs().getString("PHONE", ""));
        synchronized (store) {
            assertEquals("61234567", store.user(userId).get("phone"));
            // A new user is created with the phone, and the open id is bound to that user's id.
            assertEquals(userId, store.find("open_ids", "open_id", "wx-open-7").get("user_id"));
        }
        // The code countdown ends with the screen, before it touches the unbound button.
        screen.destroy();
        // Advances the main looper 61 seconds so that any countdown callbacks still queued run
        // inside this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    @Test
    public void theEmailTabLogsInTheUserOfThatAddress() {
        synchronized (store) {
            // Gives user 2 an email address in the phone field, so that the email tab finds that
            // user.
            store.user("2").put("phone", "jie@example.com");
        }
        openLogin();
        // tv_btm2 switches to the email tab, whose input is et_phone2.
        click(R.id.tv_btm2);
        type(R.id.et_phone2, "jie@example.com");
        click(R.id.bt_getAuthCode);
        waitFor(() -> "验证码已发送".equals(toast()));
        type(R.id.fg_code, sentCode("jie@example.com"));
        click(R.id.comnit);
        waitFor(login::isFinishing);
        assertEquals("2", prefs().getString("APPUSER_ID", ""));
        assertEquals("阿杰", prefs().getString("nikename", ""));
    }

    @Test
    public void aWrongCodeIsRefused() {
        openLogin();
        type(R.id.et_phone, "13800000001");
        click(R.id.bt_getAuthCode);
        waitFor(() -> sentCode("13800000001") != null);
        String code = sentCode("13800000001");
        // Changes only the first digit: 9 becomes 0 and any other digit becomes 9, so 123456 turns
        // into 923456 and 912345 into 012345, and the typed code always differs from the sent one.
        type(R.id.fg_code, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        click(R.id.comnit);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
        // No user id is stored after the refusal.
        assertEquals("", prefs().getString("APPUSER_ID", ""));
    }

    @Test
    public void emptyFieldsAreAskedFor() {
        openLogin();
        // Each empty field is refused during the click, phone first and then the code; the toasts
        // are read without waiting.
        click(R.id.comnit);
        assertEquals("请输入手机号", toast());
        click(R.id.bt_getAuthCode);
        assertEquals("请输入正确的手机号码", toast());
        type(R.id.et_phone, "13800000001");
        click(R.id.comnit);
        assertEquals("请输入短信验证码", toast());
        click(R.id.tv_btm2);
        click(R.id.bt_getAuthCode);
        assertEquals("请输入您的邮箱号", toast());
        synchronized (store) {
            // None of these refusals wrote a code row.
            assertTrue(store.table("codes").isEmpty());
        }
    }

    @Test
    public void aRefusedCodeRequestShowsTheMessageAndStartsNoCountdown() {
        openLogin();
        // "13a" is refused with the format message, and the button keeps its 发送验证码 label because
        // no countdown starts.
        type(R.id.et_phone, "13a");
        click(R.id.bt_getAuthCode);
        waitFor(() -> "手机号格式不正确".equals(toast()));
        assertEquals("发送验证码", ((TextView) login.findViewById(R.id.bt_getAuthCode)).getText().toString());
    }
}
