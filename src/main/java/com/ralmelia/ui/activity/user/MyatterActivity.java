/*
 * Shows the signed-in user's followed users in a paged list with pull-to-refresh and load-more,
 * and lets a row be unfollowed. initView sets up the refresh layout and list, then calls
 * onRefresh. onRefresh resets the page to 0, clears the adapter and calls sellerAdd(0); load-more
 * raises the page and calls sellerAdd(1). Replies go into RecycleAdapter, and mRequest drops
 * answers to superseded requests. A tap on a row's icon opens the Deleorder dialog, and confirming
 * calls Remove, which deletes that row once the server reports success.
 */
package com.ralmelia.ui.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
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
import com.ralmelia.bean.Collectionsbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.BaseResult;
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
 * 描 述：我的关注
 */
public class MyatterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.tv_name)
    TextView tvName;
    /**
     * Zero-based page index sent as "page". For example, with page 0 shown, a load-more asks for
     * page 1; if it fails the counter goes back to 0, so the next attempt asks for page 1 again.
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;
    /**
     * Wraps recycleAdapter to add the load-more footer; change notifications go to this wrapper,
     * not to the inner adapter.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Holds only the most recent page, replaced on each successful reply; the adapter keeps the
     * accumulated rows.
     */
    private List<Collectionsbean> list = new ArrayList<>();
    private SharedPreferences sp;
    RecycleAdapter recycleAdapter;

    @Override
    public void initView() {
        tvName.setText("我的关注");
        // sp must be set before the first sellerAdd, which reads APPUSER_ID from it (empty string
        // when missing). That is why onRefresh comes last in this method.
        sp = getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
        //设置下拉刷新
        if (swipeRefreshLayout != null) {
            // Places the refresh spinner 48dp down from the top.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        // The adapter has to be attached before onRefresh runs, because onRefresh clears
        // recycleAdapter.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentCounter++;
                sellerAdd(1);
            }
        });
        // Loads the first page as soon as the screen is set up.
        onRefresh();
    }


    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activit_myatter;
    }

    @Override
    public void onRefresh() {
        // The page is reset and the adapter cleared before the request, so the reply to page 0 is
        // appended to an empty list.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }

    /**
     * Requests one page of 10 followed users. num 0 is a pull refresh and any other value a
     * load-more; both append the reply to the adapter. A load-more that fails steps the page back.
     */
    private void sellerAdd(final int num) {
        // TreeMap gives encrypt the parameters in key order. sign is put only after encrypt runs,
        // so the signature covers the four other entries.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("category", "1");
        map.put("count", "10");
        map.put("page", mCurrentCounter + "");
        map.put("sign", GlobalParams.encrypt(map));
        // Each call takes the next number. If a load-more gets 3 and a refresh then gets 4, the
        // load-more reply compares 3 with 4 and is ignored.
        final int request = ++mRequest;
        new RxHttp<Base2Result<Collectionsbean>>().send(ApiManager.getService().getCareList(map), new Response<Base2Result<Collectionsbean>>(this, false, "") {
            @Override
            public void onNext(Base2Result<Collectionsbean> result) {
                super.onNext(result);
                if (request != mRequest) {
                    return;
                }
                // Skips the update once the views are no longer bound.
                if (recyclerview == null) {
                    return;
                }
                // Success is a code whose string form is "0".
                if (result.code.toString().equals("0")) {
                    list = result.data;
                    // Both kinds of request append, because a refresh has already cleared the
                    // adapter. refreshComplete gets the page size of 10.
                    if (num == 0) {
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
                    // On a server error the message is shown and only a load-more steps the page
                    // back. Either way the footer and spinner are stopped so the list can be
                    // refreshed or loaded again.
                    toastLong(result.msg + "");
                    if (num != 0) {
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
                if (recyclerview != null) {
                    // A network failure on load-more also undoes the page increment; a failed
                    // refresh stays at page 0.
                    if (num != 0) {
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
     * Row adapter over ListBaseAdapter's data list; each row shows an avatar, a name and an icon
     * for unfollowing.
     */
    public class RecycleAdapter extends ListBaseAdapter<Collectionsbean> {
        private Context context;
        /**
         * Reassigned from getDataList on every bind, so position indexes the adapter's current
         * rows.
         */
        private List<Collectionsbean> menu = new ArrayList<>();

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_atteritem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            menu = getDataList();
            RoundAngleImageView userimg = holder.getView(R.id.userimg);
            TextView tv_username = holder.getView(R.id.tv_username);
            ImageView tv_huidu = holder.getView(R.id.tv_huidu);
            // If loading fails, the avatar shows the ct_13 image; loaded images are cached on
            // disk.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.ct_13)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The avatar address is a fixed server path with the row's care_logo appended.
            Glide.with(context).load("http://203.0.113.10:80/mf/profile/" + menu.get(position).getCare_logo()).apply(options).into(userimg);
            tv_username.setText(menu.get(position).getCare_name());
            // The click handler keeps the position that was current when the row was bound, and
            // that position is later passed to Remove.
            tv_huidu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap asks for confirmation before the unfollow of this row's care_type_id.
                    Deleorder(menu.get(position).getCare_type_id(), position);
                }
            });
        }
    }

    //取消关注
    public void Deleorder(final String user, final int position) {
        // Confirmation dialog built from ipd_layout_hint.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.ipd_layout_hint, null);
        TextView commit = inflate.findViewById(R.id.commit);
        TextView qchu = inflate.findViewById(R.id.qchu);
        TextView tv_message = inflate.findViewById(R.id.tv_message);
        TextView tv_message2 = inflate.findViewById(R.id.tv_message2);
        commit.setText("确定");
        qchu.setText("取消");
        tv_message.setText("                  您确定取消关注吗！                  ");
        tv_message2.setText("                  取消后不可恢复                  ");
        // Touches outside do not close the dialog, so only its two buttons end it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();
        qchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirming closes the dialog first, then sends the unfollow request for the captured id
        // and position.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Remove(user, position);
            }
        });
    }

    //取消关注
    private void Remove(String iduser, final int position) {
        // Signed the same way as sellerAdd. The same user_id and category are sent, with
        // care_type_id naming the followed entry.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("care_type_id", iduser);
        map.put("category", "1");
        map.put("tag", "2");
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().careOrNo(map), new Response<BaseResult>(this, true, "") {
            @Override
            public void onNext(BaseResult result) {
                super.onNext(result);
                // When the code is "0", the row at position is removed from the adapter; otherwise
                // the server's msg is shown and the list stays unchanged.
                if (result.code.toString().equals("0")) {
                    toastLong("取消成功");
                    recycleAdapter.remove(position);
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



    //返回
    @OnClick(R.id.back)
    public void onViewClicked() {
        // Closing the activity is the back view's click action, wired up by the injector.
        finish();
    }
}
