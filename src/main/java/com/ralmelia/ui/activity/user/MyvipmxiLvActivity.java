/*
 * Shows a signed-in user's score records in a pull-to-refresh list. initView configures the
 * refresh layout and the list, then calls onRefresh. onRefresh clears the adapter and calls
 * sellerAdd. sellerAdd sends a signed request built from the stored user id. Its callback appends
 * the returned records, stores the extra payload in data1 and stops both refresh indicators on
 * success, server error or failure. The inner RecycleAdapter turns each record into a type label,
 * a creation time and a signed score.
 */
package com.ralmelia.ui.activity.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.BasejifenResult;
import com.ralmelia.bean.Scorebean;
import com.ralmelia.bean.Userinfobean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyvipmxiLvActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.tv_commiy)
    ImageView tvCommiy;
    public Userinfobean data1;

    /**
     * Reset to 0 by each refresh and incremented by each load-more callback.
     */
    private int mCurrentCounter = 0;
    RecycleAdapter recycleAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Replaced by the data list of every successful response, not merged with earlier results.
     */
    private List<Scorebean> list = new ArrayList<>();
    private SharedPreferences sp;


    @Override
    public int intiLayout() {
        return R.layout.activit_myjifen;
    }

    @Override
    public void initView() {
        tvName.setText("成长值明细");
        // sellerAdd reads the user id from this preferences file, so it must be opened before
        // onRefresh runs below.
        sp = getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
        commit.setVisibility(View.GONE);
        if (swipeRefreshLayout != null) {
            //设置刷新进度条的偏移量
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            //设置颜色
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            //添加监听器
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        // The LuRecyclerViewAdapter wraps the list adapter so the list can show a load-more
        // footer. Later change notifications go through this wrapper.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        // No request is made here. Each load-more only bumps the counter and marks the list as
        // having no more items, so the footer shows its all-loaded hint.
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentCounter = mCurrentCounter + 1;
                recyclerview.setNoMore(true);

            }
        });
        // Performs the first load when the screen is built.
        onRefresh();
    }

    @Override
    public void initData() {

    }

    /**
     * Resets the counter, shows both refresh indicators, empties the adapter and then requests the
     * full list with type 0.
     */
    @Override
    public void onRefresh() {
        // 下拉刷新
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }


    private void sellerAdd(final int type) {
        // TreeMap keeps the keys sorted, so encrypt always sees them in the same order. The sign
        // entry is added after the call, so it is not part of its own input.
        final TreeMap<String, String> map = new TreeMap<>();
        // Falls back to an empty string when no user id has been saved.
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("tag", "2");
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BasejifenResult<Scorebean>>().send(ApiManager.getService().getScoreList(map),
                new Response<BasejifenResult<Scorebean>>(this, false, "") {
                    @Override
                    public void onNext(BasejifenResult<Scorebean> result) {
                        super.onNext(result);
                        // The code is compared as text, so only a value whose string form is
                        // exactly "0" counts as success.
                        if (result.code.toString().equals("0")) {
                            list = result.data;
                            data1 = result.data1;
                            // Both branches perform the same steps: append the records, complete
                            // the list refresh, stop the spinner and notify the wrapper.
                            if (type == 0) {
                                recycleAdapter.addAll(list);
                                //更新数据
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
                            // On a non-zero code the server message is shown, and the indicators
                            // are still stopped so the spinner does not keep running.
                            toastLong("" + result.msg);
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // When the list view is null, the error callback skips all UI updates.
                        if (recyclerview != null) {
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();

                        }
                    }
                });
    }

    /**
     * Renders each score record into three text views of the row layout, reading records from the
     * base adapter's data list.
     */
    public class RecycleAdapter extends ListBaseAdapter<Scorebean> {
        private List<Scorebean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_mxitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // The list is fetched again on every bind, so rows always reflect the adapter's
            // current contents.
            menu = getDataList();

            TextView tv_type = holder.getView(R.id.tv_username);
            TextView tv_createtime = holder.getView(R.id.tv_userphone);
            TextView tv_score = holder.getView(R.id.tv_time);
            // Score types 1 to 5 get their labels. Any other code leaves the label's previous text
            // untouched.
            if (menu.get(position).getScore_type().equals("1")) {
                tv_type.setText("签到");
            } else if (menu.get(position).getScore_type().equals("2")) {
                tv_type.setText("邀请好友");
            } else if (menu.get(position).getScore_type().equals("3")) {
                tv_type.setText("购买商品");
            } else if (menu.get(position).getScore_type().equals("4")) {
                tv_type.setText("积分抵扣");
            } else if (menu.get(position).getScore_type().equals("5")) {
                tv_type.setText("新用户注册");
            }
            tv_createtime.setText(menu.get(position).getCreatetime());
            // Category "1" prefixes a plus sign; any other category gets a minus. For example,
            // category "1" with oper_score 10 shows "+10", and category "2" shows "-10".
            if (menu.get(position).getCategory().equals("1")) {
                tv_score.setText("+" + menu.get(position).getOper_score());

            } else {
                tv_score.setText("-" + menu.get(position).getOper_score());

            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are injected after the base onCreate has run.
        ButterKnife.inject(this);
    }

    /**
     * Closing the screen returns to the previous one.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
