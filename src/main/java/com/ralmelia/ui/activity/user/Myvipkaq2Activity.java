/*
 * Shows a list of coupons handed over by the launching intent and returns the one the user taps.
 * initView reads the "myCouponsList" extra, wraps a RecycleAdapter in a LuRecyclerViewAdapter and
 * fills the list in a single pass, with no paging or refresh listener. Tapping a row puts that
 * coupon's id and sale amount into a result intent with code 112 and finishes. The back button
 * finishes without setting a result.
 */
package com.ralmelia.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.Couponsbean;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Myvipkaq2Activity extends BaseActivity {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    RecycleAdapter recycleAdapter;
    private int mCurrentCounter = 0;
    //加载更多的对象
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    private List<Couponsbean>myCouponsList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activit_myatter;
    }

    @Override
    public void initView() {
        tvName.setText("VIP卡券");
        // The launching intent must carry a serializable list of Couponsbean under this key; if
        // the intent has no extras at all, getExtras returns null and this line throws.
        myCouponsList = (List<Couponsbean>)this.getIntent().getExtras().getSerializable("myCouponsList");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        // The wrapper is what supports the footer set below, and item clicks are registered on the
        // wrapper rather than on RecycleAdapter.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        // The whole list is added at once, so the list is complete after this call.
        recycleAdapter.addAll(myCouponsList);
        recyclerview.refreshComplete(10);
        // The data is already in place, so any swipe refresh indicator is turned off.
        swipeRefreshLayout.setRefreshing(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The tapped row is looked up in the adapter's own data list, which was filled
                // from myCouponsList.
                intent.putExtra("my_coupons_id", recycleAdapter.getDataList().get(position).getMy_coupons_id());
                intent.putExtra("sale_money", recycleAdapter.getDataList().get(position).getSale_money());
                // The calling screen must check for result code 112 to read my_coupons_id and
                // sale_money.
                setResult(112, intent);
                finish();
            }
        });

    }

    /**
     * Binds each Couponsbean into an activity_vipitem row and shows its sale amount, its threshold
     * text and its validity period.
     */
    public class RecycleAdapter extends ListBaseAdapter<Couponsbean> {
        private Context context;
        private List<Couponsbean> menu = new ArrayList<Couponsbean>();

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_vipitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // menu is reassigned to the adapter's current data on each bind, so the empty
            // ArrayList it starts with is never read.
            menu = getDataList();
            TextView tv_vipname = holder.getView(R.id.tv_vipname);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_btm = holder.getView(R.id.tv_btm);
            tv_vipname.setText(menu.get(position).getSale_money());
            // With a meet amount of 100 and a sale amount of 10, this shows "满100减10".
            tv_price.setText("满" + menu.get(position).getMeet_money() + "减" + menu.get(position).getSale_money());
            tv_time.setText("有效期：" + menu.get(position).getValidtime());

        }
    }


    /**
     * The click is actually wired by the generated injector, which calls this method when back is
     * tapped.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
