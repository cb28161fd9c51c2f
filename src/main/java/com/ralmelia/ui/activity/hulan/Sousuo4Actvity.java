/*
 * Runs a keyword search of one brand's items, where the brand comes from the brand_id extra, and
 * pages the results into a two-column grid. At start-up it fills two flow layouts with tappable
 * term chips: one from getHistoryList, requested only when a user id is stored, and one from
 * getSearchList. A chip tap or the keyboard search action stores the term in className, swaps the
 * chip area for the result list and calls onRefresh. onRefresh resets the page to 0 and calls
 * sellerAdd, which load-more also calls with the next page. Tapping a result opens its detail
 * screen, and the im_detal icon clears the history and then reloads the first chip list.
 */
package com.ralmelia.ui.activity.hulan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ralmelia.bean.BrandList2bean;
import com.ralmelia.bean.recommendbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.ui.activity.home.NewShopdetai2lActivity;
import com.ralmelia.util.AppManager;
import com.ralmelia.util.AppUtil;
import com.ralmelia.util.DividerItemDecoration;
import com.ralmelia.util.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Implements OnRefreshListener so that the pull gesture, the keyboard search and chip taps all
 * start a new search through the same onRefresh.
 */
public class Sousuo4Actvity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @InjectView(R.id.ed_keyword)
    EditText edKeyword;
    @InjectView(R.id.llousuo)
    LinearLayout llousuo;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.im_detal)
    ImageView imDetal;
    @InjectView(R.id.flowlayout)
    FlowLayout flowLayout;
    @InjectView(R.id.ll_vis)
    LinearLayout llVis;
    @InjectView(R.id.flowlayout2)
    FlowLayout flowlayout2;
    @InjectView(R.id.ll_vis2)
    LinearLayout llVis2;
    @InjectView(R.id.sousuoll)
    LinearLayout sousuoll;

    /**
     * Supplies the layout that holds every view injected into the fields of this class.
     */
    @Override
    public int intiLayout() {
        return R.layout.activity_sousuo4;
    }
    private SharedPreferences sp;
    /**
     * The current keyword. sellerAdd sends it as "keywords", so every page of one search uses the
     * same term until a new search replaces it.
     */
    private String className = "";
    private String brand_id="";
    @Override
    public void initView() {
        AppManager.getAppManager().addorderActivity(this);
        sp = getSharedPreferences("mofanUserInfo", MODE_PRIVATE);
        // getExtras() is used without a null check, so the starting Intent must carry extras. A
        // missing brand_id yields null, and that null is then put into each search map.
        brand_id=getIntent().getExtras().getString("brand_id");
        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other editor action is ignored.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The soft keyboard's search key reports a null event, a hardware Enter its key
                    // down: each runs one search.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // An empty box shows a toast instead of searching. Text that holds only
                        // spaces is not empty and is searched as typed.
                        if (!v.getText().toString().equals("")) {
                            className = v.getText().toString();
                            sousuoll.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            onRefresh();
                        } else {
                            toastLong("请输入搜索关键字");
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
        // A missing APPUSER_ID reads back as the "" default, which skips the history request for
        // users who are not logged in.
        if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
            getrecommendList();
        }
        // The second list is requested in every case; without a login it is sent an empty user_id.
        getrecommendList2();
    }
    private List<recommendbean> recommendList = new ArrayList<>();
    private List<recommendbean> recommendList2 = new ArrayList<>();
    private View root_view;
    /**
     * root_view and item_bt are overwritten on every pass of both chip loops. The click listeners
     * read the term from the tapped view's tag instead of from item_bt, so they do not depend on
     * which chip was built last.
     */
    TextView item_bt;
    private void getrecommendList() {
        // TreeMap keeps the keys sorted, so GlobalParams.encrypt sees the parameters in a fixed
        // order. "sign" is put only after encrypt has returned, so the signature is not part of
        // its own input.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("category", "2");
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<Base2Result<recommendbean>>().send(ApiManager.getService().getHistoryList(map),
                new Response<Base2Result<recommendbean>>(this, true, "") {
                    @Override
                    public void onNext(Base2Result<recommendbean> entity) {
                        super.onNext(entity);
                        // code is compared as text, so success means its string form is exactly
                        // "0"; any other value shows the server's msg.
                        if (entity.code.toString().equals("0")) {
                            recommendList = entity.data;
                            // Clearing first means a reload, such as the one after removeHistory,
                            // replaces the chips instead of adding a second set.
                            flowLayout.removeAllViews();
                            for (int i = 0; i < recommendList.size(); i++) {
                                root_view = View.inflate(Sousuo4Actvity.this, R.layout.ipd_activity_search_gv_item, null);
                                item_bt = root_view.findViewById(R.id.item_bt);
                                // The tag carries the term to the click handler, which reads it
                                // back from whichever chip was tapped.
                                item_bt.setTag(recommendList.get(i).getName());
                                item_bt.setText(recommendList.get(i).getName());
                                flowLayout.addView(root_view, i);
                                // 添加点击事件
                                item_bt.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        // Hides both chip rows and their container, shows the
                                        // result list and copies the term into the box. setText
                                        // does not fire the editor action, so only the onRefresh
                                        // below starts a search.
                                        className = (String) v.getTag();
                                        llVis.setVisibility(View.GONE);
                                        llVis2.setVisibility(View.GONE);
                                        sousuoll.setVisibility(View.GONE);
                                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                                        edKeyword.setText(className);
                                        onRefresh();
                                    }
                                });
                            }

                        } else {
                            toastLong(entity.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }
    private void getrecommendList2() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<Base2Result<recommendbean>>().send(ApiManager.getService().getSearchList(map),
                new Response<Base2Result<recommendbean>>(this, true, "") {
                    @Override
                    public void onNext(Base2Result<recommendbean> entity) {
                        super.onNext(entity);
                        if (entity.code.toString().equals("0")) {
                            // Mirrors getrecommendList but fills flowlayout2 and sends no
                            // category. Its chips behave the same way when tapped.
                            recommendList2 = entity.data;
                            flowlayout2.removeAllViews();
                            for (int i = 0; i < recommendList2.size(); i++) {
                                root_view = View.inflate(Sousuo4Actvity.this, R.layout.ipd_activity_search_gv_item, null);
                                item_bt = root_view.findViewById(R.id.item_bt);
                                item_bt.setTag(recommendList2.get(i).getName());
                                item_bt.setText(recommendList2.get(i).getName());
                                flowlayout2.addView(root_view, i);
                                // 添加点击事件
                                item_bt.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        className = (String) v.getTag();
                                        llVis.setVisibility(View.GONE);
                                        llVis2.setVisibility(View.GONE);
                                        sousuoll.setVisibility(View.GONE);
                                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                                        edKeyword.setText(className);
                                        onRefresh();
                                    }
                                });
                            }

                        } else {
                            toastLong(entity.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }


    @Override
    public void initData() {
        // The spinner is set up only if the layout supplied it.
        if (swipeRefreshLayout != null) {
            // Moves the refresh spinner's end position to 48dp, converted to pixels for this
            // screen's density.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);

        }
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));

        recycleAdapter = new RecycleAdapter(this);
        // The Lu wrapper adds the loading footer and item clicks around recycleAdapter. No header
        // is added, so the position given to onItemClick indexes getDataList() directly.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(2, 20, true));
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request, because sellerAdd sends
                // mCurrentCounter as "page". The first page is 0, and load-more asks for 1, 2, and
                // so on. A failed load-more steps it back.
                mCurrentCounter += 1;
                sellerAdd(1);
            }
        });
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(Sousuo4Actvity.this, NewShopdetai2lActivity.class);
                // The detail screen receives the tapped item's pictorial_id.
                intent.putExtra("pictorial_id", recycleAdapter.getDataList().get(position).getPictorial_id());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Resetting the page before sellerAdd makes a refresh always ask for page 0. Because
        // sellerAdd also takes a new request number, a load-more still in flight has its answer
        // dropped.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        // The list is emptied before the request returns, so the grid shows nothing until page 0
        // arrives or the request fails.
        recycleAdapter.clear();
        sellerAdd(0);
    }

    /**
     * The zero-based page last requested. Load-more raises it and a failed load-more lowers it
     * again.
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * type is 0 for a refresh and 1 for a load-more. Clearing happens only in onRefresh, so the two
     * branches below behave the same.
     */
    private void sellerAdd(int type) {
        TreeMap map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID",""));
        map.put("keywords", className);
        map.put("brand_id", brand_id);
        map.put("category", "2");
        // Ten items per page. refreshComplete(10) below is given the same page size.
        map.put("count", "10");
        map.put("page", mCurrentCounter + "");
        map.put("sign", GlobalParams.encrypt(map));
        // For example, if a load-more took number 3 and a refresh then took 4, the late answer to
        // 3 fails the check and changes neither the list, the counter nor the spinners.
        final int request = ++mRequest;
        new RxHttp<Base2Result<BrandList2bean>>().send(ApiManager.getService().selectSearch2(map),
                new Response<Base2Result<BrandList2bean>>(this, false, "") {
                    @Override
                    public void onNext(Base2Result<BrandList2bean> entity) {
                        super.onNext(entity);
                        if (request != mRequest) {
                            return;
                        }
                        if (entity.code.toString().equals("0")) {
                            // list keeps only the latest page; the adapter holds the running total
                            // because each page is appended with addAll.
                            list = entity.data;
                            // entity.total is the server's count of all matches, not the size of
                            // this page.
                            tvLvname.setText("共搜索到" + entity.total + "个相关画报");
                            if (type == 0) {

                                recycleAdapter.addAll(list);
                                // refreshComplete is called on every outcome of the latest
                                // request, including errors. Without it the loading footer stays
                                // visible and no further load-more fires.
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
                            // Only a load-more steps the page back, so a retry asks for the same
                            // page again. A refresh stays at 0.
                            if (type == 1) {
                                mCurrentCounter--;
                            }
                            toastLong("" + entity.msg);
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
                        if (type == 1) {
                            mCurrentCounter--;
                        }
                        // recyclerview is null once reset has cleared the views; the spinner and
                        // adapter are then left alone too.
                        if (recyclerview != null) {
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    private List<BrandList2bean> list = new ArrayList<>();
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.tv_lvname)
    TextView tvLvname;
    RecycleAdapter recycleAdapter;
    /**
     * Binds each search result into a card. The backing list is the one that ListBaseAdapter
     * manages through addAll, clear and getDataList.
     */
    public class RecycleAdapter extends ListBaseAdapter<BrandList2bean> {
        private List<BrandList2bean> menu = new ArrayList<>();
        private Context context;
        public RecycleAdapter(Context context) {

            super(context);
            this.context = context;
        }
        @Override
        public int getLayoutId() {

            return R.layout.activitysuosuo4item;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {

            // menu is pointed at the adapter's current list on each bind, so it always shows what
            // the last addAll or clear left there.
            menu = getDataList();
            ImageView evale_img = holder.getView(R.id.evale_img);
            TextView tv_lvname = holder.getView(R.id.tv_lvname);
            TextView tvname = holder.getView(R.id.tv_username);
            TextView tvtime = holder.getView(R.id.tv_time);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The logo URL is a fixed server path plus getBrand_logo(). DiskCacheStrategy.ALL
            // caches both the original and the resized image on disk.
            Glide.with(context)
                    .load("http://203.0.113.10:80/mf/profile/" + menu.get(position).getBrand_logo())
                    .apply(options)
                    .into(evale_img);
            tv_lvname.setText(menu.get(position).getTitle());
            tvname.setText(menu.get(position).getBrand_name());
            tvtime.setText(menu.get(position).getCreatetime());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields above are filled only here, after super.onCreate has returned.
        ButterKnife.inject(this);
    }

    /**
     * Both ids share this handler, which the injector wires to the two views, and the view id
     * picks the action.
     */
    @OnClick({R.id.back, R.id.im_detal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.im_detal:
                // Clearing history needs a stored user id; without one a toast asks the user to
                // log in first.
                if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                    removeHistory();
                } else {
                    toastLong("请先登录之后再进行操作");
                }
                break;
        }
    }
    /**
     * Deletes the user's search history on the server. On success it calls getrecommendList, which
     * clears flowLayout and rebuilds it from the server's reply. On failure the chips stay as they
     * were.
     */
    private void removeHistory() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().removeHistory(map), new Response<BaseResult>(Sousuo4Actvity.this, true, "") {
            @Override
            public void onNext(BaseResult entity) {
                super.onNext(entity);
                if (entity.code.toString().equals("0")) {
                    toastLong(entity.msg);
                    getrecommendList();
                } else {
                    toastLong(entity.msg);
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
