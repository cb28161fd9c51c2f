/*
 * Shows a paged two-column grid of products for one child category and lets the user re-sort it.
 * initView reads the name and type_child_id extras, sets up pull-to-refresh and the grid, and
 * starts the first load through onRefresh. onRefresh and the load-more listener both call
 * sellerAdd, which posts the category, the sort value desc, a page size and the page index with a
 * sign, then appends the returned items to RecycleAdapter. mRequest makes replies to superseded
 * requests be ignored. The five tab labels restyle themselves, set desc and refresh; tapping an
 * item opens NewShopdetailActivity for that product.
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

public class Shoplv3Activity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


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
    /**
     * Zero-based page index sent as "page". Refresh resets it to 0 and load-more increments it; a
     * failed load-more steps it back.
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Holds the loaded items; the grid shows it through mLuRecyclerViewAdapter, so changes are
     * announced on the wrapper.
     */
    RecycleAdapter recycleAdapter;
    /**
     * Sort value sent with every list request; starts at "1", matching the first tab, and each tab
     * click replaces it before refreshing.
     */
    private String desc = "1";
    /**
     * Source of APPUSER_ID for each request; an empty string is sent when the key is missing.
     */
    private SharedPreferences sp;
    private String name;
    private String type_child_id;
    /**
     * Last page received; overwritten on each successful reply and only used to hand items to the
     * adapter.
     */
    private List<productViewListbean> list = new ArrayList<>();
    /**
     * Toggles for the fifth and fourth tabs: each tap flips its flag, so consecutive taps
     * alternate between two desc values and two icons.
     */
    private boolean nextPriceAscending = true;
    private boolean nextSalesDescending = true;

    @Override
    public int intiLayout() {
        return R.layout.activit_shoplv;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        AppManager.getAppManager().addorderActivity(this);
        // getExtras() returns null when the starting Intent carries no extras, so this screen must
        // be started with them.
        name = getIntent().getExtras().getString("name");
        type_child_id = getIntent().getExtras().getString("type_child_id");
        tvName.setText(name);
        sp = this.getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerview.addItemDecoration(new DividerItemDecoration(2, 30, true));
        recyclerview.setLayoutManager(gridLayoutManager);
        recycleAdapter = new RecycleAdapter(this);
        // The grid is given the LuRecyclerViewAdapter wrapper, which supplies the footer and item
        // clicks, not recycleAdapter itself.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        // The page index advances before sellerAdd(1) so the request asks for the next page; after
        // page 0, reaching the end sends page 1.
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentCounter++;
                sellerAdd(1);
            }
        });
        // position indexes recycleAdapter's data list directly; the detail screen gets flag "1",
        // the product id and an empty bulk_child_id.
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(Shoplv3Activity.this, NewShopdetailActivity.class);
                i.putExtra("flag", "1");
                i.putExtra("product_id", recycleAdapter.getDataList().get(position).getProduct_id());
                i.putExtra("bulk_child_id", "");
                startActivity(i);
            }
        });
        // Loads page 0 only after the adapter and listeners are in place.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Restarts from page 0: the adapter is cleared before the request so the reply to
        // sellerAdd(0) replaces the list instead of extending it, and both indicators show until a
        // reply handler stops them.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }

    /**
     * type is 0 for refresh and 1 for load-more; the success path treats both alike, and type only
     * matters on failure, where a load-more rolls mCurrentCounter back.
     */
    private void sellerAdd(final int type) {

        // The TreeMap keeps keys sorted, and sign is computed before it is itself put in, so it is
        // derived from the five other entries.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", sp.getString("APPUSER_ID",""));
        params.put("type_child_id", type_child_id);
        params.put("desc", desc);
        // Page size 10, the same number later passed to refreshComplete.
        params.put("count", "10");
        params.put("page", mCurrentCounter + "");
        params.put("sign", GlobalParams.encrypt(params));
        // Captured before sending; the callbacks compare it with mRequest, so if request 1 answers
        // after a tab click has sent request 2, its reply is dropped without touching the list,
        // page index or indicators.
        final int request = ++mRequest;
        new RxHttp<Base2Result<productViewListbean>>().send(ApiManager.getService().getGenreList(params), new com.ralmelia.http.Response<Base2Result<productViewListbean>>(Shoplv3Activity.this, false, "") {
            @Override
            public void onNext(Base2Result<productViewListbean> model) {
                // super.onNext runs before the staleness check, so whatever Response does on each
                // reply still happens for dropped ones.
                super.onNext(model);
                if (request != mRequest) {
                    return;
                }
                // Only code "0" adds items. Any other code shows the server message, steps a failed
                // load-more's page back and stops the loading indicators.
                if (model.code.toString().equals("0")) {
                    list = model.data;
                    if (type == 0) {
                        recycleAdapter.addAll(list);
                        // Both indicators stop and the wrapper is notified so the appended items
                        // appear.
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
                    toastLong(model.msg + "");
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
                // Runs before the staleness check, like super.onNext, so the base error handling
                // applies to every failure.
                super.onError(e);
                if (request != mRequest) {
                    return;
                }
                // A failed load-more steps the page back: if page 2 fails, mCurrentCounter returns
                // to 1 and the next load-more asks for page 2 again.
                if (type == 1) {
                    mCurrentCounter--;
                }
                if (recyclerview != null) {
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

        });


    }


    /**
     * Binds each product to one grid cell of activitysuosuoitem; the data list, addAll and clear
     * come from ListBaseAdapter.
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
            // menu is re-pointed at the current data list on each bind, so position indexes the
            // same items the wrapper counts.
            menu = getDataList();
            CheckBox checkBox = holder.getView(R.id.cb_agree);
            // The layout's checkbox is hidden on this screen.
            checkBox.setVisibility(View.GONE);
            ImageView evale_img = holder.getView(R.id.evale_img);
            TextView tv_lvname = holder.getView(R.id.tv_lvname);
            TextView tv_lvzhiw = holder.getView(R.id.tv_lvzhiw);
            TextView zhekou = holder.getView(R.id.zhekou);
            // Strike-through marks the old price shown in zhekou, next to the new price in
            // tv_lvzhiw.
            zhekou.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存图片
            // The logo file name is appended to a fixed image base URL; DiskCacheStrategy.ALL
            // keeps both the source and the resized image on disk.
            Glide.with(context).load("http://203.0.113.10:80/mf/profile/" + menu.get(position).getLogo()).apply(options).into(evale_img);
            // Html.fromHtml draws the getDispatchingtimeNews text in red ahead of the product
            // name.
            tv_lvname.setText(Html.fromHtml("<font color='#FF0000'>" + menu.get(position).getDispatchingtimeNews() + "</font>" + menu.get(position).getProduct_name() + "<font color='#333333'>"));
            tv_lvzhiw.setText("¥" + menu.get(position).getNew_price());
            zhekou.setText("¥" + menu.get(position).getOld_price());
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @InjectView fields stay null until ButterKnife.inject runs here through the
        // generated injector.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }


    /**
     * Each tab highlights itself (dark color, size 14 sp) and dims the other four (grey, size 12
     * sp), sets desc and calls onRefresh, which clears the list and reloads from page 0; back just
     * finishes the activity.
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
                // The fourth tab alternates: the first tap sends "4" with icon sxan12x, the next
                // "7" with sxan32x. The flag survives choosing other tabs, so returning here
                // continues the alternation.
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
                // The fifth tab alternates the same way between "5" and "6", swapping the icon in
                // imste; desc is set before restyling, and the refresh still comes last.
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
