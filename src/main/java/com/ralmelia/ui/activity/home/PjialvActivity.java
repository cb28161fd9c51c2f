/*
 * Shows a product's evaluations as a two-column, paged list with pull-to-refresh and load-more,
 * and opens the detail screen when a row is tapped. initView reads product_id, stacks
 * RecycleAdapter inside LuRecyclerViewAdapter on the grid, then calls onRefresh for the first
 * load. onRefresh resets the page to 0, clears the rows and calls sellerAdd(0), while load-more
 * advances the page and calls sellerAdd(1). sellerAdd signs the query and sends it, and its
 * callbacks drop any answer whose request number is no longer mRequest, then append the rows and
 * stop both loading indicators. mCurrentCounter and mRequest are shared by these paths, so their
 * order of updates matters.
 */
package com.ralmelia.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.evaluationViewListbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.BaseevlResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.util.AppUtil;
import com.ralmelia.util.DividerItemDecoration;
import com.ralmelia.util.RoundAngleImageView;
import com.ralmelia.util.RoundImagecfView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 评价列表
 */
public class PjialvActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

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
     * Zero-based page sent as "page": onRefresh sets it to 0, load-more raises it before sending,
     * and a failed append lowers it again.
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;
    /**
     * Wraps recycleAdapter so LuRecyclerView can add its footer, and reports item clicks by
     * position.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    RecycleAdapter recycleAdapter;
    /**
     * Holds only the page from the latest successful answer, while recycleAadapter keeps all rows
     * shown so far.
     */
    private List<evaluationViewListbean> list = new ArrayList<>();
    /**
     * Read from the launching intent and sent with every list request.
     */
    private String product_id;

    @Override
    public void initView() {
        tvName.setText("评价列表");
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        product_id = getIntent().getExtras().getString("product_id");
        if (swipeRefreshLayout != null) {
            // The refresh circle travels from 0 to 48dp, converted to pixels for this screen.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48.0F));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        // Rows are laid out two per line.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);

        recyclerview.addItemDecoration(new DividerItemDecoration(
                2, 20, true));
        //加载更多
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so this call fetches the next page;
                // a failed one steps it back. Type 1 marks an append.
                mCurrentCounter += 1;
                sellerAdd(1);

            }

        });
        //条目点击
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(PjialvActivity.this, PjialvDeatilActivity.class);
                // No header is added to the wrapper, so the click position indexes straight into
                // recycleAdapter's data list.
                intent.putExtra("evaluation_id", recycleAdapter.getDataList().get(position).getEvaluation_id());
                startActivity(intent);
            }
        });
        // The first load takes the same path as a pull-to-refresh.
        onRefresh();

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // The page goes back to 0 before the request so that the refresh fetches the first page.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        // Rows are cleared now, so the answer to sellerAdd(0) fills an empty list. A load-more
        // still in flight is dropped because sellerAdd raises mRequest.
        recycleAdapter.clear();
        sellerAdd(0);
    }

    /**
     * 获取评价列表数据
     */
    private void sellerAdd(int type) {
        // TreeMap keeps the keys sorted (count, page, product_id) when the map is passed to
        // GlobalParams.encrypt, and "sign" is only put in after the value is computed.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("product_id", product_id);//product_id (商品id )
        // The page size is 10, the same value passed to refreshComplete in the callbacks.
        map.put("count", "" + 10);//count 是 int 每页条数 10
        map.put("page", "" + mCurrentCounter);//page 是 int 当前页 第几页，页面从0开始
        map.put("sign", GlobalParams.encrypt(map));
        // Each call takes a fresh number. For example, if a refresh sends request 3 while
        // load-more request 2 is pending, answer 2 is ignored, and its page need not be stepped
        // back because onRefresh already set it to 0.
        final int request = ++mRequest;
        new RxHttp<BaseevlResult<evaluationViewListbean>>()
                .send(ApiManager.getService().getListvaluation(map)
                        , new Response<BaseevlResult<evaluationViewListbean>>(this, false, "") {
                            @Override
                            public void onNext(BaseevlResult<evaluationViewListbean> result) {
                                // The base Response handling runs even for an answer that is then
                                // dropped.
                                super.onNext(result);
                                // A null recyclerview means the views were reset, so nothing is
                                // drawn.
                                if (request != mRequest || recyclerview == null) {
                                    return;
                                }
                                // A code of "0" means success. Any other code shows result.msg as
                                // a long toast.
                                if (result.code.toString().equals("0")) {
                                    list = result.data;
                                    // Both branches append. For type 0 the adapter was cleared in
                                    // onRefresh, so the result is just page 0.
                                    if (type == 0) {
                                        recycleAdapter.addAll(list);
                                        // This ends the list's loading state and the
                                        // pull-to-refresh spinner, whichever one started the
                                        // request.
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
                                    if (type == 1) {
                                        // Undoes the step from onLoadMore so the next scroll asks
                                        // for the same page again. For example, a failed page 2
                                        // leaves the counter at 1, and the next load-more sends
                                        // page 2.
                                        mCurrentCounter--;
                                    }
                                    recyclerview.refreshComplete(10);
                                    swipeRefreshLayout.setRefreshing(false);
                                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {// 网络错误
                                super.onError(e);
                                // Only the request number is checked here, so a current request
                                // rolls back the page even if the views were already reset.
                                if (request != mRequest) {
                                    return;
                                }
                                if (type == 1) {
                                    mCurrentCounter--;
                                }
                                // Guards the view updates after a reset.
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
        // Binds the @InjectView fields and the @OnClick handler through
        // PjialvActivity$$ViewInjector.
        ButterKnife.inject(this);

    }


    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        // Layout holding the header, refresh layout and list.
        return R.layout.activit_massagextlist;
    }

    /**
     * 页面填充适配器
     */
    public class RecycleAdapter extends ListBaseAdapter<evaluationViewListbean> {

        /**
         * Reassigned from getDataList() on every bind, so it always mirrors the adapter's rows.
         */
        private List<evaluationViewListbean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);

            this.context = context;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            this.menu = getDataList();
            RoundImagecfView write_pics = holder.getView(R.id.evale_img);
            RoundAngleImageView userimg = holder.getView(R.id.userimg);
            TextView tv_username = holder.getView(R.id.tv_username);
            TextView userimgnum = holder.getView(R.id.userimgnum);
            RatingBar rbNormal = holder.getView(R.id.rb_normal);
            TextView tv_lvname = holder.getView(R.id.tv_lvname);
            // The score arrives as a string. "4.5" gives 4.5 stars, and a null or non-numeric
            // value makes parseFloat throw.
            rbNormal.setRating(Float.parseFloat(menu.get(position).getScore()));
            tv_lvname.setText(menu.get(position).getContent());
            tv_username.setText(menu.get(position).getNickname());
            String pics = menu.get(position).getPics();
            // pics is a ';'-separated list of file names. For "a.jpg;b.jpg" the count reads 2张 and
            // only a.jpg is loaded; an empty pics reads 0张 and loads nothing.
            String[] picNames = pics.isEmpty() ? new String[0] : pics.split(";");
            userimgnum.setText(picNames.length + "张");
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The image request is cleared when a row has no photos, so a recycled cell doesn't
            // keep the previous row's picture.
            if (picNames.length != 0) {
                Glide.with(mContext).load("http://203.0.113.10:80/mf/profile/" + picNames[0]).apply(options).into(write_pics);
            } else {
                Glide.with(mContext).clear(write_pics);
            }
            // The avatar is loaded from the same server path, using the row's logo file name.
            Glide.with(mContext).load("http://203.0.113.10:80/mf/profile/" + menu.get(position).getLogo()).apply(options).into(userimg);
        }

        @Override
        public int getLayoutId() {
            // Layout for a single grid cell.
            return R.layout.activity_detailgvitem;
        }
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        // Closes the screen and returns to the previous one.
        finish();

    }
}
