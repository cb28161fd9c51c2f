/*
 * Shows one brand's products in a two-column paged grid with pull-to-refresh, load-more and five
 * sort tabs. initView reads the name and type_child_id extras, sets up the grid, its footer and
 * item clicks, then calls onRefresh for the first page. onRefresh resets the page counter and
 * clears the adapter, onLoadMore advances the counter, and both go through sellerAdd, which builds
 * a signed query and appends the returned items to RecycleAdapter. onViewClicked restyles the
 * tabs, sets desc and refreshes, so mCurrentCounter, desc and mRequest are the state these paths
 * share.
 */
package com.ralmelia.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.util.AppManager;
import com.ralmelia.util.AppUtil;
import com.ralmelia.util.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Shoplv4Activity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.my_group_quanbu)
    TextView myGroupQuanbu;
    @InjectView(R.id.my_group_quanbu2)
    TextView myGroupQuanbu2;
    @InjectView(R.id.my_group_quanbu3)
    TextView myGroupQuanbu3;
    @InjectView(R.id.my_group_quanbu4)
    TextView myGroupQuanbu4;
    @InjectView(R.id.my_group_quanbu5)
    TextView myGroupQuanbu5;
    @InjectView(R.id.rl_group_quanbu5)
    RelativeLayout rlGroupQuanbu5;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;

    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @InjectView(R.id.imste)
    ImageView imste;
    @InjectView(R.id.imste2)
    ImageView imste2;
    @InjectView(R.id.rl_group_quanbu4)
    RelativeLayout rlGroupQuanbu4;

    private String name;
    /**
     * Zero-based page index sent as the page parameter; onRefresh sets it back to 0.
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    RecycleAdapter recycleAdapter;
    /**
     * Sort code sent as the desc parameter; it starts at "1", the same code the first tab sets,
     * and onViewClicked replaces it before each refresh.
     */
    private String desc = "1";
    private SharedPreferences sp;
    /**
     * Holds only the last successful page's items; the adapter keeps the accumulated list.
     */
    private List<productViewListbean> list = new ArrayList<>();
    /**
     * Toggle for the fifth tab: while true the next click sends "5", while false it sends "6".
     */
    private boolean nextPriceAscending = true;
    /**
     * Toggle for the fourth tab: while true the next click sends "4", while false it sends "7".
     */
    private boolean nextSalesDescending = true;
    /**
     * Read from the type_child_id extra but sent to the server under the key brand_id.
     */
    private String brand_id;

    @Override
    public int intiLayout() {
        return R.layout.activit_shoplv;
    }

    @Override
    public void initView() {

        AppManager.getAppManager().addorderActivity(this);
        // getExtras() is dereferenced directly, so the caller has to start this screen with
        // extras, including name and type_child_id.
        name = getIntent().getExtras().getString("name");
        brand_id = getIntent().getExtras().getString("type_child_id");

        tvName.setText(name);

        sp = getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);

        if (swipeRefreshLayout != null) {
            // Offsets the refresh spinner by 48dp converted to pixels for the screen density.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerview.addItemDecoration(new DividerItemDecoration(2, 30, true));
        recyclerview.setLayoutManager(layoutManager);
        recycleAdapter = new RecycleAdapter(this);
        // The Lu adapter wraps RecycleAdapter and is the one the list holds; data changes go into
        // recycleAdapter, while change notifications go to the wrapper.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is bumped before the request. After a refresh, requests go page
                // 0, then 1, 2, and so on, one per load-more; a failed one steps it back.
                mCurrentCounter += 1;
                sellerAdd(1);
            }
        });
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(Shoplv4Activity.this, NewShopdetailActivity.class);
                intent.putExtra("flag", "1");
                // Sends the tapped product's id to the detail screen, along with a flag of "1" and
                // an empty bulk_child_id.
                intent.putExtra("product_id", recycleAdapter.getDataList().get(position).getProduct_id());
                intent.putExtra("bulk_child_id", "");
                startActivity(intent);
            }
        });
        // Loads page 0 as soon as the views are set up.
        onRefresh();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRefresh() {
        // Restarts at page 0 and empties the adapter before the request, so the grid stays blank
        // until the new page arrives and the next load-more asks for page 1.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }

    /**
     * type 0 marks a refresh and 1 a load-more; only a failed load-more rolls the page counter
     * back, because a refresh restarts at 0 on its next call anyway.
     */
    private void sellerAdd(final int type) {

        // A TreeMap keeps its keys sorted, so encrypt always sees brand_id, catwalk, count, desc,
        // page in that order; sign is put in after signing and is not part of its own input.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("brand_id", brand_id);
        map.put("catwalk", "1");
        map.put("desc", desc);
        // Pages hold 10 items, and the refreshComplete calls below pass the same size.
        map.put("count", "10");
        map.put("page", mCurrentCounter + "");
        map.put("sign", GlobalParams.encrypt(map));
        // Tags this request before sending. Example: a refresh sends request 3, the user taps a
        // tab and request 4 goes out; if 3 answers late, its tag no longer equals mRequest and it
        // is dropped.
        final int request = ++mRequest;

        new RxHttp<Base2Result<productViewListbean>>().send(ApiManager.getService().getBrandProductList(map),
                new Response<Base2Result<productViewListbean>>(this, false, "") {


                    @Override
                    public void onNext(Base2Result<productViewListbean> result) {
                        super.onNext(result);
                        // A stale answer is ignored entirely, footer and spinner included, since
                        // the newer request resets them when it answers.
                        if (request != mRequest) {
                            return;
                        }
                        // Code "0" means success; items are appended for both types, because
                        // onRefresh has already cleared the adapter before a refresh.
                        if (result.code.toString().equals("0")) {
                            list = result.data;
                            if (type == 0) {
                                recycleAdapter.addAll(list);
                                // Ends the footer's loading state, with the page size of 10 passed
                                // along.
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
                            // Any other code shows the server's message. A failed load-more steps
                            // back: after failing on page 3 the counter returns to 2, and the next
                            // load-more asks for page 3 again.
                            toastLong(result.msg + "");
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
                        if (request != mRequest) {
                            return;
                        }
                        // Same rollback as for a non-zero code, so the failed page is asked for
                        // again on the next load-more.
                        if (type == 1) {
                            mCurrentCounter--;
                        }
                        // Resets the footer, spinner and adapter only while the grid view is still
                        // bound.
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
        // Binds the @InjectView fields and the @OnClick handler through the generated injector;
        // the rest of the class reads those fields.
        ButterKnife.inject(this);
    }

    /**
     * Grid cells: inherits the data list that addAll and clear change, picks the item layout and
     * fills each cell from the item at its position.
     */
    public class RecycleAdapter extends ListBaseAdapter<productViewListbean> {
        private List<productViewListbean> menu = new ArrayList<>();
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
        public void onBindItemHolder(SuperViewHolder holder, int position) {

            // Re-reads the data list on every bind, so a cell always shows the adapter's current
            // item at position.
            menu = getDataList();
            ((CheckBox) holder.getView(R.id.cb_agree)).setVisibility(View.GONE);
            ImageView product_img = holder.getView(R.id.evale_img);
            TextView tv_lvname = holder.getView(R.id.tv_lvname);
            TextView tv_lvzhiw = holder.getView(R.id.tv_lvzhiw);
            TextView zhekou = holder.getView(R.id.zhekou);
            // Strikes through the old price; setFlags replaces the paint's flags as a whole rather
            // than adding one.
            zhekou.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The logo path is appended to a fixed image base address; DiskCacheStrategy.ALL keeps
            // both the downloaded and the transformed image on disk.
            Glide.with(context).load("http://203.0.113.10:80/mf/profile/" + menu.get(position).getLogo()).apply(options).into(product_img);
            // Puts the dispatch-time text in red markup ahead of the product name, with
            // Html.fromHtml turning the markup into styled text.
            tv_lvname.setText(Html.fromHtml("<font color='#FF0000'>" + menu.get(position).getDispatchingtimeNews() + "</font>" + menu.get(position).getProduct_name() + "<font color='#333333'>"));
            tv_lvzhiw.setText("¥" + menu.get(position).getNew_price());
            zhekou.setText("¥" + menu.get(position).getOld_price());

        }
    }

    /**
     * Handles the back button and the five tabs. Each tab sets itself to 14sp in dark grey and the
     * other four to 12sp in light grey, stores its sort code in desc, and calls onRefresh to
     * reload from page 0.
     */
    @OnClick({R.id.back, R.id.my_group_quanbu, R.id.my_group_quanbu2, R.id.my_group_quanbu3, R.id.my_group_quanbu4, R.id.my_group_quanbu5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.my_group_quanbu:
                myGroupQuanbu.setTextColor(0xff333333);
                myGroupQuanbu.setTextSize(14);
                myGroupQuanbu2.setTextSize(12);
                myGroupQuanbu3.setTextSize(12);
                myGroupQuanbu4.setTextSize(12);
                myGroupQuanbu5.setTextSize(12);
                myGroupQuanbu2.setTextColor(0xff999999);
                myGroupQuanbu3.setTextColor(0xff999999);
                myGroupQuanbu4.setTextColor(0xff999999);
                myGroupQuanbu5.setTextColor(0xff999999);
                desc = "1";
                onRefresh();
                break;
            case R.id.my_group_quanbu2:
                myGroupQuanbu2.setTextColor(0xff333333);
                myGroupQuanbu.setTextColor(0xff999999);
                myGroupQuanbu3.setTextColor(0xff999999);
                myGroupQuanbu4.setTextColor(0xff999999);
                myGroupQuanbu5.setTextColor(0xff999999);
                myGroupQuanbu2.setTextSize(14);
                myGroupQuanbu.setTextSize(12);
                myGroupQuanbu3.setTextSize(12);
                myGroupQuanbu4.setTextSize(12);
                myGroupQuanbu5.setTextSize(12);
                desc = "2";
                onRefresh();
                break;
            case R.id.my_group_quanbu3:
                myGroupQuanbu3.setTextColor(0xff333333);
                myGroupQuanbu2.setTextColor(0xff999999);
                myGroupQuanbu.setTextColor(0xff999999);
                myGroupQuanbu4.setTextColor(0xff999999);
                myGroupQuanbu5.setTextColor(0xff999999);
                myGroupQuanbu3.setTextSize(14);
                myGroupQuanbu.setTextSize(12);
                myGroupQuanbu2.setTextSize(12);
                myGroupQuanbu4.setTextSize(12);
                myGroupQuanbu5.setTextSize(12);
                desc = "3";
                onRefresh();
                break;
            case R.id.my_group_quanbu4:
                myGroupQuanbu4.setTextColor(0xff333333);
                myGroupQuanbu2.setTextColor(0xff999999);
                myGroupQuanbu3.setTextColor(0xff999999);
                myGroupQuanbu.setTextColor(0xff999999);
                myGroupQuanbu5.setTextColor(0xff999999);
                myGroupQuanbu4.setTextSize(14);
                myGroupQuanbu.setTextSize(12);
                myGroupQuanbu2.setTextSize(12);
                myGroupQuanbu3.setTextSize(12);
                myGroupQuanbu5.setTextSize(12);
                // The fourth tab alternates on every click: first "4", then "7", then "4" again,
                // swapping imste2's icon each time.
                if (nextSalesDescending) {
                    nextSalesDescending = false;
                    imste2.setImageResource(R.mipmap.sxan12x);
                    desc = "4";
                } else {
                    nextSalesDescending = true;
                    imste2.setImageResource(R.mipmap.sxan32x);
                    desc = "7";
                }
                onRefresh();
                break;
            case R.id.my_group_quanbu5:
                // The fifth tab alternates the same way between "5" and "6" using imste; neither
                // toggle is reset when another tab is chosen, so coming back to a tab continues
                // its alternation.
                if (nextPriceAscending) {
                    nextPriceAscending = false;
                    imste.setImageResource(R.mipmap.sxan12x);
                    desc = "5";
                } else {
                    nextPriceAscending = true;
                    imste.setImageResource(R.mipmap.sxan32x);
                    desc = "6";
                }
                myGroupQuanbu5.setTextColor(0xff333333);
                myGroupQuanbu2.setTextColor(0xff999999);
                myGroupQuanbu3.setTextColor(0xff999999);
                myGroupQuanbu4.setTextColor(0xff999999);
                myGroupQuanbu.setTextColor(0xff999999);
                myGroupQuanbu5.setTextSize(14);
                myGroupQuanbu.setTextSize(12);
                myGroupQuanbu2.setTextSize(12);
                myGroupQuanbu3.setTextSize(12);
                myGroupQuanbu4.setTextSize(12);
                onRefresh();
                break;


        }
    }
}
