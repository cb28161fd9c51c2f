/*
 * Shows one brand's products as a two-column grid, loaded from the server ten at a time and sorted
 * by a "desc" code that the tab row chooses. initView reads the brand from the launching Intent,
 * builds the list and starts the first load through onRefresh. onRefresh, load-more and every tab
 * click all end in sellerAdd. sellerAdd sends a signed request and appends the page it gets back
 * to RecycleAdapter. The page number mCurrentCounter and the request number mRequest are shared by
 * these paths, and a reply is shown only if it answers the most recent request.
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

/**
 * Serves as the refresh listener of its own SwipeRefreshLayout, so a pull-down calls onRefresh
 * directly.
 */
public class Shoplv5Activity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{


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
    private String name;

    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;

    /**
     * Zero-based page index sent as "page". onRefresh resets it to 0 and each load-more adds 1
     * before the request, taken back when that load-more fails.
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Wraps recycleAdapter so the list can add its footer and report item clicks. Data goes into
     * recycleAdapter, and this wrapper is the one that gets notified.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    RecycleAdapter recycleAdapter;
    /**
     * Sort code sent as "desc". Only onViewClicked changes it, to a value from "1" to "7". It
     * starts at "1", matching the first tab.
     */
    private String desc="1";
    private String brand_id;
    private SharedPreferences sp;
    /**
     * Overwritten with each successful page. Displayed rows come from recycleAdapter, not from
     * this list.
     */
    private List<productViewListbean> list=new ArrayList<>();
    /**
     * Flips on each click of the fifth tab. It is never reset by the other tabs.
     */
    private boolean nextPriceAscending=true;
    @InjectView(R.id.imste)
    ImageView imste;
    /**
     * Flips on each click of the fourth tab. It keeps its state while other tabs are selected.
     */
    private boolean nextSalesDescending=true;
    @InjectView(R.id.imste2)
    ImageView imste2;
    @InjectView(R.id.rl_group_quanbu4)
    RelativeLayout rlGroupQuanbu4;

