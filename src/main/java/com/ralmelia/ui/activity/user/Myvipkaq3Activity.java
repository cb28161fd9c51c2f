/*
 * Shows a paged, pull-to-refresh list of coupons from getCouponsList, lets the user claim a coupon
 * from its row, and hands a tapped coupon's id and sale money back to the caller with result code
 * 113. initView wires the refresh listener, the RecycleAdapter wrapped in a LuRecyclerViewAdapter,
 * and the load-more and item-click listeners, then starts with onRefresh. Refresh and load-more
 * both go through sellerAdd, which shares the page counter mCurrentCounter and the request number
 * mRequest with its callbacks, so answers to superseded calls are dropped. Claims go through
 * claimCoupon, which sets the row's is_get flag once the server accepts.
 */
package com.ralmelia.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.Couponsbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Myvipkaq3Activity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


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
     * Page sent with each list request: set to 0 by onRefresh, raised by one before each load-more
     * and lowered again when that load-more fails.
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;
    private List<Couponsbean> myCouponsList;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Last page returned by a successful list request; its items are appended to recycleAdapter.
     */
    private List<Couponsbean> list = new ArrayList<>();
    /**
     * Preferences file mofanUserInfo, read for APPUSER_ID by every request; it is assigned in
     * initView before the first request goes out.
     */
    private SharedPreferences sp;
    /**
     * Holds the rows; mLuRecyclerViewAdapter wraps it, and the item-click handler indexes its data
     * list with the position it is given.
     */
    RecycleAdapter recycleAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activit_myatter;
    }

    /**
     * Order matters here: sp and recycleAdapter must be set before the closing onRefresh call,
     * since sellerAdd reads sp and onRefresh clears recycleAdapter.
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
                // Raised before the call so the request names the next page: after a refresh has
                // loaded page 0, the first load-more asks for page 1.
                mCurrentCounter++;
                sellerAdd(1);

            }
        });
        // A tap returns the tapped coupon to the caller: my_coupons_id and sale_money go into the
        // result with code 113, and the screen closes.
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("my_coupons_id", recycleAdapter.getDataList().get(position).getCoupons_id());
                intent.putExtra("sale_money", recycleAdapter.getDataList().get(position).getSale_money());
                setResult(113, intent);
                finish();
            }
        });
        // Loads page 0 as soon as the screen is built.
        onRefresh();
    }


    @Override
    public void initData() {
    }

    /**
     * Emptying the adapter before sellerAdd(0) makes the first page replace the old rows instead
     * of following them; both spinners turned on here are turned off in the response handlers.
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
     * jia is 0 for a pull-to-refresh and 1 for load-more, but both take the same path. The request
     * carries user_id, the page (mCurrentCounter, from 0), a count of 10 and sign. A load-more that
     * fails steps the page back.
     */
    private void sellerAdd(final int jia) {
        // 1.添加数据，使用TreeMap就是为了排序
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("count", "10");
        map.put("page", "" + mCurrentCounter);
        // sign is computed from the map as it stands, so every other parameter has to be put
        // before this line.
        map.put("sign", GlobalParams.encrypt(map));
        // Each call takes a new number, and the callbacks compare it with mRequest to ignore an
        // answer that a later call has superseded. Example: a load-more takes 2, a pull-to-refresh
        // then takes 3, and when the load-more answer arrives 2 != 3, so it is dropped.
        final int request = ++mRequest;
        // 2.拼装观察者与响应者，封装的Response
        new RxHttp<Base2Result<Couponsbean>>().send(ApiManager.getService().getCouponsList(map), new Response<Base2Result<Couponsbean>>(this, false, "") {
            @Override
            public void onNext(Base2Result<Couponsbean> result) {
                super.onNext(result);
                if (request != mRequest) {
                    return;
                }
                // The injector's reset sets recyclerview to null, so an answer that arrives after
                // that stops here.
                if (recyclerview == null) {
                    return;
                }
                // Code "0" marks success; any other code shows the server message instead.
                if (result.code.toString().equals("0")) {
                    list = result.data;
                    if (jia == 0) {
                        // Both modes append the page; for a refresh the list was emptied by
                        // onRefresh first. The 10 passed to refreshComplete matches the count sent
                        // in the request.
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
                    if (jia == 1) {
                        // Stepping the page back makes the next load-more ask for the same page
                        // again: if page 3 fails, the counter returns to 2 and the retry sends 3.
                        mCurrentCounter--;
                    }
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            // A failed call gets the same bookkeeping as a failure code, without a message, and is
            // likewise ignored once a later request has started.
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
    /**
     * Claims the coupon whose id is coupons_id for the stored user. On success the row at pos is
     * marked as claimed and pos is passed to noshua, if that row still holds the coupon.
     */
    private void claimCoupon(String coupons_id, final int pos) {
        // 1.添加数据，使用TreeMap就是为了排序
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("coupons_id", coupons_id);
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        // As in sellerAdd, sign covers only the entries put before it.
        map.put("sign", GlobalParams.encrypt(map));
        // 2.拼装观察者与响应者，封装的Response
        new RxHttp<BaseResult>().send(ApiManager.getService().addMyCoupons(map), new Response<BaseResult>(this, false, "") {
            @Override
            public void onNext(BaseResult result) {
                super.onNext(result);
                if (result.code.toString().equals("0")) {
                    toastLong(result.msg);
                    // A refresh in between clears and refills the list, so only a row at pos that
                    // still holds this coupon is marked.
                    if (pos < recycleAdapter.getDataList().size()
                            && coupons_id.equals(recycleAdapter.getDataList().get(pos).getCoupons_id())) {
                        recycleAdapter.getDataList().get(pos).setIs_get("1");
                        recycleAdapter.noshua(pos);
                    }
                } else {
                    toastLong(result.msg);
                }
            }

            // Only the stack trace is printed; is_get is left unchanged, so the row still offers
            // the claim button.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();

            }
        });

    }


    /**
     * Closes without calling setResult, unlike an item tap, so the caller receives no coupon.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Binds one coupon per row with the activity_vip2item layout; the bottom button either claims
     * the coupon or reports it as already claimed, depending on is_get.
     */
    public class RecycleAdapter extends ListBaseAdapter<Couponsbean> {
        /**
         * Reassigned to getDataList() on each bind, so the click listeners look up the row in
         * whatever list is current when they fire.
         */
        private List<Couponsbean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_vip2item;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            menu = getDataList();
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_vipname = holder.getView(R.id.tv_vipname);
            TextView tv_price = holder.getView(R.id.tv_price);
            final TextView tv_btm = holder.getView(R.id.tv_btm);
            tv_vipname.setText(menu.get(position).getSale_money());
            // Reads as 满{meet}减{sale}: a coupon with meet money 100 and sale money 10 shows
            // 满100减10.
            tv_price.setText("满" + menu.get(position).getMeet_money() + "减" + menu.get(position).getSale_money());
            tv_time.setText("有效期：" + menu.get(position).getValidtime());
            // "1" means already claimed: the button is labelled 已领取 and a tap only shows a toast.
            if(menu.get(position).getIs_get().equals("1")){
                tv_btm.setText("已领取");
                tv_btm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toastLong("您已领过此券");
                    }
                });
            }else {
                tv_btm.setText("领取");
                tv_btm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position bound here is passed on; rows may shift through a refresh
                        // before the answer comes back, which claimCoupon allows for.
                        claimCoupon(menu.get(position).getCoupons_id(),position);
                    }
                });
            }
        }

    }

}
