/*
 * Shows the comments for one comments_type_id taken from the intent, ten per page, with
 * pull-to-refresh and load-more, and posts a new comment when the edit field's search action
 * fires. initView sets up both widgets and calls onRefresh, which resets the page to 0, clears the
 * adapter and calls sellerAdd(0). Load-more raises the page and calls sellerAdd(1), and both
 * append the returned page to the adapter. Each list response is ignored unless its request number
 * is still the latest. A successful post reloads the list from page 0.
 */
package com.ralmelia.ui.activity.hulan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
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
import com.ralmelia.bean.commentsbean;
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
 * 全部的评价
 */

public class HulanissueLvActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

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
    @InjectView(R.id.ed_username)
    EditText edUsername;
    /**
     * Zero-based page index sent as "page": onRefresh sets it to 0, load-more adds one, and a
     * failed load-more takes one away.
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;
    /**
     * Holds the rows; mLuRecyclerViewAdapter wraps it so the list can show its loading footer.
     */
    RecycleAdapter recycleAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Holds only the last page received, replaced on each successful list response.
     */
    private List<commentsbean> list = new ArrayList<>();
    /**
     * Sent with every list request and every posted comment.
     */
    private String comments_type_id;
    /**
     * User preferences, read for APPUSER_ID when posting; a missing id is sent as an empty string.
     */
    private SharedPreferences sp;

    @Override
    public void initView() {

        tvName.setText("全部评论");

        // The activity must be started with extras that include comments_type_id, since getExtras
        // is read without a check.
        comments_type_id = getIntent().getExtras().getString("comments_type_id");
        sp = getSharedPreferences("mofanUserInfo", MODE_PRIVATE);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);

        // The row adapter is wrapped before it is set, so the recycler only ever sees the wrapper.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);

        // Footer colours and the three hints cover the loading, all-loaded and failed states.
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);    //设置加载中样式
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        // Load-more moves to the next page before fetching, and a failed load-more steps back.
        // Pages start at 0, so the first scroll fetches page 1.
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentCounter += 1;
                sellerAdd(1);
            }
        });
        edUsername.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action posts; the text is cleared at once, whatever the server
                // later answers, and any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    postComment(v.getText().toString());
                    edUsername.setText("");
                    return true;
                }
                return false;
            }
        });
        // First load, run once the widgets and adapters above exist.
        onRefresh();
    }

    private void postComment(String comments) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("comments_type_id", comments_type_id);
        map.put("content", comments);
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        // sign is computed from the map before sign itself is added, so it covers only the three
        // fields above, in the TreeMap's key order.
        map.put("sign", GlobalParams.encrypt(map));

        new RxHttp<BaseResult>().
                send(ApiManager.getService().addhuabao(map), new Response<BaseResult>(HulanissueLvActivity.this, false, "") {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        // Code "0" means the post succeeded; the list then reloads from page 0 so
                        // the new comment can appear.
                        if (baseResult.code.toString().equals("0")) {
                            toastLong(baseResult.msg);
                            onRefresh();
                        } else {
                            toastLong(baseResult.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed post is only logged, and the typed text is already gone.
                        super.onError(e);
                        e.printStackTrace();


                    }
                });
    }

    @Override
    public int intiLayout() {
        return R.layout.activit_hulanissuelv;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        // The page goes back to 0 and the rows are cleared before the fetch, so old pages are not
        // kept under the new first page.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);

        recycleAdapter.clear();
        sellerAdd(0);
    }

    /**
     * type 0 is a refresh and type 1 a load-more; the request asks for page mCurrentCounter with
     * count 10.
     */
    private void sellerAdd(final int type) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("comments_type_id", comments_type_id);
        map.put("count", "10");
        map.put("page", mCurrentCounter + "");
        map.put("sign", GlobalParams.encrypt(map));
        // For example, if load-more sends request 2 and a pull-to-refresh then sends request 3,
        // the late answer to 2 sees 2 != 3 and is dropped, so its rows are not appended and its
        // page step-back is skipped.
        final int request = ++mRequest;

        new RxHttp<Base2Result<commentsbean>>().send(ApiManager.getService().getCommentsList(map),
                new Response<Base2Result<commentsbean>>(HulanissueLvActivity.this, false, "") {
                    @Override
                    public void onNext(Base2Result<commentsbean> commentsResult) {
                        super.onNext(commentsResult);
                        if (request != mRequest) {
                            return;
                        }
                        if (commentsResult.code.toString().equals("0")) {
                            list = commentsResult.data;
                            // Both branches append the page; the refresh case relies on onRefresh
                            // having cleared the adapter already.
                            if (type == 0) {
                                recycleAdapter.addAll(list);
                                // refreshComplete gets the page size of 10, the same count sent in
                                // the request.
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
                            // A failed load-more steps the page back: if page 2 fails, the counter
                            // returns to 1 and the next scroll asks for page 2 again.
                            if (type == 1) {
                                mCurrentCounter--;
                            }
                            toastLong(commentsResult.msg + "");
                            // The footer and both spinners are stopped on failure as well, so the
                            // list is not left loading.
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A stale error is dropped just like a stale answer, leaving the page
                        // counter untouched.
                        if (request != mRequest) {
                            return;
                        }
                        if (type == 1) {
                            mCurrentCounter--;
                        }
                        // On error the loading state is cleared only while the recycler view is
                        // still bound.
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
        // Views are bound only after super.onCreate has run.
        ButterKnife.inject(this);
    }

    /**
     * Binds one comment per row from the data list that ListBaseAdapter holds.
     */
    public class RecycleAdapter extends ListBaseAdapter<commentsbean> {
        private List<commentsbean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {

            // menu is read again from getDataList on each bind, so positions always index the
            // adapter's current rows.
            menu = getDataList();

            RoundAngleImageView avatar = holder.getView(R.id.userimg2);
            TextView nickname = holder.getView(R.id.ed_username);
            TextView lvName = holder.getView(R.id.tv_lvname);
            TextView lvConnect = holder.getView(R.id.tv_lvconnect);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The avatar URL is a fixed base path followed by the comment's logo name, and the
            // image is cached on disk.
            Glide.with(mContext).load("http://203.0.113.10:80/mf/profile/" + menu.get(position).getLogo()).apply(options).into(avatar);
            // The nickname is shown with a trailing colon, ahead of the content in the next view.
            nickname.setText(menu.get(position).getNickname() + ":");
            lvName.setText(menu.get(position).getContent());
            lvConnect.setText(menu.get(position).getCreatetime());

        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_issueitem;
        }
    }

    /**
     * Back closes the screen; the injector sets up the click listener that calls this.
     */
    @OnClick({
            R.id.back
    })
    public void onViewClicked() {
        finish();
    }

}
