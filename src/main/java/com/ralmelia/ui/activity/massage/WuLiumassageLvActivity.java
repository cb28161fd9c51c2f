/*
 * Shows a paged list of messages for the stored user, fetched ten at a time with category "2".
 * Each row holds a nested list built from the item's product list and order number. initView
 * configures the list and then calls onRefresh, which resets to page 0, clears the adapter and
 * calls sellerAdd; the load-more listener increments mCurrentCounter first. sellerAdd's callbacks
 * append the returned page, stop both spinners and notify the wrapping adapter. No item click
 * listener is registered.
 */
package com.ralmelia.ui.activity.massage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ralmelia.bean.Msagebean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.ui.activity.Adater.WlmsaagitemAdater;
import com.ralmelia.util.AppUtil;
import com.ralmelia.util.Ipd_Mylistview;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class WuLiumassageLvActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{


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
     * Zero-based page index. It is reset to 0 on refresh and raised before each load-more, so
     * refresh, load-more, load-more asks for pages 0, 1 and 2.
     */
    private int mCurrentCounter = 0;

    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    RecycleAdapter recycleAdapter;
    private SharedPreferences sp;
    /**
     * Holds only the latest page from the server; the adapter accumulates the pages.
     */
    private List<Msagebean> list = new ArrayList<>();

    @Override
    public void initView() {
        tvName.setText("物流消息");
       // Set before the onRefresh call at the end of initView, because sellerAdd reads APPUSER_ID
       // from these preferences.
       sp = getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        //添加尾部数据
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentCounter++;
                sellerAdd(1);
            }
        });

        // Placed after the adapters are built, because onRefresh clears recycleAdapter and
        // notifies the wrapper through sellerAdd.
        onRefresh();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and fills the view fields and the back click
        // handler.
        ButterKnife.inject(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activit_massagextlist;
    }

    @Override
    public void onRefresh() {
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);//这里下拉 要先清空所有数据
        // Clearing first means a refresh replaces the whole list with page 0 rather than adding to
        // it.
        recycleAdapter.clear();
        sellerAdd(0);

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }



    /**
     * type 0 is a refresh and type 1 a load-more. On a failed load-more the page counter is rolled
     * back by one, for both server errors and request errors.
     */
    private void sellerAdd(final int type) {

        TreeMap<String, String> params = new TreeMap<>();
        // Falls back to an empty user ID when nothing is stored.
        params.put("user_id", sp.getString("APPUSER_ID", ""));
        params.put("category", "2");
        params.put("count", "10");
        params.put("page", mCurrentCounter + "");
        // sign is derived from the other four entries in TreeMap key order, and only then added to
        // the map.
        params.put("sign", GlobalParams.encrypt(params));
        new RxHttp<Msagebean>().send(ApiManager.getService().getList(params),
                new Response<Base2Result<Msagebean>>(this, false, "") {
                    @Override
                    public void onNext(Base2Result<Msagebean> result) {
                        super.onNext(result);
                        // Only a code equal to "0" counts as success; other codes toast the server
                        // message.
                        if(result.code.toString().equals("0")){

                            list = result.data;

                            if (type == 0) {
                                recycleAdapter.addAll(list);
                                // Passes the page size 10, the same value sent as "count".
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        }else {
                            toastLong(result.msg+"");
                            // A failed load-more steps the page back, so the next one asks again.
                            if (type == 1) {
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
                        if (type == 1) {
                            mCurrentCounter--;
                        }
                        // Skips the view updates when the views have already been nulled, as the
                        // injector's reset does.
                        if(recyclerview != null){
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    public class RecycleAdapter extends ListBaseAdapter<Msagebean> {
        private Context context;
        private List<Msagebean> menu = new ArrayList<>();

        public RecycleAdapter(Context context) {
            super(context);
            this.context=context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_wlmsaagitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Each bind re-reads the current data list, so positions from appended pages resolve.
            menu=getDataList();
            TextView tv_telte = holder.getView(R.id.tv_telte);
            TextView tv_time = holder.getView(R.id.tv_time);
            Ipd_Mylistview lvorder = holder.getView(R.id.lvorder);
            // A new WlmsaagitemAdater is built on every bind from this item's product list and
            // order number, so a recycled row shows this item's entries rather than the previous
            // one's.
            lvorder.setAdapter(new WlmsaagitemAdater(context,
                    menu.get(position).getProductWuList(),menu.get(position).getOrder_no()));
            // The heading shows the item's content field, where the category "1" list shows the
            // title.
            tv_telte.setText(menu.get(position).getContent());
            tv_time.setText(menu.get(position).getCreatetime());
        }

    }
}
