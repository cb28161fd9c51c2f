package com.ralmelia;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralmelia.bean.Couponsbean;
import com.ralmelia.host.Host;
import com.ralmelia.ui.activity.home.PpaidetailActivity;
import com.ralmelia.ui.activity.user.MyVipActivity;
import com.ralmelia.ui.activity.user.MyattershopActivity;
import com.ralmelia.ui.activity.user.MyfansActivity;
import com.ralmelia.ui.activity.user.MyjifenActivity;
import com.ralmelia.ui.activity.user.Myvipkaq2Activity;
import com.ralmelia.ui.activity.user.MyvipmxiLvActivity;
import com.ralmelia.ui.activity.user.UsernicknameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Followed brands, fans, points and growth, VIP coupons and pictures, the nickname. */
public class UserScreensTest extends ScreenTest {

    private boolean follows(String userId, String category, String target) {
        synchronized (store) {
            return !store.select("cares", c -> userId.equals(c.get("user_id")) && category.equals(c.get("category"))
                    && target.equals(c.get("care_type_id"))).isEmpty();
        }
    }

    @Test
    public void aFollowedBrandOpensTheBrandAndSharesItsOwnLink() {
        signIn("1");
        RecyclerView list = open(MyattershopActivity.class).findViewById(R.id.recyclerview);
        waitForRows(list, 2);
        // the pinned follow (care_id 3, brand 1) first
        assertEquals("拉美丽雅", rowText(list, 0, R.id.cart_name));
        clickRow(list, 0);
        Intent opened = nextStarted();
        assertEquals(PpaidetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("brand_id"));
        rowView(list, 0, R.id.Im_ock).performClick();
        rowView(list, 0, R.id.rlfx).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("Brand.html?brand_id=1&user_id=1"));
    }

    @Test
    public void theRowMenuPinsAndUnfollows() {
        signIn("1");
        RecyclerView list = open(MyattershopActivity.class).findViewById(R.id.recyclerview);
        waitForRows(list, 2);
        assertEquals("魔范", rowText(list, 1, R.id.cart_name));
        rowView(list, 1, R.id.Im_ock).performClick();
        assertEquals(View.VISIBLE, rowView(list, 1, R.id.ll1).getVisibility());
        rowView(list, 1, R.id.rlzhiding).performClick();
        // both pinned now: the newer follow comes first
        waitFor(() -> list.getAdapter().getItemCount() - 1 == 2 && "魔范".equals(rowText(list, 0, R.id.cart_name)));
        rowView(list, 0, R.id.Im_ock).performClick();
        rowView(list, 0, R.id.rlshanchu).performClick();
        waitFor(() -> list.getAdapter().getItemCount() - 1 == 1);
        assertEquals("拉美丽雅", rowText(list, 0, R.id.cart_name));
        assertFalse(follows("1", "2", "2"));
    }

    @Test
    public void theFanIconFollowsBackOrUnfollows() {
        signIn("1");
        RecyclerView list = open(MyfansActivity.class).findViewById(R.id.recyclerview);
        waitForRows(list, 2);
        assertEquals("Mia", rowText(list, 0, R.id.tv_username));
        assertEquals("阿杰", rowText(list, 1, R.id.tv_username));
        assertEquals(R.mipmap.jgztb2x, shadowOf(((ImageView) rowView(list, 0, R.id.tv_huidu)).getDrawable()).getCreatedFromResId());
        rowView(list, 0, R.id.tv_huidu).performClick();
        waitFor(() -> "关注成功".equals(toast()));
        assertTrue(follows("1", "1", "61"));
        waitFor(() -> list.getAdapter().getItemCount() - 1 == 2);
        waitFor(() -> shadowOf(((ImageView) rowView(list, 0, R.id.tv_huidu)).getDrawable()).getCreatedFromResId() == R.mipmap.hxgztb2x);
        rowView(list, 1, R.id.tv_huidu).performClick();
        waitFor(() -> "取消关注成功".equals(toast()));
        assertFalse(follows("1", "1", "2"));
    }

    @Test
    public void pointsShowTheUserHeaderAndThePointRecords() {
        signIn("1");
        RecyclerView list = open(MyjifenActivity.class).findViewById(R.id.recyclerview);
        waitForRows(list, 5);
        assertEquals("小美", rowText(list, 0, R.id.tv_username));
        assertEquals("314", rowText(list, 0, R.id.tv_userjifen));
        assertEquals("2358", rowText(list, 0, R.id.tv_userconnect));
        assertEquals(R.mipmap.k32x, shadowOf(((ImageView) rowView(list, 0, R.id.tv_userphone)).getDrawable()).getCreatedFromResId());
        assertEquals("签到", rowText(list, 1, R.id.tv_username));
        assertEquals("+5", rowText(list, 1, R.id.tv_time));
        assertEquals(View.GONE, rowView(list, 1, R.id.tv_userphone).getVisibility());
        assertEquals("积分抵扣", rowText(list, 2, R.id.tv_username));
        assertEquals("-50", rowText(list, 2, R.id.tv_time));
        assertEquals("订单编号：202604100001", rowText(list, 2, R.id.tv_userphone));
    }

    @Test
    public void growthRecordsAreListed() {
        signIn("1");
        RecyclerView list = open(MyvipmxiLvActivity.class).findViewById(R.id.recyclerview);
        waitForRows(list, 3);
        assertEquals(3, list.getAdapter().getItemCount() - 1);
        assertEquals("购买商品", rowText(list, 0, R.id.tv_username));
        assertEquals("+1999", rowText(list, 0, R.id.tv_time));
        assertEquals("新用户注册", rowText(list, 2, R.id.tv_username));
    }

    @Test
    public void signedOutThePointsScreenShowsTheServersMessage() {
        RecyclerView list = open(MyjifenActivity.class).findViewById(R.id.recyclerview);
        waitFor(() -> "请先登录".equals(toast()));
        assertEquals(1, list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void vipTabsListMyCouponsAndMyCatwalkPictures() {
        signIn("1");
        MyVipActivity screen = open(MyVipActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 3);
        assertEquals("满500减80", rowText(list, 0, R.id.tv_price));
        screen.findViewById(R.id.tv_btm2).performClick();
        waitFor(() -> list.getAdapter().getItemCount() - 1 == 2);
        assertTrue(rowView(list, 0, R.id.imzoux) instanceof ImageView);
        screen.findViewById(R.id.tv_btm1).performClick();
        waitFor(() -> list.getAdapter().getItemCount() - 1 == 3);
    }

    @Test
    public void aTabSwitchWhileTheOtherTabLoadsShowsOnlyTheNewTab() {
        signIn("1");
        MyVipActivity screen = open(MyVipActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 3);
        // back to the coupons before the pictures' answer lands
        screen.findViewById(R.id.tv_btm2).performClick();
        screen.findViewById(R.id.tv_btm1).performClick();
        waitForRows(list, 3);
        Host.settle(list);
        assertEquals(3, list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void aPickedCouponIsReturned() {
        // the held coupons as the caller passes them
        ArrayList<Couponsbean> coupons = new ArrayList<>();
        for (String[] held : new String[][]{{"3", "80", "500"}, {"2", "30", "200"}}) {
            Couponsbean c = new Couponsbean();
            c.setMy_coupons_id(held[0]);
            c.setSale_money(held[1]);
            c.setMeet_money(held[2]);
            coupons.add(c);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Myvipkaq2Activity.class);
        intent.putExtra("myCouponsList", coupons);
        Activity screen = Robolectric.buildActivity(Myvipkaq2Activity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 2);
        assertEquals("满200减30", rowText(list, 1, R.id.tv_price));
        clickRow(list, 1);
        assertEquals(112, shadowOf(screen).getResultCode());
        assertEquals("2", shadowOf(screen).getResultIntent().getStringExtra("my_coupons_id"));
        assertEquals("30", shadowOf(screen).getResultIntent().getStringExtra("sale_money"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theNicknameIsReturnedAndAnEmptyOneRefused() {
        UsernicknameActivity screen = open(UsernicknameActivity.class, "name", "小美");
        EditText field = screen.findViewById(R.id.ed_nickname);
        assertEquals("小美", field.getText().toString());
        field.setText("");
        screen.findViewById(R.id.commit).performClick();
        assertEquals("请输入", toast());
        assertFalse(screen.isFinishing());
        field.setText("美美");
        screen.findViewById(R.id.commit).performClick();
        assertEquals(110, shadowOf(screen).getResultCode());
        assertEquals("美美", shadowOf(screen).getResultIntent().getStringExtra("name"));
        assertTrue(screen.isFinishing());
    }
}
