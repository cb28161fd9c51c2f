/*
 * Shows a two-column, pageable product list for the name and tag passed in the intent, with five
 * sort tabs. initView reads the extras, preselects a tab from name, wires up the grid,
 * pull-to-refresh and load-more, and then calls onRefresh for the first page. Every tab click and
 * every pull-down sets desc and goes through onRefresh, which clears the adapter, resets the page
 * to 0 and calls sellerAdd; load-more raises the page and calls sellerAdd directly. sellerAdd
 * sends a signed request built from user_id, tag, desc, count and page. Its callbacks append the
 * results and stop both spinners, and they ignore answers to requests that a newer one has
 * replaced. RecycleAdapter draws each product cell.
 */
package com.ralmelia.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
 * 商品列表
 */
public class Shoplv2Activity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.back)
    FrameLayout back;//返回
    @InjectView(R.id.tv_name)
    TextView tvName;//标题名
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

    /**
     * name becomes the title and picks the starting tab, and tag is sent with every list request.
     * Both are read from the intent extras in initView.
     */
    private String name,tag;
    @InjectView(R.id.imste)
    ImageView imste;
    @InjectView(R.id.imste2)
    ImageView imste2;
    @InjectView(R.id.rl_group_quanbu4)
    RelativeLayout rlGroupQuanbu4;
    /**
     * Opened in initView. sellerAdd reads APPUSER_ID from it and sends an empty string when that
     * key is absent.
     */
    private SharedPreferences sp;
    /**
     * Zero-based page index sent as "page". onRefresh resets it to 0, and each load-more raises it
     * by one before requesting and steps it back when it fails.
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;
    /**
     * Wraps recycleAdapter. Item clicks and notifyDataSetChanged go through this wrapper, while
     * data is added to and cleared from recycleAdapter.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Sort code sent as desc. initView sets it from name and each tab click sets it, always before
     * onRefresh, so the next request carries it. It starts at 1, the same code the first tab sets.
     */
    private String desc="1";

    /**
     * Holds only the last page received; the adapter keeps the full list that is shown.
     */
    private List<productViewListbean> list = new ArrayList<>();
    RecycleAdapter recycleAdapter;
    /**
     * Ascending/descending toggles for the fifth (nextPriceAscending) and fourth
     * (nextSalesDescending) tabs. Each keeps its state while another tab is selected, so going
     * back to a tab flips it from where it was left.
     */
    private boolean nextPriceAscending=true;
    private boolean nextSalesDescending=true;
    @Override
    public void initView() {
        AppManager.getAppManager().addorderActivity(this);
        name = getIntent().getExtras().getString("name");
        tag = getIntent().getExtras().getString("tag");
        tvName.setText(name);
        sp = getSharedPreferences("mofanUserInfo", MODE_PRIVATE);
        // This branch and the next one apply the same styling and desc as clicking the third and
        // second tab. Here they run without a refresh, because onRefresh is called at the end of
        // initView.
        if(name.equals("新品")){
            myGroupQuanbu3.setTextColor(Color.parseColor("#333333"));
            myGroupQuanbu2.setTextColor(Color.parseColor("#999999"));
            myGroupQuanbu.setTextColor(Color.parseColor("#999999"));
            myGroupQuanbu4.setTextColor(Color.parseColor("#999999"));
            myGroupQuanbu5.setTextColor(Color.parseColor("#999999"));
            myGroupQuanbu3.setTextSize(14);
            myGroupQuanbu.setTextSize(12);
            myGroupQuanbu2.setTextSize(12);
            myGroupQuanbu4.setTextSize(12);
            myGroupQuanbu5.setTextSize(12);
            desc = "3";

        }else if (name.equals("人气")){
            //人气
            myGroupQuanbu2.setTextColor(Color.parseColor("#333333"));
            myGroupQuanbu.setTextColor(Color.parseColor("#999999"));
            myGroupQuanbu3.setTextColor(Color.parseColor("#999999"));
            myGroupQuanbu4.setTextColor(Color.parseColor("#999999"));
            myGroupQuanbu5.setTextColor(Color.parseColor("#999999"));
            myGroupQuanbu2.setTextSize(14);
            myGroupQuanbu.setTextSize(12);
            myGroupQuanbu3.setTextSize(12);
            myGroupQuanbu4.setTextSize(12);
            myGroupQuanbu5.setTextSize(12);
            desc = "2";

        }
        if (swipeRefreshLayout != null) {
            // 设置进度偏移量
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            // 下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        // Two-column grid, with the footer wrapper set as its adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(Shoplv2Activity.this, 2);

        recyclerview.addItemDecoration(new DividerItemDecoration(2, 30, true));
        recyclerview.setLayoutManager(layoutManager);
        recycleAdapter = new RecycleAdapter(this);

        // The wrapper supplies the footer shown during load-more. The three hints set below are
        // its loading, all-loaded and network-error texts.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");

        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request so that sellerAdd sends the next page; the
                // callbacks step it back if that request fails, so the next load-more retries the
                // same page. Example: after pages 0 and 1 are shown, mCurrentCounter is 1;
                // load-more sends page 2, and on an error the counter returns to 1.
                mCurrentCounter++;
                sellerAdd(1);
            }
        });

        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //商品详情
                Intent i=new Intent(Shoplv2Activity.this,NewShopdetailActivity.class);
                i.putExtra("flag","1");
                // position is used directly as an index into recycleAdapter's data list. The
                // product id is passed to the detail screen together with flag 1 and an empty
                // bulk_child_id.
                i.putExtra("product_id",recycleAdapter.getDataList().get(position).getProduct_id());
                i.putExtra("bulk_child_id","");
                startActivity(i);
            }
        });

        // Loads page 0 with the desc chosen above.
        onRefresh();

    }

    @Override
    public void onRefresh() {//下拉刷新
        // The page is reset and the adapter cleared before the request, so the list stays empty
        // while page 0 loads and the first answer is added to an empty adapter.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }

    /**
     * type 0 is a refresh of page 0 and type 1 is a load-more. type only decides whether a failure
     * steps mCurrentCounter back, since both success branches do the same work.
     */
    private void sellerAdd(final int type) {

        // A TreeMap keeps the keys in sorted order, so GlobalParams.encrypt reads the other five
        // entries in key order. sign is put in after the call, so it is computed from those five
        // entries only.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", sp.getString("APPUSER_ID", ""));
        treeMap.put("tag", tag);
        treeMap.put("desc", desc);
        // Ten items per page; the callbacks pass the same 10 to refreshComplete.
        treeMap.put("count", "10");
        treeMap.put("page", mCurrentCounter + "");
        treeMap.put("sign", GlobalParams.encrypt(treeMap));
        // Each call takes a new number. A callback whose number no longer equals mRequest belongs
        // to a replaced request and returns without touching the list, the page or the spinners.
        // Example: page 0 is request 1 and a load-more of page 1 is request 2; a tab tap before
        // that answer arrives sends request 3, so the late answer to request 2 is dropped instead
        // of being added to the new sort.
        final int request = ++mRequest;

        new RxHttp<Base2Result<productViewListbean>>().send(ApiManager.getService().getGenreList(treeMap), new Response<Base2Result<productViewListbean>>(this, false, "") {
            @Override
            public void onNext(Base2Result<productViewListbean> result) {
                // super.onNext runs before the staleness check, so it still runs for answers that
                // are then dropped.
                super.onNext(result);
                if (request != mRequest) {
                    return;
                }
                // Only code "0" adds data. Any other code shows the server message, steps a failed
                // load-more's page back and stops the spinners, leaving the list as it was.
                if (result.code.toString().equals("0")) {   //申请成功
                    list = result.data;
                    switch (type) {
                        case 0:
                            recycleAdapter.addAll(list);
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();

                            break;
                        default:
                            recycleAdapter.addAll(list);
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                            break;
                    }

                } else {   //申请失败
                    // Concatenating with an empty string turns a null message into the text null
                    // instead of throwing.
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
                // As in onNext, super runs first and stale errors are then ignored. For a current
                // load-more error the page is stepped back, and the spinners are stopped only
                // while recyclerview is still bound.
                super.onError(e);
                if (request != mRequest) {
                    return;
                }
                if (type == 1) {
                    mCurrentCounter--;
                }
                if (recyclerview != null) {  //申请失败
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    /**
     * Nothing to load here; the first request starts from initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activit_shoplv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers. The view fields stay null until this call.
        ButterKnife.inject(this);

    }

    /**
     * Each tab highlights itself with #333333 at size 14, dims the other four to #999999 at size
     * 12, sets desc and then calls onRefresh. A tab click, even on the tab already selected,
     * therefore always reloads from page 0.
     */
    @OnClick({R.id.back,  R.id.my_group_quanbu, R.id.my_group_quanbu2, R.id.my_group_quanbu3, R.id.my_group_quanbu4, R.id.my_group_quanbu5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.my_group_quanbu:
                myGroupQuanbu.setTextColor(Color.parseColor("#333333"));
                myGroupQuanbu.setTextSize(14);
                myGroupQuanbu2.setTextSize(12);
                myGroupQuanbu3.setTextSize(12);
                myGroupQuanbu4.setTextSize(12);
                myGroupQuanbu5.setTextSize(12);
                myGroupQuanbu2.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu3.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu4.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu5.setTextColor(Color.parseColor("#999999"));
                desc = "1";
                onRefresh();
                break;
            case R.id.my_group_quanbu2:
                //人气
                myGroupQuanbu2.setTextColor(Color.parseColor("#333333"));
                myGroupQuanbu.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu3.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu4.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu5.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu2.setTextSize(14);
                myGroupQuanbu.setTextSize(12);
                myGroupQuanbu3.setTextSize(12);
                myGroupQuanbu4.setTextSize(12);
                myGroupQuanbu5.setTextSize(12);
                desc = "2";
                onRefresh();
                break;
            case R.id.my_group_quanbu3:
                myGroupQuanbu3.setTextColor(Color.parseColor("#333333"));
                myGroupQuanbu2.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu4.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu5.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu3.setTextSize(14);
                myGroupQuanbu.setTextSize(12);
                myGroupQuanbu2.setTextSize(12);
                myGroupQuanbu4.setTextSize(12);
                myGroupQuanbu5.setTextSize(12);
                desc = "3";
                onRefresh();
                break;
            // The fourth tab alternates. While nextSalesDescending is true it sends 4 and shows
            // sxan12x on imste2; otherwise it sends 7 and shows sxan32x, and each click flips the
            // flag. Example: the first click sends 4, the second 7 and the third 4.
            case R.id.my_group_quanbu4:
                myGroupQuanbu4.setTextColor(Color.parseColor("#333333"));
                myGroupQuanbu2.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu3.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu5.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu4.setTextSize(14);
                myGroupQuanbu.setTextSize(12);
                myGroupQuanbu2.setTextSize(12);
                myGroupQuanbu3.setTextSize(12);
                myGroupQuanbu5.setTextSize(12);
                // 每次点击在升序与降序之间切换
                if (nextSalesDescending){
                    nextSalesDescending=false;
                    imste2.setImageResource(R.mipmap.sxan12x);
                    desc = "4";
                }else {
                    nextSalesDescending=true;
                    imste2.setImageResource(R.mipmap.sxan32x);
                    desc = "7";
                }
                onRefresh();
                break;
            // Same toggle for the fifth tab on imste: it sends 5, then 6, then 5 again. Here the
            // toggle runs before the styling, and in both tabs everything is done before
            // onRefresh.
            case R.id.my_group_quanbu5:
                if (nextPriceAscending){
                    nextPriceAscending=false;
                    imste.setImageResource(R.mipmap.sxan12x);
                    desc = "5";
                }else {
                    nextPriceAscending=true;
                    imste.setImageResource(R.mipmap.sxan32x);
                    desc = "6";
                }

                myGroupQuanbu5.setTextColor(Color.parseColor("#333333"));
                myGroupQuanbu2.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu3.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu4.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu.setTextColor(Color.parseColor("#999999"));
                myGroupQuanbu5.setTextSize(14);
                myGroupQuanbu.setTextSize(12);
                myGroupQuanbu2.setTextSize(12);
                myGroupQuanbu3.setTextSize(12);
                myGroupQuanbu4.setTextSize(12);
                onRefresh();

                break;
        }
    }

    /**
     * Binds each grid cell. Its data is only ListBaseAdapter's list, which sellerAdd fills through
     * addAll and onRefresh empties with clear.
     */
    public class RecycleAdapter extends ListBaseAdapter<productViewListbean> {

        /**
         * Replaced with getDataList() on every bind, so it only mirrors the base list.
         */
        private List<productViewListbean> menu = new ArrayList<>();
        private Context context;
        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {

            menu = getDataList();

            // The item layout has a checkbox this screen does not use, and it is hidden again on
            // every bind.
            final CheckBox checkBoxshop = holder.getView(R.id.cb_agree);
            checkBoxshop.setVisibility(View.GONE);

            ImageView evaleImg = holder.getView(R.id.evale_img);
            TextView lvnameView = holder.getView(R.id.tv_lvname);
            TextView lvzhiwView = holder.getView(R.id.tv_lvzhiw);
            // The strike-through is set on each bind. setFlags replaces every other flag on this
            // text view's paint.
            TextView zhekouView = holder.getView(R.id.zhekou);
            //中划线
            zhekouView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // The image path is the server's profile folder followed by the product's logo name.
            // DiskCacheStrategy.ALL makes Glide keep both the source image and the resized image
            // on disk.
            Glide.with(context)
                    .load("http://203.0.113.10:80/mf/profile/" + menu.get(position).getLogo())
                    .apply(options)
                    .into(evaleImg);

            // Html.fromHtml draws the dispatching text in red ahead of the product name. A null
            // field shows as the text null.
            lvnameView.setText(Html.fromHtml("<font color='#FF0000'>"+menu.get(position).getDispatchingtimeNews()+"</font>"+menu.get(position).getProduct_name() + "<font color='#333333'>"));


            // Both prices get a ¥ prefix, and the old price appears struck through because of the
            // paint flag set above.
            lvzhiwView.setText("¥" + menu.get(position).getNew_price());//现价
            zhekouView.setText("¥" + menu.get(position).getOld_price());//原价


        }

        @Override
        public int getLayoutId() {
            return R.layout.activitysuosuoitem;
        }

    }

}
