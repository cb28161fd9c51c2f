/*
 * Shows a paged list of category 3 messages fetched from the server, with pull-to-refresh and
 * load-more. initView builds the list, wires both gestures to sellerAdd and starts the first
 * refresh. sellerAdd sends a signed request for page mCurrentCounter and appends the returned
 * items to RecycleAdapter, which binds each item's avatar, first picture and text fields.
 * mCurrentCounter is shared by both paths: onRefresh resets it to 0 and clears the rows, while
 * load-more advances it. Tapping a row opens H5Activity with that item's title and content.
 */
package com.ralmelia.ui.activity.massage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.github.jdsjlzx.interfaces.OnItemClickListener;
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
import com.ralmelia.ui.activity.user.H5Activity;
import com.ralmelia.util.AppUtil;
import com.ralmelia.util.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/*
 * 画报消息
 * */
public class HbMassageLvActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    /**
     * Zero-based page index sent as "page": 0 after a refresh, then 1, 2 and so on with each
     * load-more.
     */
    private int mCurrentCounter = 0;
    /**
     * Wraps recycleAdapter so that LuRecyclerView can add its loading footer; item clicks are
     * registered on this wrapper, not on recycleAdapter.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    RecycleAdapter recycleAdapter;
    /**
     * Preference store that supplies the user id for every request.
     */
    private SharedPreferences sp;
    /**
     * Holds the most recent page returned by the server; each successful response replaces it.
     */
    private List<Msagebean> list = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activit_massagextlist;
    }

    @Override
    public void initView() {
        tvName.setText("画报消息");
        // Must be opened before onRefresh is called below, because sellerAdd reads APPUSER_ID from
        // it.
        sp = this.getSharedPreferences("mofanUserInfo",
                Activity.MODE_PRIVATE);

        if (swipeRefreshLayout != null) {
            // Moves the refresh spinner 48dp down, converted to pixels for the current screen
            // density.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI); // 刷新的颜色
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page index is advanced before the request and stepped back if it fails.
                mCurrentCounter++;
                sellerAdd(1);
            }
        });
        // Loads page 0 at startup; it relies on recycleAdapter, mLuRecyclerViewAdapter and sp
        // already being assigned above.
        onRefresh();
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(HbMassageLvActivity.this, H5Activity.class);
                // The click position is used directly as an index into recycleAdapter's data, and
                // the item's title and content are passed on as the "name" and "connect" extras.
                intent.putExtra("name", recycleAdapter.getDataList().get(position).getTitle());
                intent.putExtra("connect", recycleAdapter.getDataList().get(position).getContent());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected view fields stay null until this call returns.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        // Going back to page 0 and clearing the rows first means the new response replaces the old
        // list instead of being appended to it.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }

    /**
     * type 0 is a refresh and type 1 is a load-more; type only decides whether a failure steps
     * mCurrentCounter back.
     */
    private void sellerAdd(int type) {
        TreeMap<String, String> map = new TreeMap<>();
        // Sends an empty user id when none is stored.
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("category", "3");
        map.put("count", "10");
        // For example, a refresh followed by two load-mores sends page "2".
        map.put("page", mCurrentCounter + "");
        // The sign is computed over the four entries, which the TreeMap keeps in key order
        // (category, count, page, user_id). It is added afterwards, so it is not part of its own
        // input.
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<Base2Result<Msagebean>>()
                .send(ApiManager.getService().getList(map),
                        new Response<Base2Result<Msagebean>>(this, false, "") {
                            @Override
                            public void onNext(Base2Result<Msagebean> results) {
                                super.onNext(results);
                                // Success is detected by comparing the code's string form with
                                // "0".
                                if (results.code.toString().equals("0")) {
                                    list = results.data;
                                    // Both branches do the same thing: append the page, pass 10
                                    // (the page size sent as count) to refreshComplete, and stop
                                    // the swipe spinner.
                                    if (type == 0) {//刷新
                                        recycleAdapter.addAll(list);
                                        recyclerview.refreshComplete(10);
                                        swipeRefreshLayout.setRefreshing(false);
                                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                                    } else {//加载
                                        recycleAdapter.addAll(list);
                                        recyclerview.refreshComplete(10);
                                        swipeRefreshLayout.setRefreshing(false);
                                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                                    }

                                } else {
                                    toastLong(results.msg + "");
                                    // Only a failed load-more steps the counter back, so the same
                                    // page is requested again on the next scroll; a failed refresh
                                    // stays at 0.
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
                                // The views are touched only while recyclerview is still bound,
                                // since reset nulls it.
                                if (null != recyclerview) {
                                    recyclerview.refreshComplete(10);
                                    swipeRefreshLayout.setRefreshing(false);
                                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                );
    }

    //内部类
    public class RecycleAdapter extends ListBaseAdapter<Msagebean> {
        private Context context;
        /**
         * Refilled from getDataList on every bind, so it always mirrors the adapter's current
         * rows.
         */
        private List<Msagebean> menu = new ArrayList<>();

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_hbmsaagitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // The position indexes the adapter's own data list and not the wrapper's, so footer
            // rows are never bound here.
            menu = getDataList();
            RoundAngleImageView userImg = holder.getView(R.id.userimg);
            TextView tv_username = holder.getView(R.id.tv_username);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_huidu = holder.getView(R.id.tv_huidu);
            TextView tv_telte = holder.getView(R.id.tv_telte);
            TextView tv_username2 = holder.getView(R.id.tv_username2);
            TextView tv_userphone = holder.getView(R.id.tv_userphone);
            ImageView userPhoto = holder.getView(R.id.userphoto);
            // pics is a list of image names separated by semicolons. For "a.jpg;b.jpg" the split
            // gives two entries, and only "a.jpg" is loaded into userPhoto.
            String[] split = menu.get(position).getPics().split(";");
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The logo name and the picture names are appended to the same profile base address.
            // DiskCacheStrategy.ALL keeps the images in Glide's disk cache, so they are not
            // downloaded again when rows are rebound.
            Glide.with(context).load("http://203.0.113.10:80/mf/profile/" + menu.get(position).getLogo()).apply(options).into(userImg);
            if (split.length != 0) {
                Glide.with(context).load("http://203.0.113.10:80/mf/profile/" + split[0]).apply(options).into(userPhoto);
            }
            tv_username.setText(menu.get(position).getNickname());
            tv_time.setText(menu.get(position).getCreatetime());
            tv_telte.setText(menu.get(position).getContent());
            tv_username2.setText(menu.get(position).getTitle());
            // pic_content is shown in the tv_userphone view.
            tv_userphone.setText(menu.get(position).getPic_content());
        }
    }

}
