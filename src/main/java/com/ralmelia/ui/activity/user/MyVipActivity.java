/*
 * Shows the user's list under one of two tabs picked by flag: 0 fetches getMyCouponsList and binds
 * coupon rows, 1 fetches getMyCatwalkList and binds image rows. initView wires pull-to-refresh and
 * load-more on the recycler, then calls onRefresh for the first page, and each tab click sets flag
 * and calls onRefresh again. onRefresh builds a fresh adapter and resets the page, load-more
 * advances it, and both go through sellerAdd, which signs the request and appends the reply to the
 * adapter. mRequest lets only the latest request touch the list, and flag is shared with
 * RecycleAdapter, which reads it for layout and binding.
 */
package com.ralmelia.ui.activity.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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

public class MyVipActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.back)
    FrameLayout back;

    @InjectView(R.id.tv_btm1)
    TextView tvBtm1;
    @InjectView(R.id.tv_btm2)
    TextView tvBtm2;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced on every onRefresh; its rows come only from addAll in sellerAdd.
     */
    RecycleAdapter recycleAdapter;

    /**
     * Page index sent as "page". onRefresh resets it to 0 and each load-more adds 1 before the
     * request, so two load-mores after a refresh ask for page 2. A failed load-more takes its 1
     * back.
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Read by sellerAdd to pick the endpoint and by RecycleAdapter to pick layout and binding; the
     * tab clicks only ever set 0 or 1, and any value other than 0 behaves like 1.
     */
    public int flag = 0;
    /**
     * Supplies the user_id for every request; it is opened in initView before the first onRefresh,
     * so sellerAdd must not run earlier.
     */
    private SharedPreferences sp;

    @Override
    public void initData() {
    }

    @Override
    public int intiLayout() {
        return R.layout.activit_myvip;
    }

    @Override
    public void initView() {

        // A missing APPUSER_ID entry is sent as an empty user_id; the request still goes out.
        sp = this.getSharedPreferences("mofanUserInfo", MODE_PRIVATE);

        if (swipeRefreshLayout != null) {
            // The spinner settles 48dp from the top, converted to pixels for the device's density.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);//设置底部加载颜色
        // Footer texts for loading, everything loaded and a network failure, in that order.
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");//设置底部加载文字提示
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page moves on before the request so sellerAdd sends the next one; sellerAdd
                // takes the step back if that request fails.
                mCurrentCounter++;
                sellerAdd(1);
            }
        });
        // Loads the first page as soon as the views are set up.
        onRefresh();//出发界面更新，相当于进入页面首次加载
    }

    @Override
    public void onRefresh() {
        // A new adapter on each refresh starts the list over, and since getLayoutId reads flag,
        // rows after a tab switch are built from the other tab's layout.
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        mCurrentCounter = 0;
        // Both spinners start here; a reply to the latest request, success or failure, stops them
        // through refreshComplete and setRefreshing(false).
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        // 0 marks a refresh, so a failed reply leaves mCurrentCounter at 0.
        sellerAdd(0);
    }

    @OnClick({R.id.back, R.id.tv_btm1, R.id.tv_btm2})
    public void onViewClicked(View view) {
        Drawable drawable = getResources().getDrawable(R.mipmap.line2x);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Moves the underline to the first tab and reloads page 0 of the coupon list.
            case R.id.tv_btm1:
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvBtm1.setCompoundDrawables(null, null, null, drawable);
                tvBtm2.setCompoundDrawables(null, null, null, null);
                flag = 0;
                onRefresh();
                break;
            // Moves the underline to the second tab and reloads page 0 of the second list.
            case R.id.tv_btm2:
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvBtm2.setCompoundDrawables(null, null, null, drawable);
                tvBtm1.setCompoundDrawables(null, null, null, null);
                flag = 1;
                onRefresh();
                break;

        }
    }

    private List<Couponsbean> list = new ArrayList<>();

    /**
     * flags tells a refresh (0) from a load-more (1), while the flag field picks the endpoint;
     * both branches build the same params and differ only in the service call.
     */
    private void sellerAdd(int flags) {
        // Stamps this request: tapping the second tab while page 3 loads moves mRequest from 4 to
        // 5, so the page-3 reply returns early and adds nothing to the new list.
        final int request = ++mRequest;
        if (flag == 0) {
            // A TreeMap iterates its keys sorted as count, page, user_id, whatever order they were
            // put in.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("user_id", sp.getString("APPUSER_ID", ""));
            params.put("count", "10");
            params.put("page", "" + mCurrentCounter);
            // The signature is computed before sign itself is added, so it covers only the three
            // entries above.
            params.put("sign", GlobalParams.encrypt(params));
            new RxHttp<Base2Result<Couponsbean>>().send(ApiManager.getService().getMyCouponsList(params),
                    new Response<Base2Result<Couponsbean>>(MyVipActivity.this, false, "") {
                        @Override
                        public void onNext(Base2Result<Couponsbean> result) {
                            super.onNext(result);
                            if (request != mRequest) {
                                return;
                            }
                            // The injector's reset leaves these fields null, so a reply arriving
                            // after it does nothing.
                            if (recyclerview == null)
                                return;
                            // A code of "0" means success; the page in data is appended after the
                            // rows the adapter already holds.
                            if (result.code.toString().equals("0")) {
                                list = result.data;
                                if (flags == 0) {
                                    recycleAdapter.addAll(list);
                                    // 10 matches the page size sent as count.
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
                                // Any other code shows the server's message; a null msg is shown
                                // as the text "null".
                                toastLong(result.msg + "");
                                if (flags == 1) {
                                    // Undoes the step from onLoadMore so the next try asks again:
                                    // page 2 fails, the counter drops back to 1, and the next
                                    // load-more sends page 2.
                                    mCurrentCounter--;
                                }
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (request != mRequest) {
                                return;
                            }
                            if (recyclerview == null)
                                return;
                            // A network error rolls back a load-more's page the same way as a
                            // failing code.
                            if (flags == 1) {
                                mCurrentCounter--;
                            }
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    });
        } else {
            // Same signed request as the first branch, sent to getMyCatwalkList for the second
            // tab.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("user_id", sp.getString("APPUSER_ID", ""));
            params.put("count", "10");
            params.put("page", "" + mCurrentCounter);
            params.put("sign", GlobalParams.encrypt(params));
            new RxHttp<Base2Result<Couponsbean>>().send(ApiManager.getService().getMyCatwalkList(params),
                    new Response<Base2Result<Couponsbean>>(MyVipActivity.this, false, "") {
                        @Override
                        public void onNext(Base2Result<Couponsbean> result) {
                            super.onNext(result);
                            if (request != mRequest) {
                                return;
                            }
                            if (recyclerview == null)
                                return;
                            if (result.code.toString().equals("0")) {
                                list = result.data;
                                if (flags == 0) {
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
                                toastLong(result.msg + "");
                                if (flags == 1) {
                                    mCurrentCounter--;
                                }
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (request != mRequest) {
                                return;
                            }
                            if (recyclerview == null)
                                return;
                            if (flags == 1) {
                                mCurrentCounter--;
                            }
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    });
        }

    }

    /**
     * Reads the outer flag on each layout and bind call, so rows follow the tab selected at that
     * moment.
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
            if (flag == 0) {
                return R.layout.activity_vipitem;
            }
            return R.layout.activity_zouxiyitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Binds from the adapter's own data, the rows that sellerAdd added.
            menu = getDataList();
            if (flag == 0) {
                TextView tv1 = holder.getView(R.id.tv_vipname);
                TextView tv2 = holder.getView(R.id.tv_price);
                TextView tv3 = holder.getView(R.id.tv_time);
                TextView btm = holder.getView(R.id.tv_btm);
                tv1.setText(menu.get(position).getSale_money());
                // Builds the discount line; a meet value of 100 and a sale value of 20 give
                // "满100减20".
                tv2.setText("满" + menu.get(position).getMeet_money() + "减" + menu.get(position).getSale_money());
                tv3.setText("有效期：" + menu.get(position).getValidtime());
                btm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's button closes the whole screen.
                        finish();
                    }
                });
            } else {
                ImageView imageView = holder.getView(R.id.imzoux);
                //请求项配置
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // The image address is a fixed server prefix followed by the row's pic value.
                Glide.with(context)
                        .load("http://203.0.113.1:80/mf/profile/" + menu.get(position).getPic())
                        .apply(options)
                        .into(imageView);
            }
        }
    }

}