    @Override
    public void initView() {
        AppManager.getAppManager().addorderActivity(this);

        // The launching Intent must carry extras. getExtras() returns null when there are none,
        // and this line would then throw.
        name = getIntent().getExtras().getString("name");
        brand_id = getIntent().getExtras().getString("brand_id");
        tvName.setText(name);
        sp = getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        // Two columns, so a page of ten products fills five rows.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerview.addItemDecoration(new DividerItemDecoration(2,30,true));
        recyclerview.setLayoutManager(manager);
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        // Moves to the next page before requesting it. sellerAdd's failure paths undo the step so
        // the same page can be asked for again.
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentCounter++;
                sellerAdd(1);
            }
        });
        // The clicked position indexes the adapter's data list, which picks the product_id passed
        // on to NewShopdetailActivity.
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(Shoplv5Activity.this, NewShopdetailActivity.class);
                intent.putExtra("flag", "1");
                intent.putExtra("product_id", recycleAdapter.getDataList().get(position).getProduct_id());
                intent.putExtra("bulk_child_id", "");
                startActivity(intent);
            }
        });

     // Runs the first load with the same code path as a pull-down: page 0 and an empty adapter.
     onRefresh();

    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activit_shoplv;
    }

    @Override
    public void onRefresh() {
        // The page must be reset before sellerAdd reads it. Otherwise a refresh after two
        // load-mores would request page 2 into an emptied list.
        mCurrentCounter=0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        // Clearing here, and not when the reply arrives, means a failed refresh leaves the list
        // empty.
        recycleAdapter.clear();
        sellerAdd(0);
    }
    /**
     * type is 0 from onRefresh and 1 from load-more. Both paths append the returned page to the
     * adapter.
     */
    private void sellerAdd(final int type) {
        // TreeMap keeps the keys in sorted order, so they always iterate as brand_id, catwalk,
        // count, desc, page, whatever order they were put in.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("catwalk", "1");
        map.put("brand_id", brand_id);
        map.put("desc", desc);
        map.put("count", "10");
        map.put("page", mCurrentCounter + "");
        // The signature is computed over the five parameters before "sign" itself is added, so the
        // signature is not part of its own input.
        String sign= GlobalParams.encrypt(map);
        map.put("sign", sign);
        // Any later sellerAdd call, such as a tab click during a load-more, raises mRequest. The
        // reply to this older call then fails the check below and is ignored. Without that check,
        // a reply for the old sort code could be appended after the list was cleared.
        final int request = ++mRequest;
        new RxHttp<Base2Result<productViewListbean>>().send(ApiManager.getService().getBrandProductList2(map),
                new Response<Base2Result<productViewListbean>>(this, false, "") {
                    @Override
                    public void onNext(Base2Result<productViewListbean> result) {
                        super.onNext(result);
                        if (request != mRequest) {
                            return;
                        }
                        // Success is a code whose text is "0". Any other code shows the server's
                        // message and keeps the current rows.
                        if (result.code.toString().equals("0")) {
                            list = result.data;
                            if (type == 0) {
                                recycleAdapter.addAll(list);
                                // The 10 passed here matches the "count" of 10 sent with the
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
                        }else{
                            // Appending "" turns a null msg into the text "null" instead of
                            // throwing.
                            toastLong(result.msg+"");
                            if (type == 1) {
                                // Example: after a refresh and two load-mores the page is 2; if
                                // that second load-more fails, it goes back to 1, and the next
                                // load-more asks for page 2 again. A refresh is not undone because
                                // it always restarts at 0.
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
                        if (type == 1) {
                            mCurrentCounter--;
                        }
                        // The reply can arrive after the activity's views are gone, so they are
                        // checked before the spinners are stopped.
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
        // Binds the annotated fields and click handlers through Shoplv5Activity$$ViewInjector.
        ButterKnife.inject(this);
    }

    public class RecycleAdapter extends ListBaseAdapter<productViewListbean> {
        /**
         * Reassigned to the adapter's data list on every bind, so it always reflects the current
         * rows.
         */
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
        public void onBindItemHolder(final SuperViewHolder holder, final int position) {
            menu=getDataList();
            final CheckBox cb = holder.getView(R.id.cb_agree);
            cb.setVisibility(View.GONE);
            ImageView img = holder.getView(R.id.evale_img);
            TextView tv_lvname = holder.getView(R.id.tv_lvname);
            TextView tv_lvzhiw = holder.getView(R.id.tv_lvzhiw);
            TextView tv_zhekou = holder.getView(R.id.zhekou);
            // Strikes through the old price shown beside the new one.
            tv_zhekou.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    ;
            // The logo value is appended to a fixed base URL. With DiskCacheStrategy.ALL, Glide
            // keeps images on disk for later binds.
            Glide.with(context).load("http://203.0.113.10:80/mf/profile/"+menu.get(position).getLogo()).apply(requestOptions).into(img);
            // Html.fromHtml shows the dispatching-time text in red, directly in front of the
            // product name.
            tv_lvname.setText(Html.fromHtml("<font color='#FF0000'>" + menu.get(position).getDispatchingtimeNews() + "</font>" + menu.get(position).getProduct_name() + "<font color='#333333'>"));
            tv_lvzhiw.setText("¥" + menu.get(position).getNew_price());
            tv_zhekou.setText("¥"+menu.get(position).getOld_price());

        }
    }

    /**
     * Lists the same six ids that the injector sets listeners on. A new clickable id needs an
     * entry both here and in the switch.
     */
    @OnClick({R.id.back, R.id.my_group_quanbu, R.id.my_group_quanbu2, R.id.my_group_quanbu3, R.id.my_group_quanbu5, R.id.my_group_quanbu4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.my_group_quanbu:
                // Each tab case marks its own tab dark at 14sp and the other four grey at 12sp,
                // sets desc, and reloads from page 0 through onRefresh.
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
                desc="1";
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
                desc="2";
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
                desc="3";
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
                // Toggles between the two sort directions on each click
                if(nextSalesDescending){
                    // Example: the first click on this tab sends "4", the next sends "7", and then
                    // "4" again. Clicking another tab in between does not restart this cycle.
                    nextSalesDescending=false;
                    imste2.setImageResource(R.mipmap.sxan12x);
                    desc="4";
                }else{
                    nextSalesDescending=true;
                    imste2.setImageResource(R.mipmap.sxan32x);
                    desc="7";
                }
                onRefresh();
                break;
            case R.id.my_group_quanbu5:
                // The first click after launch sends "5", because nextPriceAscending starts true.
                if(nextPriceAscending){
                    nextPriceAscending=false;
                    imste.setImageResource(R.mipmap.sxan12x);
                    desc="5";
                }else{
                    nextPriceAscending=true;
                    imste.setImageResource(R.mipmap.sxan32x);
                    desc="6";
                }
                // The fifth tab sets its sort code before restyling the tabs, unlike the other
                // cases. The refresh still runs last, so the request carries the new code.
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
