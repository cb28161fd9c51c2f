/*
 * Shows the stored user's points summary above a list of point records, all loaded in one request,
 * with pull-to-refresh. initView reads the stored user id, builds the adapter chain and calls
 * onRefresh, which clears the adapter and has sellerAdd fetch the records plus a user summary. The
 * summary is kept in data1 and drawn by onBindItemHolder, while onBindItem2Holder draws one record
 * per row from the adapter's list shifted by one position.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.BasejifenResult;
import com.ralmelia.bean.Scorebean;
import com.ralmelia.bean.Userinfobean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBase2Adapter;
import com.ralmelia.tool.SuperTwoViewHolder;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.util.AppUtil;
import com.ralmelia.util.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 我的积分
 */
public class MyjifenActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by MyjifenActivity$$ViewInjector when onCreate calls ButterKnife.inject; its reset
     * sets them to null, which the onError check on recyclerview guards against.
     */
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

    //记录当前页码，这里人为规定第一页的页码为0
    private int mCurrentCounter = 0;

    //数据集合包装器，用于通知RecyclerView数据集合的变化
    private com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    private SharedPreferences sp;

    private List<Scorebean> list = new ArrayList<>();
    @InjectView(R.id.tv_commiy)
    ImageView tvCommiy;

    @Override
    public int intiLayout() {
        return R.layout.activit_myjifen;
    }

    @Override
    public void initView() {
        tvName.setText("我的积分");
        // sellerAdd reads APPUSER_ID from these preferences, so this assignment has to come before
        // the onRefresh call at the end of this method; an absent id is sent as an empty string.
        sp = getSharedPreferences("mofanUserInfo", MODE_PRIVATE);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }


        //初始化线性布局的RecyclerView，
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Created before onRefresh, which clears it; the callbacks notify the
        // LuRecyclerViewAdapter wrapper rather than this adapter.
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);

        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //页码+1
                mCurrentCounter++;
                // Load-more fetches nothing; it marks the list as complete so the footer shows its
                // no-more hint instead of a spinner.
                recyclerview.setNoMore(true);
            }
        });
        onRefresh();
    }

    @Override
    public void initData() {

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

    @Override
    public void onRefresh() {
        // Clears the adapter first so each refresh replaces the records instead of appending a
        // second copy.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }


    /**
     * Requests the stored user's records with tag 1, signed over the sorted user_id and tag keys;
     * sign goes in last so it is not part of its own input. With no paging and no request
     * numbering, every response that arrives is applied, and both status branches do the same
     * work.
     */
    private void sellerAdd(final int status) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("tag", "1");
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BasejifenResult<Scorebean>>().send(ApiManager.getService().getScoreList(map),
                new Response<BasejifenResult<Scorebean>>(this, false, "") {
                    @Override
                    public void onNext(BasejifenResult<Scorebean> result) {
                        super.onNext(result);
                        if (result.code.toString().equals("0")) {
                            list = result.data;
                            // data1 replaces the summary the first row draws from; it is stored
                            // before the notifyDataSetChanged below so that row is redrawn with
                            // it.
                            data1 = result.data1;
                            if (status == 0) {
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
                            toastLong("" + result.msg);
                            //传入返回的请求数据个数,可以判断是否显示正在加载和没有更多的布局
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (recyclerview != null) {
                            //传入返回的请求数据个数,可以判断是否显示正在加载和没有更多的布局
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }


    /**
     * Uses two layouts, an item layout and a top layout, and ListBase2Adapter decides which holder
     * type each position gets; onBindItemHolder fills the user summary from data1 and
     * onBindItem2Holder fills point records.
     */
    public class RecycleAdapter extends ListBase2Adapter<Scorebean> {
        private List<Scorebean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_jifenitem;
        }

        @Override
        public int getLayouttopId() {
            return R.layout.activity_jifentop;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {


            RoundAngleImageView iv_head = holder.getView(R.id.userphoto);
            TextView name = holder.getView(R.id.tv_username);
            TextView tv_detail = holder.getView(R.id.tv_userconnect);
            ImageView iv_level = holder.getView(R.id.tv_userphone);
            TextView tv_score = holder.getView(R.id.tv_userjifen);
            // Until the first successful response data1 is null and the summary views keep their
            // layout defaults.
            if (data1 != null) {
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.ct_13)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context).load("http://203.0.113.10:80/mf/profile/" + data1.getLogo()).apply(options).into(iv_head);
                // Levels "0" to "5" map in order to the six badge images k12x to k62x; any other
                // value leaves whatever image the view already shows.
                if (data1.getLevel().equals("0")) {
                    iv_level.setImageResource(R.mipmap.k12x);
                } else if (data1.getLevel().equals("1")) {
                    iv_level.setImageResource(R.mipmap.k22x);
                } else if (data1.getLevel().equals("2")) {
                    iv_level.setImageResource(R.mipmap.k32x);
                } else if (data1.getLevel().equals("3")) {
                    iv_level.setImageResource(R.mipmap.k42x);
                } else if (data1.getLevel().equals("4")) {
                    iv_level.setImageResource(R.mipmap.k52x);
                } else if (data1.getLevel().equals("5")) {
                    iv_level.setImageResource(R.mipmap.k62x);
                }
                name.setText(data1.getNickname());
                tv_detail.setText(data1.getLevel_number());
                tv_score.setText(data1.getScore());
            }
        }

        @Override
        public void onBindItem2Holder(SuperTwoViewHolder holder, int position) {
            // Records sit one position later than in the data list, so position - 1 is the index:
            // position 1 shows record 0.
            menu = getDataList();
            TextView tv_type = holder.getView(R.id.tv_username);
            TextView tv_ordenumber = holder.getView(R.id.tv_userphone);
            TextView tv_time = holder.getView(R.id.tv_usertime);
            TextView tv_number = holder.getView(R.id.tv_time);
            // score_type "1" to "5" choose the label; an unmatched type leaves the previous text.
            if (menu.get(position - 1).getScore_type().equals("1")) {
                tv_type.setText("签到");
            } else if (menu.get(position - 1).getScore_type().equals("2")) {
                tv_type.setText("邀请好友");
            } else if (menu.get(position - 1).getScore_type().equals("3")) {
                tv_type.setText("购买商品");
            } else if (menu.get(position - 1).getScore_type().equals("4")) {
                tv_type.setText("积分抵扣");
            } else if (menu.get(position - 1).getScore_type().equals("5")) {
                tv_type.setText("新用户注册");
            }
            // Type "1" rows hide the order number and every other type shows it, so visibility has
            // to be set in both branches for reused views.
            if (menu.get(position - 1).getScore_type().equals("1")) {
                tv_ordenumber.setVisibility(View.GONE);
            } else {
                tv_ordenumber.setVisibility(View.VISIBLE);
                tv_ordenumber.setText("订单编号：" + menu.get(position - 1).getOrder_no());
            }


            tv_time.setText(menu.get(position - 1).getCreatetime());
            // category "1" prints oper_score with a plus sign and any other value with a minus
            // sign, for example 20 shown as +20 or -20.
            if (menu.get(position - 1).getCategory().equals("1")) {
                tv_number.setText("+" + menu.get(position - 1).getOper_score());
            } else {
                tv_number.setText("-" + menu.get(position - 1).getOper_score());
            }
        }
    }

    RecycleAdapter recycleAdapter;
    /**
     * Summary of the stored user from the latest successful response, replaced on each refresh and
     * read by onBindItemHolder.
     */
    public Userinfobean data1;
}
