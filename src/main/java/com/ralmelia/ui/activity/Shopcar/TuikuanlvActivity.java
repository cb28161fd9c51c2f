/*
 * Shows the signed-in user's refunds as a paged list with pull-to-refresh and load-more. Each row
 * shows its item list, status label, brand and refunded amount, and tapping it opens the refund
 * detail. initView sets up both widgets and starts the first load through onRefresh. onRefresh
 * resets mCurrentCounter to page 0 and clears the adapter, while load-more increments it, and both
 * call sellerAdd. sellerAdd sends the signed page request and appends the result, and it stops
 * both loading indicators whether the request succeeds, reports an error code or fails.
 */
package com.ralmelia.ui.activity.Shopcar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.RefundListbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.ui.activity.Adater.MyorderlvAdater;
import com.ralmelia.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TuikuanlvActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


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
     * Assigned in initView, so sellerAdd, which reads the user id from it, only works after
     * initView has run.
     */
    private SharedPreferences sp;

    /**
     * Holds the refund rows; mLuRecyclerViewAdapter wraps it so LuRecyclerView can add its
     * load-more footer.
     */
    RecycleAdapter recycleAdapter;

    //分页开始
    private int mCurrentCounter = 0;
    //适配器
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;

    // 加载更多里面的条目
    private List<RefundListbean> list = new ArrayList<>();

    @Override
    public void initView() {
        tvName.setText("退款");
        // sellerAdd reads APPUSER_ID from this file; if the key is missing, an empty user_id is
        // sent.
        sp = getSharedPreferences("mofanUserInfo", MODE_PRIVATE);
        if (swipeRefreshLayout != null) {
            //设置进度view的偏移量
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48.0F));
            //设置主题颜色
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            //设置监听
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page index is raised before the request, so the first load-more after a
                // refresh asks for page 1.
                mCurrentCounter++;
                sellerAdd(1);
            }
        });

        // Triggers the initial page-0 load as soon as the views are configured.
        onRefresh();
    }

    @Override
    public void initData() {
    }


    @Override
    public void onRefresh() {
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        // The adapter is cleared before the request, so page 0's results replace the old rows
        // instead of following them.
        recycleAdapter.clear();
        sellerAdd(0);
    }

    private void sellerAdd(final int type) {
        // TreeMap keeps keys sorted (count, page, user_id), giving the sign computation a fixed
        // key order.
        TreeMap map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("count", "10");
        map.put("page", mCurrentCounter + "");
        // The sign is computed before "sign" is inserted, so it covers only the three request
        // fields.
        map.put("sign", GlobalParams.encrypt(map));

        new RxHttp<Base2Result<RefundListbean>>()
                .send(ApiManager.getService().getRefundList(map),
                        new Response<Base2Result<RefundListbean>>(TuikuanlvActivity.this, false, "") {
                            @Override
                            public void onNext(Base2Result<RefundListbean> result) {
                                super.onNext(result);
                                // Code "0" means success; any other code shows the server message
                                // instead of adding rows.
                                if (result.code.toString().equals("0")) {
                                    list = result.data;
                                    // Both branches append the same way; after type 0 the adapter
                                    // was just cleared, so it ends up holding only page 0.
                                    if (type == 0) {
                                        recycleAdapter.addAll(list);
                                        // 10 matches the count sent in the request.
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
                                    // Concatenating with "" shows a null msg as the text "null"
                                    // instead of throwing.
                                    toastLong(result.msg + "");
                                    recyclerview.refreshComplete(10);
                                    swipeRefreshLayout.setRefreshing(false);
                                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Skips all UI updates when recyclerview is null, as after the
                                // injector's reset.
                                if (recyclerview != null) {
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
        // Runs the generated injector, which fills the @InjectView fields and wires the back
        // click.
        ButterKnife.inject(this);
    }

    @Override
    public int intiLayout() {
        // Layout whose ids the injector looks up.
        return R.layout.activit_myatter;
    }


    /**
     * Binds one RefundListbean per row using the activity_tuikuanitem layout.
     */
    public class RecycleAdapter extends ListBaseAdapter<RefundListbean> {
        private List<RefundListbean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context=context;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // The adapter's current list is re-read on every bind, and the click listener indexes
            // it again at click time using the captured position.
            menu = getDataList();
            ListView lv = holder.getView(R.id.cart_list);
            TextView red_tv = holder.getView(R.id.red_tv);
            TextView shopname = holder.getView(R.id.tv_shopname);
            TextView shopname2 = holder.getView(R.id.tv_shopname2);
            TextView chakan = holder.getView(R.id.chakan_tv);
            // A new MyorderlvAdater is built on each bind to show this refund's item titles in the
            // nested ListView.
            lv.setAdapter(new MyorderlvAdater(mContext, menu.get(position).getRefundDetailTitleList()));
            red_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes refund_id so the detail screen knows which refund to show.
                    Intent intent=new Intent(context,TuikuandetailActivity.class);
                    intent.putExtra("refund_id",menu.get(position).getRefund_id());
                    startActivity(intent);
                }
            });
            // Status "0", "1" and "2" map to in-progress, completed and failed; any other value
            // leaves shopname2 unchanged.
            if(menu.get(position).getStatus().equals("0")){
                shopname2.setText("退款中");
            }else if(menu.get(position).getStatus().equals("1")){
                shopname2.setText("退款完成");
            }else if(menu.get(position).getStatus().equals("2")){
                shopname2.setText("退款失败");
            }
            shopname.setText(menu.get(position).getBrand_name());
            // Shows the paid-including-shipping label followed by the refund amount.
            chakan.setText("实付(含运费)：" + menu.get(position).getRefund_money());

        }


        @Override
        public int getLayoutId() {
            return R.layout.activity_tuikuanitem;
        }


    }

    /**
     * Closes the screen; the injector wires this to the back view.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

}
