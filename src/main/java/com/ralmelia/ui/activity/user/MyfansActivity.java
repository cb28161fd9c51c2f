/*
 * Shows the stored user's fans as a paged list with pull-to-refresh and load-more, and lets a
 * row's icon send a care request for that fan. initView reads the stored user id, builds the
 * adapter chain and starts the first refresh. onRefresh and the load-more listener both feed
 * sellerAdd, which signs a parameter map, requests one page and appends the rows. Those callbacks
 * share the page counter and request number, and careOrNo reloads from the first page on success.
 */
package com.ralmelia.ui.activity.user;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.Fansbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.BasefansResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.util.AppUtil;
import com.ralmelia.util.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 我的粉丝
 */
public class MyfansActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The six annotated fields are filled by MyfansActivity$$ViewInjector and set back to null by
     * its reset; after that, the callbacks' null check on recyclerview skips all UI work.
     */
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

    //记录当前页码，这里人为规定第一页的页码为0
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;

    //数据集合包装器，用于通知RecyclerView数据集合的变化
    private com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Holds the "mofanUserInfo" preferences. sellerAdd and careOrNo read APPUSER_ID from it, so it
     * must be assigned before the first request.
     */
    private SharedPreferences sp;
    /**
     * Keeps only the rows of the most recent successful response; the adapter holds the
     * accumulated list.
     */
    private List<Fansbean> list = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activit_myatter;
    }

    @Override
    public void initView() {
        tvName.setText("我的粉丝");
        // An absent APPUSER_ID makes both requests send an empty string rather than fail.
        sp = getSharedPreferences("mofanUserInfo", MODE_PRIVATE);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }


        //初始化线性布局的RecyclerView，
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before onRefresh runs, since onRefresh clears it; the callbacks
        // notify the LuRecyclerViewAdapter wrapper rather than this adapter.
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);

        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        // Load-more moves to the next page first, then requests it with status 1 so the results
        // are appended to the rows already shown; a failed load-more steps the page back.
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //页码+1
                mCurrentCounter++;
                //如果你的接口支持分页，那么在这里加载数据，mCurrentCounter为当前页码
                sellerAdd(1);

            }
        });
        onRefresh();

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Resets to page 0 and empties the adapter before requesting, so the first load, a
     * pull-to-refresh and a reload after careOrNo all rebuild the list instead of appending
     * duplicates.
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
     * status 0 marks a refresh and 1 a load-more; the callbacks differ only in that a failed
     * load-more rolls mCurrentCounter back, since a refresh has already cleared the adapter.
     */
    private void sellerAdd(final int status) {
        // A TreeMap keeps the keys sorted, so GlobalParams.encrypt sees care_type_id, count and
        // page in that order; sign is put in last and is therefore not part of its own input.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("care_type_id", sp.getString("APPUSER_ID", ""));
        map.put("count", "10");
        map.put("page", mCurrentCounter + "");

        map.put("sign", GlobalParams.encrypt(map));
        // Each call takes a new number, and its callbacks return early unless it is still the
        // latest: a refresh sends 3, a load-more then sends 4, and when the answer to 3 arrives it
        // is dropped.
        final int request = ++mRequest;
        new RxHttp<BasefansResult<Fansbean>>().send(ApiManager.getService().getFansList(map),
                new Response<BasefansResult<Fansbean>>(this, false, "") {
                    @Override
                    public void onNext(BasefansResult<Fansbean> result) {
                        super.onNext(result);
                        if (request != mRequest) {
                            return;
                        }
                        if (recyclerview == null) {
                            return;
                        }
                        // code "0" means success; both status branches append the page, end the
                        // footer and pull spinner, and notify the wrapper, relying on onRefresh
                        // having cleared the adapter for a refresh.
                        if (result.code.toString().equals("0")) {
                            list = result.data;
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
                            // A failed load-more steps back to the page it came from so the next
                            // load-more asks for that page again: page 2 becomes 3 in onLoadMore,
                            // fails, returns to 2, and the retry requests 3.
                            if (status == 1) {
                                mCurrentCounter--;
                            }
                            //传入返回的请求数据个数,可以判断是否显示正在加载和没有更多的布局
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }

                    }

                    // A transport error gets the same page rollback and spinner reset, but only
                    // for the latest request and only while the views are still bound.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (request != mRequest) {
                            return;
                        }
                        if (recyclerview != null) {
                            if (status == 1) {
                                mCurrentCounter--;
                            }
                            //传入返回的请求数据个数,可以判断是否显示正在加载和没有更多的布局
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }


    /**
     * Binds each fan row from the adapter's data list: avatar, name and a care icon whose click
     * listener captures the row position.
     */
    public class RecycleAdapter extends ListBaseAdapter<Fansbean> {
        private List<Fansbean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;

        }

        @Override
        public int getLayoutId() {

            return R.layout.activity_atteritem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            menu = getDataList();

            RoundAngleImageView iv_head = holder.getView(R.id.userimg);
            TextView tv_username = holder.getView(R.id.tv_username);
            ImageView tv_huidu = holder.getView(R.id.tv_huidu);
            // A failed image load shows the ct_13 placeholder, and Glide caches both the source
            // and the transformed image on disk.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.ct_13)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load("http://203.0.113.10:80/mf/profile/" + menu.get(position).getCare_logo()).apply(options).into(iv_head);
            tv_username.setText(menu.get(position).getCare_name());
            // is_care "0" shows the jgztb2x icon and sends type 1; any other value shows hxgztb2x
            // and sends type 2, both with the fan's user_id as the target.
            if (menu.get(position).getIs_care().equals("0")) {
                tv_huidu.setImageResource(R.mipmap.jgztb2x);
                tv_huidu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        careOrNo(menu.get(position).getUser_id(), position, 1);

                    }
                });
            } else {
                tv_huidu.setImageResource(R.mipmap.hxgztb2x);
                tv_huidu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        careOrNo(menu.get(position).getUser_id(), position, 2);
                    }
                });
            }

        }
    }

    RecycleAdapter recycleAdapter;


    /**
     * Sends the current user's id, the target as care_type_id, category 1 and the tag type, signed
     * over those four sorted keys. On code "0" it shows the message and calls onRefresh so all
     * rows are re-read from page 0; otherwise it only shows the message.
     */
    private void careOrNo(String id, final int position, int type) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("care_type_id", id);
        map.put("category", "1");
        map.put("tag", type + "");
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().careOrNo(map),
                new Response<BaseResult>(MyfansActivity.this, true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.code.toString().equals("0")) {
                            toastLong(result.msg);
                            onRefresh();
                        } else {
                            toastLong(result.msg);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }


}
