/*
 * Searches products by keyword within a brand and shows the results as a paged two-column list.
 * initView reads brand_id from the intent and wires the keyboard search action. It also fills two
 * FlowLayouts with tappable keyword tags, the first only when a user id is stored. Typing a
 * keyword or tapping a tag sets className and calls onRefresh, which resets the page to 0 and
 * requests it through sellerAdd. Load-more then asks for later pages, and mRequest drops answers
 * that arrive after a newer request has been sent. The im_detal button clears the user's history
 * on the server and reloads the first tag group.
 */
package com.ralmelia.ui.activity.hulan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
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
import com.ralmelia.bean.productViewListbean;
import com.ralmelia.bean.recommendbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.ui.activity.home.NewShopdetailActivity;
import com.ralmelia.util.AppManager;
import com.ralmelia.util.AppUtil;
import com.ralmelia.util.DividerItemDecoration;
import com.ralmelia.util.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The swipe gesture and the code paths that start a new search all enter through the same
 * onRefresh.
 */
public class SousuoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.ed_keyword)
    EditText edKeyword;

    /**
     * Reused for every inflated tag, so it only ever holds the last one. Tag listeners read the
     * clicked view instead of this field.
     */
    TextView item_bt;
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
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private View root_view;
    /**
     * className is the current keyword, sent as "keywords". brand_id comes from the intent extras
     * and is sent with every search.
     */
    private String className = "", brand_id = "";
    RecycleAdapter recycleAdapter;
    /**
     * Page number sent as "page": 0 on refresh, raised by one for each load-more.
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    private SharedPreferences sp;
    private List<recommendbean> recommendList = new ArrayList<recommendbean>();
    private List<recommendbean> recommendList2 = new ArrayList<recommendbean>();
    private List<productViewListbean> list = new ArrayList<productViewListbean>();

    @Override
    public int intiLayout() {
        return R.layout.activity_sousuo;
    }

    @Override
    public void initView() {
        AppManager.getAppManager().addorderActivity(this);
        // An empty APPUSER_ID in these preferences is treated as "not logged in" throughout this
        // class.
        sp = getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
        Bundle extras = getIntent().getExtras();
        brand_id = extras.getString("brand_id");
        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                // The soft keyboard's search key delivers a null event, a hardware Enter its key
                // down: each runs one search.
                if (i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_SEARCH) {
                    if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // An empty keyword only shows a toast and sends no request, so the
                        // previous results stay on screen.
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
                // Returning false leaves the action unconsumed after the search has started.
                return false;
            }
        });
        // search history is only loaded for logged-in users
        if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
            getrecommendList();
        }

        // Runs whether or not a user is logged in, in which case an empty user_id is sent.
        getrecommendList2();

    }

    private void getrecommendList() {
        // The sign is computed from the map as it stands, so it is put after every other entry.
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("category", "1");
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<Base2Result<recommendbean>>().send(ApiManager.getService().getHistoryList(map), new Response<Base2Result<recommendbean>>(this, true, "") {
            @Override
            public void onNext(Base2Result<recommendbean> result) {
                super.onNext(result);
                // A code of "0" means success; any other code only shows the server's message.
                if (result.code.toString().equals("0")) {
                    recommendList = result.data;
                    // Clearing first makes a reload, such as the one after removeHistory, replace
                    // the tags instead of appending to them.
                    flowLayout.removeAllViews();
                    for (int j = 0; j < recommendList.size(); j++) {
                        root_view = View.inflate(SousuoActivity.this, R.layout.ipd_activity_search_gv_item, null);
                        item_bt = root_view.findViewById(R.id.item_bt);
                        // The tag carries the keyword so the click listener can read it back from
                        // the clicked view.
                        item_bt.setTag(recommendList.get(j).getName());
                        item_bt.setText(recommendList.get(j).getName());
                        // Inserting at index j keeps the tags in the order the server returned
                        // them.
                        flowLayout.addView(root_view, j);
                        item_bt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Hides both tag groups and the search area, shows the result
                                // list, and mirrors the keyword into the edit box before
                                // searching.
                                className = (String) view.getTag();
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

    private void getrecommendList2() {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<Base2Result<recommendbean>>().send(ApiManager.getService().getSearchList(map), new Response<Base2Result<recommendbean>>(this, true, "") {
            @Override
            public void onNext(Base2Result<recommendbean> result) {
                super.onNext(result);
                if (result.code.toString().equals("0")) {
                    recommendList2 = result.data;
                    // Same rebuild as the first group, but into flowlayout2, so the two groups
                    // never share views.
                    flowlayout2.removeAllViews();
                    for (int j = 0; j < recommendList2.size(); j++) {
                        root_view = View.inflate(SousuoActivity.this, R.layout.ipd_activity_search_gv_item, null);
                        item_bt = root_view.findViewById(R.id.item_bt);
                        item_bt.setTag(recommendList2.get(j).getName());
                        item_bt.setText(recommendList2.get(j).getName());
                        flowlayout2.addView(root_view, j);
                        item_bt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                className = (String) view.getTag();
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

    @Override
    public void initData() {
        // Only the swipe layout is null-checked here; recyclerview is used without a check below.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this,
                    48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        // Two columns, so a page of 10 results fills five rows.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recycleAdapter = new RecycleAdapter(SousuoActivity.this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.addItemDecoration(
                new DividerItemDecoration(
                        2, 20, true));
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pages start at 0 after a refresh, so the first load-more requests page 1. A
                // failed load-more steps the counter back.
                mCurrentCounter += 1;
                sellerAdd(1);
            }
        });

        // The position indexes recycleAdapter's own data list, which holds every page loaded since
        // the last refresh.
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent swipe = new Intent(SousuoActivity.this, NewShopdetailActivity.class);
                // Opens the product detail with flag "1" and an empty bulk_child_id.
                swipe.putExtra("flag", "1");
                swipe.putExtra("product_id", recycleAdapter.getDataList().get(position).getProduct_id());
                swipe.putExtra("bulk_child_id", "");
                startActivity(swipe);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets the page before clearing the adapter, so the page-0 answer fills an empty list.
        // For example, after pages 0 to 2 are loaded, a refresh asks for page 0 again and shows
        // only its ten items.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);

        recycleAdapter.clear();

        sellerAdd(0);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler through
        // SousuoActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    /**
     * status11 is 0 for a refresh and 1 for a load-more. Each call asks for 10 items of page
     * mCurrentCounter for the current keyword and brand.
     */
    private void sellerAdd(final int status11) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("keywords", className);
        map.put("brand_id", brand_id);
        map.put("category", "1");
        map.put("count", "10");
        map.put("page", mCurrentCounter + "");
        map.put("sign", GlobalParams.encrypt(map));
        // Captured per call so the callbacks can tell whether a newer request was sent meanwhile.
        // For example, searching "a" (request 1) and then "b" (request 2) makes a late answer for
        // "a" compare 1 with 2 and be dropped.
        final int request = ++mRequest;
        new RxHttp<Base2Result<productViewListbean>>().send(ApiManager.getService().selectSearch(map), new Response<Base2Result<productViewListbean>>(this, false, "") {
            @Override
            public void onNext(Base2Result<productViewListbean> result) {
                super.onNext(result);
                if (request != mRequest) {
                    return;
                }
                if (result.code.toString().equals("0")) {
                    // Both branches append. On a refresh the adapter was emptied by onRefresh, so
                    // appending page 0 gives just that page.
                    list = result.data;
                    if (status11 == 0) {
                        recycleAdapter.addAll(list);
                        // Ends the footer or refresh state and passes the page size of 10, the
                        // same value sent as "count".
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
                    // Undoes the increment from onLoadMore, so a retry asks for the same page. For
                    // example, the counter goes from 2 to 3, page 3 fails, it drops back to 2, and
                    // the next load-more asks for 3 again.
                    if (status11 == 1) {
                        mCurrentCounter--;
                    }
                    toastLong("" + result.msg);
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A stale error is ignored as well, so a failed old load-more cannot lower the
                // page counter of a newer search.
                if (request != mRequest) {
                    return;
                }
                if (status11 == 1) {
                    mCurrentCounter--;
                }
                // Skips the list updates when the views are no longer bound.
                if (recyclerview != null) {
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Binds each productViewListbean to one grid card: logo image, name, new price and
     * struck-through old price.
     */
    public class RecycleAdapter extends ListBaseAdapter<productViewListbean> {
        private List<productViewListbean> menu = new ArrayList<productViewListbean>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activitysuosuoitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // Re-read at every bind, so position indexes the adapter's current data rather than an
            // older copy.
            menu = getDataList();
            ImageView evale_img = holder.getView(R.id.evale_img);
            TextView tv_lvname = holder.getView(R.id.tv_lvname);
            CheckBox cb_agree = holder.getView(R.id.cb_agree);
            TextView tv_lvzhiw = holder.getView(R.id.tv_lvzhiw);
            TextView zhekou = holder.getView(R.id.zhekou);
            // Strikes through the old price so it reads as the pre-discount figure.
            zhekou.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            // The card layout's checkbox is not used on this screen.
            cb_agree.setVisibility(View.GONE);

            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The image URL is a fixed base path plus the product's logo name;
            // DiskCacheStrategy.ALL keeps both the original and the resized image on disk.
            Glide.with(context).load("http://203.0.113.10:80/mf/profile/" + menu.get(position).getLogo()).apply(options).into(evale_img);
            // The dispatching-time text is shown in red ahead of the product name.
            tv_lvname.setText(Html.fromHtml(
                    "<font color='#FF0000'>" +
                            menu.get(position).getDispatchingtimeNews() + "</font>" + menu.get(position).getProduct_name() + "<font color='#333333'>"));
            tv_lvzhiw.setText("¥" + menu.get(position).getNew_price());
            zhekou.setText("¥" + menu.get(position).getOld_price());


        }

    }

    /**
     * Shared by both bound views. Back closes the screen; im_detal clears history only when a user
     * id is stored, otherwise it shows a login prompt.
     */
    @OnClick({R.id.back, R.id.im_detal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.im_detal:
                if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                    removeHistory();
                } else {
                    toastLong("请先登录之后再进行操作");
                }
                break;
        }
    }

    /**
     * On success it reloads the first tag group through getrecommendList, which clears flowLayout
     * and refills it from the server's now-emptied list.
     */
    private void removeHistory() {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().removeHistory(map), new Response<BaseResult>(this, true, "") {
            @Override
            public void onNext(BaseResult result) {
                super.onNext(result);
                if (result.code.toString().equals("0")) {
                    toastLong(result.msg);
                    getrecommendList();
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
