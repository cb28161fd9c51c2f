/*
 * Shows the user's own coupons from getMyCouponsList as a paged list with pull-to-refresh; the
 * button on any row closes the screen. initView sets up the refresh and load-more listeners and
 * the adapter chain, then calls onRefresh. Both refresh and load-more go through sellerAdd, which
 * shares the page counter mCurrentCounter and the request number mRequest with its response
 * callbacks, so only the latest request updates the list.
 */
package com.ralmelia.ui.activity.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.Couponsbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyvipkaqActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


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
    /**
     * Page number sent with each request: 0 after onRefresh, counted up by load-more.
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;
    private List<Couponsbean> myCouponsList;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Most recent page returned by a successful request, appended to recycleAdapter.
     */
    private List<Couponsbean> list = new ArrayList<>();
    /**
     * Preferences file mofanUserInfo, read for APPUSER_ID on each request; initView sets it before
     * its first onRefresh.
     */
    private SharedPreferences sp;
    /**
     * Owns the row data; mLuRecyclerViewAdapter wraps it for the recycler view.
     */
    RecycleAdapter recycleAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activit_myatter;
    }

    /**
     * sp and recycleAdapter are created before the final onRefresh, which needs both.
     */
    @Override
    public void initView() {
        tvName.setText("VIP卡券");
        sp = getSharedPreferences("mofanUserInfo", MODE_PRIVATE);
        //初始化下拉刷新
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        //设置底部加载颜色
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        //设置底部加载文字提示
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        //设置加载更多监听
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is bumped before the request so it asks for the next page. A refresh
                // sends page 0, and the first load-more sends page 1; a failed one steps it back.
                mCurrentCounter++;
                sellerAdd(1);

            }
        });
        // The first page loads as soon as the view is set up.
        onRefresh();
    }



    @Override
    public void initData() {
    }

    /**
     * Resets the page to 0 and empties the adapter so the fresh first page replaces the old rows;
     * the spinners switched on here are switched off by sellerAdd's callbacks.
     */
    @Override
    public void onRefresh() {
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);

    }

    /**
     * Requests page mCurrentCounter with 10 items for the stored user; jia is 0 from onRefresh and
     * 1 from load-more, and only matters when the call fails, where 1 steps the page back.
     */
    private void sellerAdd(final int jia) {
        // 1.添加数据，使用TreeMap就是为了排序
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("count","10");
        map.put("page",""+mCurrentCounter);
        // sign is built from the entries already in the map, so it must be the last one put.
        map.put("sign", GlobalParams.encrypt(map));
        // A newer call raises mRequest, so both callbacks can tell that this answer is stale and
        // skip it; for instance, a refresh started during a load-more leaves the load-more's
        // number behind.
        final int request = ++mRequest;
        // 2.拼装观察者与响应者，封装的Response
        new RxHttp<Base2Result<Couponsbean>>().send(ApiManager.getService().getMyCouponsList(map), new Response<Base2Result<Couponsbean>>(this, false, "") {
            @Override
            public void onNext(Base2Result<Couponsbean> result) {
                super.onNext(result);
                if (request != mRequest) {
                    return;
                }
                // recyclerview becomes null when the injector's reset runs, so a late answer ends
                // here.
                if (recyclerview == null) {
                    return;
                }
                if (result.code.toString().equals("0")) {
                    list = result.data;
                    if (jia == 0) {
                        // Either way the page is appended; the 10 in refreshComplete is the same
                        // count the request asked for.
                        recycleAdapter.addAll(list);
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        recycleAdapter.addAll(list);
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else {
                    toastLong(""+result.msg);
                    // A failed load-more lowers the counter so the next attempt asks for that page
                    // again.
                    if (jia == 1) {
                        mCurrentCounter--;
                    }
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            // Handled like a failure code, minus the message, and skipped when a newer request
            // exists.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (request != mRequest) {
                    return;
                }
                if (recyclerview != null) {
                    if (jia == 1) {
                        mCurrentCounter--;
                    }
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Shows one coupon per row with the activity_vipitem layout.
     */
    public class RecycleAdapter extends ListBaseAdapter<Couponsbean> {
        private List<Couponsbean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_vipitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // Refreshed from getDataList() on every bind before the row is read.
            menu = getDataList();
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_vipname = holder.getView(R.id.tv_vipname);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_btm = holder.getView(R.id.tv_btm);
            tv_vipname.setText(menu.get(position).getSale_money());
            // Shows 满{meet}减{sale}; for example, meet money 200 and sale money 20 give 满200减20.
            tv_price.setText("满"+menu.get(position).getMeet_money()+"减"+menu.get(position).getSale_money());
            tv_time.setText("有效期："+menu.get(position).getValidtime());
            // On this screen the row button just closes it, without setting a result.
            tv_btm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

}
