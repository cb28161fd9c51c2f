/*
 * Runs a product search screen where the user picks one product and hands it back to the calling
 * activity. Two tag panels are filled from the server: the user's history, only when a user id is
 * stored, and a search list. Tapping a tag or submitting the keyword hides the search panel, shows
 * the result list and starts a refresh. Results come ten at a time from selectSearch into a
 * two-column grid; pull-to-refresh restarts at page 0 and load-more asks for the next page.
 * Tapping a result marks it and stores its id, name and logo, which the back button returns with
 * result code 123.
 */
package com.ralmelia.ui.activity.hulan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.ralmelia.util.AppManager;
import com.ralmelia.util.AppUtil;
import com.ralmelia.util.DividerItemDecoration;
import com.ralmelia.util.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Sousuo2Activity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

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
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private View root_view;
    TextView item_bt;
    private SharedPreferences sp;

    /**
     * Keyword sent with each search request; it is set from the edit box or a tapped tag before
     * each refresh.
     */
    private String className = "";
    /**
     * Id, name and logo of the selected product. They stay empty strings until a result is tapped,
     * and back returns them as they are.
     */
    private String relevance_id = "";
    private String relevance_name = "";
    private String relevance_logo = "";
    /**
     * Zero-based page index sent as "page". Refresh resets it to 0 and each load-more adds 1,
     * taken back if that load-more fails.
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;

    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    RecycleAdapter recycleAdapter;

    private List<recommendbean> recommendList = new ArrayList<>();
    private List<recommendbean> recommendList2 = new ArrayList<>();
    private List<productViewListbean> list = new ArrayList<>();

    @Override
    public void initView() {
        AppManager.getAppManager().addorderActivity(this);
        // Every request below reads the stored APPUSER_ID from this file, so sp must be set before
        // any of them run; an absent key reads as the empty string.
        sp = getSharedPreferences("mofanUserInfo", MODE_PRIVATE);
        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The soft keyboard's search key comes with no key event, a hardware Enter with its
                // key down: each searches once. An empty keyword shows a toast instead of searching.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN){
                        if (!view.getText().toString().equals("")){
                            // The keyword is captured at submit time, and sellerAdd reads
                            // className rather than the edit box, so later typing has no effect
                            // until the next submit or tag tap.
                            className = view.getText().toString();
                            sousuoll.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            onRefresh();
                        }else {
                            toastLong("请输入搜索关键字");
                        }
                    }
                }
                // Returning false leaves the action unhandled, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
        // History needs a logged-in user, so it loads only when a non-empty id is stored; the
        // search list loads either way.
        if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID","").equals("")){
            getrecommendList();
        }
        getrecommendList2();
    }

    /*
     * 从接口获取数据
     * */
    private void getrecommendList() {
        //接口部分
        TreeMap<String, String> stringMap = new TreeMap<>();
        stringMap.put("user_id", sp.getString("APPUSER_ID",""));
        stringMap.put("category", "1");
        // The parameters sit in a TreeMap, so they are kept in key order. The sign is computed
        // from the entries present when encrypt is called, which is why it is added last.
        stringMap.put("sign", GlobalParams.encrypt(stringMap));//签名
        new RxHttp<Base2Result<recommendbean>>().send(ApiManager.getService().getHistoryList(stringMap), new Response<Base2Result<recommendbean>>(Sousuo2Activity.this, true, "") {
            @Override
            public void onNext(Base2Result<recommendbean> result) {
                super.onNext(result);
                // Only code 0 counts as success; any other code shows the server's message and
                // leaves the current tags in place.
                if (result.code.toString().equals("0")) {
                    recommendList = result.data;
                    // Old tags are removed first, so a reload after clearing history replaces the
                    // panel instead of appending to it.
                    flowLayout.removeAllViews();
                    for (int i= 0; i< recommendList.size(); i++){
                        // Each entry gets its own inflated item view, added at index i so the tags
                        // keep the server's order.
                        root_view = View.inflate(Sousuo2Activity.this, R.layout.ipd_activity_search_gv_item, null);
                        item_bt = root_view.findViewById(R.id.item_bt);
                        // The name is stored on the button itself because item_bt is overwritten
                        // on each pass; the click handler reads it back from the clicked view.
                        item_bt.setTag(recommendList.get(i).getName());
                        item_bt.setText(recommendList.get(i).getName());
                        flowLayout.addView(root_view, i);
                        item_bt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                className = (String) view.getTag();

                                // Both tag panels and the search panel are hidden and the result
                                // list is shown before the refresh. The edit box is filled in so
                                // it displays the chosen tag.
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
            public void onError(Throwable t) {
                super.onError(t);
                t.printStackTrace();
            }

        });

    }

    /*
     * 从接口获取数据
     * */
    private void getrecommendList2() {
        //接口部分
        TreeMap<String, String> stringMap = new TreeMap<>();
        stringMap.put("user_id", sp.getString("APPUSER_ID",""));
        stringMap.put("sign", GlobalParams.encrypt(stringMap));//签名
        // Follows the same flow as getrecommendList, but for the search list: it sends no category
        // and fills flowlayout2.
        new RxHttp<Base2Result<recommendbean>>().send(ApiManager.getService().getSearchList(stringMap), new Response<Base2Result<recommendbean>>(Sousuo2Activity.this, true, "") {
            @Override
            public void onNext(Base2Result<recommendbean> result) {
                super.onNext(result);
                if (result.code.toString().equals("0")) {
                    recommendList2 = result.data;
                    flowlayout2.removeAllViews();
                    for (int i= 0; i< recommendList2.size(); i++){
                        root_view = View.inflate(Sousuo2Activity.this, R.layout.ipd_activity_search_gv_item, null);
                        item_bt = root_view.findViewById(R.id.item_bt);
                        item_bt.setTag(recommendList2.get(i).getName());
                        item_bt.setText(recommendList2.get(i).getName());
                        flowlayout2.addView(root_view, i);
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
            public void onError(Throwable t) {
                super.onError(t);
                t.printStackTrace();
            }

        });

    }

    @Override
    public void initData() {
        if (swipeRefreshLayout != null) {
            // Pushes the resting position of the refresh spinner down by 48 dp.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        // Two columns, so results lay out left to right and then wrap to the next row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(layoutManager);

        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(2, 20, true));

        // Sets the footer colors and its three texts, for loading, for everything loaded, and for
        // a failed load that can be tapped to retry.
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise,R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中","已经全部加载完毕!","网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before sellerAdd, because the request reads it for "page".
                // A failed load-more steps it back.
                mCurrentCounter++;
                sellerAdd(1);
            }
        });

        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped product's id, name and logo are kept for the back button. setdat then
                // ticks only this row, and the top-bar text changes to a confirm label.
                relevance_id = recycleAdapter.getDataList().get(position).getProduct_id();
                relevance_name = recycleAdapter.getDataList().get(position).getProduct_name();
                relevance_logo = recycleAdapter.getDataList().get(position).getLogo();
                recycleAdapter.setdat(position);
                tvCommiy.setText("确定");
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 0 and empties the adapter before sending, so rows from
        // an earlier keyword are gone before the new ones arrive.
        this.mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }

    /*
     * 从接口获取数据
     * */
    private void sellerAdd(final int type) {
        //接口部分
        TreeMap<String, String> stringMap = new TreeMap<>();
        stringMap.put("user_id", sp.getString("APPUSER_ID",""));
        stringMap.put("keywords",className);
        stringMap.put("category", "1");
        stringMap.put("brand_id", "");
        stringMap.put("count", "10");
        stringMap.put("page", mCurrentCounter+"");
        stringMap.put("sign", GlobalParams.encrypt(stringMap));//签名
        // The number is taken just before sending, so a refresh started while an older request is
        // pending makes the older answer stale. Example: a load-more is request 3 and a new
        // keyword starts request 4. When the answer to 3 arrives, 3 != 4, so it is dropped without
        // touching the list or the counter.
        final int request = ++mRequest;
        new RxHttp<Base2Result<productViewListbean>>().send(ApiManager.getService().selectSearch(stringMap), new Response<Base2Result<productViewListbean>>(Sousuo2Activity.this, false, "") {
            @Override
            public void onNext(Base2Result<productViewListbean> result) {
                super.onNext(result);
                if (request != mRequest) {
                    return;
                }
                if (result.code.toString().equals("0")) {
                    // The page's rows are appended to what the adapter already holds; after a
                    // refresh that is an empty list, cleared in onRefresh.
                    list = result.data;
                    if (type == 0){
                        recycleAdapter.addAll(list);
                        // Ends both the list's loading footer and the pull-to-refresh spinner,
                        // whichever one started the request.
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    }else {
                        recycleAdapter.addAll(list);
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Only a load-more moved the counter, so only a load-more steps it back; a
                    // refresh stays at page 0.
                    if (type == 1) {
                        mCurrentCounter--;
                    }
                    toastLong("" + result.msg);
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (request != mRequest) {
                    return;
                }
                if (type == 1) {
                    mCurrentCounter--;
                }
                // The null check guards against the view references, which reset in the view
                // injector sets to null.
                if (recyclerview != null) {
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

        });

    }

    /**
     * Binds product rows into the grid and ticks at most one of them. checkedPosition is the
     * adapter position set by setdat, or -1 while nothing has been picked.
     */
    public class RecycleAdapter extends ListBaseAdapter<productViewListbean> {

        private List<productViewListbean> menu = new ArrayList<>();
        private Context context;
        private int checkedPosition = -1;//记录用户点击过的条目

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        public void setdat(int position){
            this.checkedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // menu is reassigned from the adapter's list on every bind, so it always refers to the
            // current rows.
            menu = getDataList();
            ImageView evale_img = holder.getView(R.id.evale_img);
            TextView tv_lvname = holder.getView(R.id.tv_lvname);
            CheckBox cb = holder.getView(R.id.cb_agree);
            TextView tv_lvzhiw = holder.getView(R.id.tv_lvzhiw);
            TextView zhekou = holder.getView(R.id.zhekou);
            // The old price is drawn struck through, next to the new price.
            zhekou.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间划线
            // DiskCacheStrategy.ALL keeps both the source image and its resized copies on disk, so
            // rows scrolled back into view load without another download.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The image address is a fixed server prefix followed by the product's logo path.
            Glide.with(context).load("http://203.0.113.1:80/mf/profile/" + menu.get(position).getLogo()).apply(options).into(evale_img);
            tv_lvname.setText(menu.get(position).getProduct_name());
            tv_lvzhiw.setText("¥"+ menu.get(position).getNew_price());
            zhekou.setText("¥"+ menu.get(position).getOld_price());
            // Both branches set the box because row views are reused; without the else, a recycled
            // row could keep the tick from another product.
            if (checkedPosition == position){
                cb.setChecked(true);
            }else {
                cb.setChecked(false);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.activitysuosuoitem;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler through the generated injector;
        // every view field stays null until this runs.
        ButterKnife.inject(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_sousuo;
    }

    @OnClick({R.id.back, R.id.im_detal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Returns the picked product under three extras with result code 123; if nothing
                // was tapped, the extras are empty strings.
                Intent intent = new Intent();
                intent.putExtra("relevance_id", relevance_id);
                intent.putExtra("relevance_name", relevance_name);
                intent.putExtra("relevance_logo", relevance_logo);
                setResult(123, intent);
                finish();
                break;
            case R.id.im_detal:
                // Clearing history needs a logged-in user; without a stored id only a toast is
                // shown and no request is sent.
                if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID","").equals("")){
                    removeHistory();
                }else {
                    toastLong("请先登录之后再进行操作");
                }
                break;
        }
    }

    /**
     * Asks the server to delete this user's search history. On code 0 it reloads the history
     * panel, which then shows whatever the server still returns.
     */
    private void removeHistory() {
        //接口部分
        TreeMap<String, String> stringMap = new TreeMap<>();
        stringMap.put("user_id",sp.getString("APPUSER_ID",""));
        stringMap.put("sign", GlobalParams.encrypt(stringMap));//签名
        new RxHttp<BaseResult>().send(ApiManager.getService().removeHistory(stringMap), new Response<BaseResult>(Sousuo2Activity.this, true, "") {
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
            public void onError(Throwable t) {
                super.onError(t);
                t.printStackTrace();
            }

        });
    }
}
