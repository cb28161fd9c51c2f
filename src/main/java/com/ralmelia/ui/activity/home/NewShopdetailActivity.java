/*
 * Shows a product, or a group buy of it, and lets the user pick a SKU to add to the cart or to buy
 * at once. onRefresh runs at the end of initView and again on each pull, and fetches the detail
 * into the detail field. show then fills the banner, prices, coupons, reviews, recommendations,
 * description page, brand and favourite state; for a group buy it also shows the bulk price and
 * starts a countdown. The first tap on either buy button opens the SKU panel and loads colours and
 * sizes into two grids; later taps need both chosen. addCart and buyNow send the same signed
 * fields and differ only in the service called and in what success does.
 */
package com.ralmelia.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.Couponsbean;
import com.ralmelia.bean.ProductDetailbean;
import com.ralmelia.bean.Skubean;
import com.ralmelia.bean.evaluationViewListbean;
import com.ralmelia.bean.productViewListbean;
import com.ralmelia.bean.settlementbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.kefu.CustomerService;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.ui.activity.Adater.PropertyAdapter;
import com.ralmelia.ui.activity.Shopcar.QuerenorderActivity;
import com.ralmelia.ui.activity.Shopcar.ShopcarActivity;
import com.ralmelia.ui.activity.user.Myvipkaq3Activity;
import com.ralmelia.util.DividerItemDecoration;
import com.ralmelia.util.HoverScrollView;
import com.ralmelia.util.Ipd_Gridview;
import com.ralmelia.util.SwipeRefreshLayoutCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 商品详情. Extras: "flag" "1" for a product (with "product_id", "bulk_child_id" ""), "2" for a
 * group buy of it (with its "bulk_child_id"). Shows getProductDetail; the SKU panel chooses a
 * colour and a size and adds that SKU to the cart or buys it now; the cart icons open the cart.
 */
public class NewShopdetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Base prepended to every relative picture name here: banner, brand logo, recommendations and
     * reviews.
     */
    private static final String PIC = "http://203.0.113.10:80/mf/profile/";

    /**
     * These fields are filled by ButterKnife from the layout. The responses check swipeRefresh and
     * ipdPayLl for null before touching views.
     */
    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @InjectView(R.id.tv_lvzhiw)
    TextView tvLvzhiw;
    @InjectView(R.id.zhekou)
    TextView zhekou;
    @InjectView(R.id.tv_fahuo)
    TextView tvFahuo;
    @InjectView(R.id.tv_fahuo1)
    TextView tvFahuo1;
    @InjectView(R.id.tv_fahuo2)
    TextView tvFahuo2;
    @InjectView(R.id.tv_youhui)
    TextView tvYouhui;
    @InjectView(R.id.tv_youhui2)
    TextView tvYouhui2;
    @InjectView(R.id.tv_youhui3)
    TextView tvYouhui3;
    @InjectView(R.id.tv_pjianum)
    TextView tvPjianum;
    @InjectView(R.id.grid_view)
    Ipd_Gridview gridView;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.ll_pull_up)
    LinearLayout llPullUp;
    @InjectView(R.id.wv_goods_detailed)
    WebView wvGoodsDetailed;
    @InjectView(R.id.rv_one)
    RecyclerView rvOne;
    @InjectView(R.id.ipd_pay_grid_view)
    Ipd_Gridview ipdPayGridView;
    @InjectView(R.id.ipd_pay_ll)
    LinearLayout ipdPayLl;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.shoptetla1)
    TextView shoptetla1;
    @InjectView(R.id.shoptetla12)
    TextView shoptetla12;
    @InjectView(R.id.shoptetla13)
    TextView shoptetla13;
    @InjectView(R.id.shoptetla14)
    TextView shoptetla14;
    @InjectView(R.id.imgouwu)
    ImageView imgouwu;
    @InjectView(R.id.imgouwu2)
    ImageView imgouwu2;
    @InjectView(R.id.ll_biaoti)
    LinearLayout llBiaoti;
    @InjectView(R.id.ll_title_root)
    LinearLayout llTitleRoot;
    @InjectView(R.id.collect_img)
    ImageView collectImg;
    @InjectView(R.id.collect_name)
    TextView collectName;
    @InjectView(R.id.kefu_ll)
    LinearLayout kefuLl;
    @InjectView(R.id.collect_ll)
    LinearLayout collectLl;
    @InjectView(R.id.ll_zuo)
    LinearLayout llZuo;
    @InjectView(R.id.jiaru_gouwuche_morry)
    TextView jiaruGouwucheMorry;
    @InjectView(R.id.jiaru_gouwuche)
    TextView jiaruGouwuche;
    @InjectView(R.id.jiaru_gouwuche_ll)
    LinearLayout jiaruGouwucheLl;
    @InjectView(R.id.lijigoumai)
    TextView lijigoumai;
    @InjectView(R.id.jiaru_gouwuche_ll2)
    LinearLayout jiaruGouwucheLl2;
    @InjectView(R.id.nestedscollview)
    HoverScrollView mHsv;
    @InjectView(R.id.ll_hand)
    LinearLayout llHand;
    @InjectView(R.id.ll_psot1)
    LinearLayout llPsot1;
    @InjectView(R.id.ll_psot2)
    LinearLayout llPsot2;
    @InjectView(R.id.ll_psot3)
    LinearLayout llPsot3;
    @InjectView(R.id.ll_psot4)
    LinearLayout llPsot4;
    @InjectView(R.id.tuaninfo)
    TextView tuaninfo;
    @InjectView(R.id.jiaru_gouwuche_morry2)
    TextView jiaruGouwucheMorry2;
    @InjectView(R.id.tv_konx)
    TextView tvKonx;
    @InjectView(R.id.tv_tuwei)
    TextView tvTuwei;
    @InjectView(R.id.tv_pjia)
    TextView tvPjia;
    @InjectView(R.id.tv_lick)
    TextView tvLick;
    @InjectView(R.id.tv_shopname)
    TextView tvShopname;
    @InjectView(R.id.imcoll)
    ImageView imcoll;
    @InjectView(R.id.tvcoll)
    TextView tvcoll;
    @InjectView(R.id.youhuirl)
    RelativeLayout youhuirl;
    @InjectView(R.id.swipeRefresh)
    SwipeRefreshLayoutCompat swipeRefresh;
    @InjectView(R.id.rlpjia)
    RelativeLayout rlpjia;
    @InjectView(R.id.tv_shopnames)
    TextView tvShopnames;
    @InjectView(R.id.rl_shome)
    RelativeLayout rlShome;
    @InjectView(R.id.Imshopphoto)
    ImageView Imshopphoto;

    /**
     * "2" means a group buy. It changes the buy button's label, the request fields, the SKU
     * source, the price shown and the quantity ordered.
     */
    private String flag;
    private String product_id;
    /**
     * Used only when flag is "2"; otherwise addCart and buyNow send "".
     */
    private String bulk_child_id;
    private SharedPreferences sp;
    /**
     * Null until the first detail answer. collect and the brand link check for null. show,
     * countDown, addCart, buyNow and the collect callback all read it.
     */
    private ProductDetailbean detail;
    /**
     * Kept so that a new detail can cancel the running countdown and onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;
    private RecommendAdapter recommendAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private ReviewAdapter reviewAdapter;
    private PropertyAdapter colorAdapter;
    private PropertyAdapter sizeAdapter;
    /** The chosen positions in colorAdapter and sizeAdapter; -1 while none is chosen. */
    private int colorPos = -1;
    private int sizePos = -1;

    @Override
    public int intiLayout() {
        return R.layout.activity_newshopdetail;
    }

    @Override
    public void initView() {
        flag = getIntent().getStringExtra("flag");
        product_id = getIntent().getStringExtra("product_id");
        bulk_child_id = getIntent().getStringExtra("bulk_child_id");
        sp = getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
        zhekou.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        swipeRefresh.setOnRefreshListener(this);

        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.addItemDecoration(new DividerItemDecoration(2, 20, true));
        recommendAdapter = new RecommendAdapter(this);
        // The wrapper gets the click listener. The click position is used as an index into
        // recommendAdapter's data.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recommendAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A recommended product opens as a new flag "1" detail screen, stacked on top of
                // this one.
                Intent intent = new Intent(NewShopdetailActivity.this, NewShopdetailActivity.class);
                intent.putExtra("flag", "1");
                intent.putExtra("product_id", recommendAdapter.getDataList().get(position).getProduct_id());
                intent.putExtra("bulk_child_id", "");
                startActivity(intent);
            }
        });
        rvOne.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        reviewAdapter = new ReviewAdapter(this);
        rvOne.setAdapter(reviewAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is kept for addCart and buyNow, and the adapter is told through
                // settdaba.
                colorPos = position;
                colorAdapter.settdaba(position);
            }
        });
        ipdPayGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sizePos = position;
                sizeAdapter.settdaba(position);
            }
        });
        // A group buy relabels the buy button. A plain product hides the group info and the
        // countdown text.
        if ("2".equals(flag)) {
            lijigoumai.setText("立即参团");
        } else {
            tuaninfo.setVisibility(View.GONE);
            tvKonx.setVisibility(View.GONE);
        }
        // The first load goes through onRefresh so the spinner shows; initData stays empty.
        onRefresh();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        getDetail();
    }

    private void getDetail() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("product_id", product_id);
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        // product_id is always sent; bulk_child_id only for a group buy.
        if ("2".equals(flag)) {
            map.put("bulk_child_id", bulk_child_id);
        }
        // The sign is computed over the fields already in the sorted map and added last, so it
        // does not cover itself.
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult<ProductDetailbean>>().send(ApiManager.getService().getProductDetail(map),
                new Response<BaseResult<ProductDetailbean>>(this, false, "") {
                    @Override
                    public void onNext(BaseResult<ProductDetailbean> result) {
                        super.onNext(result);
                        // If the views are gone before the answer arrives, nothing is touched.
                        if (swipeRefresh == null) {
                            return;
                        }
                        swipeRefresh.setRefreshing(false);
                        if (result.code.equals("0")) {
                            detail = result.data;
                            show();
                        } else {
                            toastLong(result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    private void show() {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        List<String> pics = new ArrayList<>();
        // Pictures arrive as one ";"-separated string, and empty pieces are dropped; e.g.
        // ";a.jpg;;b.jpg" gives the two pages a.jpg and b.jpg.
        for (String pic : detail.getPics().split(";")) {
            if (!pic.isEmpty()) {
                pics.add(pic);
            }
        }
        convenientBanner.setPages(new CBViewHolderCreator<PictureHolder>() {
            @Override
            public PictureHolder createHolder() {
                return new PictureHolder();
            }
        }, pics)
                .setPageIndicator(new int[]{R.mipmap.dot_banner_selected, R.mipmap.dot_default})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Pages turn every 3000 ms; onDestroy stops the turning.
        convenientBanner.startTurning(3000);

        tvShopname.setText(detail.getProduct_name());
        tvLvzhiw.setText("¥" + detail.getNew_price());
        zhekou.setText("¥" + detail.getOld_price());
        tvFahuo.setText("发货：" + detail.getDelivery());
        tvFahuo1.setText("运费：¥" + detail.getPost());
        tvFahuo2.setText("已售：" + detail.getSale_money());
        jiaruGouwucheMorry.setText("¥" + detail.getNew_price());
        jiaruGouwucheMorry2.setText("¥" + detail.getNew_price());

        // At most three coupons are shown and unused slots are hidden; e.g. two coupons fill the
        // first two slots and hide the third.
        TextView[] coupons = {tvYouhui, tvYouhui2, tvYouhui3};
        List<Couponsbean> couponsList = detail.getCouponsViewList() == null
                ? new ArrayList<Couponsbean>() : detail.getCouponsViewList();
        for (int i = 0; i < coupons.length; i++) {
            if (i < couponsList.size()) {
                coupons[i].setText("满" + couponsList.get(i).getMeet_money() + "减" + couponsList.get(i).getSale_money());
                coupons[i].setVisibility(View.VISIBLE);
            } else {
                coupons[i].setVisibility(View.GONE);
            }
        }
        youhuirl.setVisibility(couponsList.isEmpty() ? View.GONE : View.VISIBLE);

        tvPjianum.setText("评价(" + detail.getEvaluation_total() + ")");
        // The list is cleared before adding, so a refresh replaces the reviews instead of
        // appending them.
        reviewAdapter.clear();
        if (detail.getEvaluationViewList() != null) {
            reviewAdapter.addAll(detail.getEvaluationViewList());
        }
        reviewAdapter.notifyDataSetChanged();

        recommendAdapter.clear();
        if (detail.getProductViewList() != null) {
            recommendAdapter.addAll(detail.getProductViewList());
        }
        // The whole list comes in one answer, so loading is marked finished with no further pages.
        recyclerview.refreshComplete(10);
        recyclerview.setNoMore(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();

        // Inline HTML wins; the content URL loads only when the content is empty. getContent is
        // expected to be non-null.
        if (!detail.getContent().isEmpty()) {
            // With a null base URL, relative links in the HTML have no page address to resolve
            // against.
            wvGoodsDetailed.loadDataWithBaseURL(null, detail.getContent(), "text/html", "utf-8", null);
        } else {
            wvGoodsDetailed.loadUrl(detail.getContentUrl());
        }

        tvShopnames.setText(detail.getBrand_name());
        Glide.with(this).load(PIC + detail.getBrand_logo()).apply(options).into(Imshopphoto);
        showCollect();

        // For a group buy, the prices set above are overwritten with the bulk price and the
        // countdown starts.
        if ("2".equals(flag)) {
            tvLvzhiw.setText("¥" + detail.getBulk_price());
            jiaruGouwucheMorry.setText("¥" + detail.getBulk_price());
            jiaruGouwucheMorry2.setText("¥" + detail.getBulk_price());
            tuaninfo.setText("团购价¥" + detail.getBulk_price() + "，" + detail.getBulk_num() + "件起批");
            countDown();
        }
    }

    /** The time left until the group buy begins: begintamp less the server's timestamp (ms). */
    private void countDown() {
        // A refresh cancels the earlier timer so that two timers never write to tvKonx.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Both values are millisecond strings from the server. E.g. begin 1,000,000 and now
        // 400,000 leave 600,000 ms, a 10-minute countdown that does not depend on the device
        // clock.
        long left = Long.parseLong(detail.getBegintamp()) - Long.parseLong(detail.getTimestamp());
        if (left <= 0) {
            tvKonx.setText("团购进行中");
            return;
        }
        countDownTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // E.g. 3,723,000 ms shows 1时2分3秒: hours are divided out by 3,600,000, the
                // remainder by 60,000, and what is left by 1000.
                tvKonx.setText("距开团 " + millisUntilFinished / (1000 * 60 * 60) + "时"
                        + (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60) + "分"
                        + (millisUntilFinished % (1000 * 60)) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                tvKonx.setText("团购进行中");
            }
        }.start();
    }

    private void showCollect() {
        // Only "1" counts as collected; any other value shows the plain icon. Both icon and label
        // pairs always show the same state.
        if ("1".equals(detail.getIs_collections())) {
            collectImg.setImageResource(R.mipmap.icon_collected);
            collectName.setText("已收藏");
            imcoll.setImageResource(R.mipmap.icon_collected);
            tvcoll.setText("已收藏");
        } else {
            collectImg.setImageResource(R.mipmap.icon_collect);
            collectName.setText("收藏");
            imcoll.setImageResource(R.mipmap.icon_collect);
            tvcoll.setText("收藏");
        }
    }

    /** Favourite ("1") or drop the favourite ("2") of this product. */
    private void collect() {
        // The tag is the opposite of the current state: "2" drops a collected product, "1"
        // collects it.
        final String tag = "1".equals(detail.getIs_collections()) ? "2" : "1";
        TreeMap<String, String> map = new TreeMap<>();
        map.put("product_id", product_id);
        map.put("tag", tag);
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().careOrNo3(map),
                new Response<BaseResult>(this, false, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        toastLong(result.msg);
                        if (result.code.equals("0")) {
                            // Local state flips only on success, tag "1" storing "1" and tag "2"
                            // storing "0", so the next tap sends the other tag.
                            detail.setIs_collections("1".equals(tag) ? "1" : "0");
                            showCollect();
                        }
                    }
                });
    }

    /** Loads the SKUs (of the group buy for flag "2") into the colour and size grids. */
    private void getSkus() {
        TreeMap<String, String> map = new TreeMap<>();
        // A group buy is asked for by bulk_child_id alone and a plain product by product_id alone,
        // each from its own service.
        if ("2".equals(flag)) {
            map.put("bulk_child_id", bulk_child_id);
        } else {
            map.put("product_id", product_id);
        }
        map.put("sign", GlobalParams.encrypt(map));
        Response<Base2Result<Skubean>> response = new Response<Base2Result<Skubean>>(this, false, "") {
            @Override
            public void onNext(Base2Result<Skubean> result) {
                super.onNext(result);
                if (!result.code.equals("0")) {
                    toastLong(result.msg);
                    return;
                }
                List<Skubean> colors = new ArrayList<>();
                List<Skubean> sizes = new ArrayList<>();
                List<String> colorNames = new ArrayList<>();
                List<String> sizeNames = new ArrayList<>();
                // Each grid lists distinct values in first-seen order and keeps the first SKU with
                // each value. E.g. SKUs red/M, red/L and blue/M give colours red and blue, and
                // sizes M and L.
                for (Skubean sku : result.data) {
                    if (!colorNames.contains(sku.getColor_name())) {
                        colorNames.add(sku.getColor_name());
                        colors.add(sku);
                    }
                    if (!sizeNames.contains(sku.getSize_name())) {
                        sizeNames.add(sku.getSize_name());
                        sizes.add(sku);
                    }
                }
                // New adapters make the old positions meaningless, so both choices are reset.
                colorPos = -1;
                sizePos = -1;
                colorAdapter = new PropertyAdapter(NewShopdetailActivity.this, colors, 1);
                sizeAdapter = new PropertyAdapter(NewShopdetailActivity.this, sizes, 2);
                gridView.setAdapter(colorAdapter);
                ipdPayGridView.setAdapter(sizeAdapter);
            }
        };
        // The same callback handles both services.
        if ("2".equals(flag)) {
            new RxHttp<Base2Result<Skubean>>().send(ApiManager.getService().getBulkSkuList(map), response);
        } else {
            new RxHttp<Base2Result<Skubean>>().send(ApiManager.getService().getSkuList(map), response);
        }
    }

    /** Adds the chosen SKU to the cart: one piece, or the group buy's minimum for flag "2". */
    private void addCart() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("product_id", product_id);
        map.put("bulk_child_id", "2".equals(flag) ? bulk_child_id : "");
        // Both positions must be 0 or more; onViewClicked checks this before calling.
        map.put("color_name", colorAdapter.getItem(colorPos).getColor_name());
        map.put("size_name", sizeAdapter.getItem(sizePos).getSize_name());
        // A group buy orders its minimum bulk_num at once; a plain product orders one piece.
        map.put("num", "2".equals(flag) ? detail.getBulk_num() : "1");
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().addCart(map),
                new Response<BaseResult>(this, false, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        toastLong(result.msg);
                        // Success closes the SKU panel. The null check covers views that are gone
                        // before the answer.
                        if (result.code.equals("0") && ipdPayLl != null) {
                            ipdPayLl.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Buy now: the settlement (settlement2) of the chosen SKU, as many as addCart would put in the
     * cart, then the order confirmation.
     */
    private void buyNow() {
        // Declared final so the response can copy these same values into the extras.
        final TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("product_id", product_id);
        map.put("bulk_child_id", "2".equals(flag) ? bulk_child_id : "");
        map.put("color_name", colorAdapter.getItem(colorPos).getColor_name());
        map.put("size_name", sizeAdapter.getItem(sizePos).getSize_name());
        map.put("num", "2".equals(flag) ? detail.getBulk_num() : "1");
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult<settlementbean>>().send(ApiManager.getService().settlement2(map),
                new Response<BaseResult<settlementbean>>(this, true, "") {
                    @Override
                    public void onNext(BaseResult<settlementbean> result) {
                        super.onNext(result);
                        if (result.code.equals("0")) {
                            Intent intent = new Intent(NewShopdetailActivity.this, QuerenorderActivity.class);
                            intent.putExtra("settlementbean", result.data);
                            // The five goods keys are passed on for QuerenorderActivity to send
                            // with the order; this path has no cart_id.
                            for (String key : new String[] {"product_id", "bulk_child_id", "color_name", "size_name", "num"}) {
                                intent.putExtra(key, map.get(key));
                            }
                            // Started without asking for a result, so nothing here reacts when the
                            // confirmation screen closes.
                            startActivity(intent);
                        } else {
                            toastLong(result.msg);
                        }
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.shoptetla1, R.id.shoptetla12, R.id.shoptetla13, R.id.shoptetla14,
            R.id.imgouwu, R.id.imgouwu2, R.id.kefu_ll, R.id.collect_ll, R.id.jiaru_gouwuche_ll,
            R.id.jiaru_gouwuche_ll2, R.id.youhuirl, R.id.rlpjia, R.id.rl_shome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.shoptetla1:
                // Scrolls to the chosen section's top as getTop gives it, which is relative to
                // that section's parent.
                mHsv.scrollTo(0, llPsot1.getTop());
                break;
            case R.id.shoptetla12:
                mHsv.scrollTo(0, llPsot2.getTop());
                break;
            case R.id.shoptetla13:
                mHsv.scrollTo(0, llPsot3.getTop());
                break;
            case R.id.shoptetla14:
                mHsv.scrollTo(0, llPsot4.getTop());
                break;
            case R.id.collect_ll:
                // Ignored until the detail has loaded, because collect reads its favourite state.
                if (detail != null) {
                    collect();
                }
                break;
            case R.id.jiaru_gouwuche_ll:
                // The first tap opens the panel and loads the SKUs; once the panel is open, a tap
                // with both values chosen adds to the cart. Each SKU load resets the choices, so
                // they must be picked again.
                if (ipdPayLl.getVisibility() != View.VISIBLE) {
                    ipdPayLl.setVisibility(View.VISIBLE);
                    getSkus();
                } else if (colorPos < 0 || sizePos < 0) {
                    toastLong("请选择颜色和尺码");
                } else {
                    addCart();
                }
                break;
            case R.id.youhuirl:
                startActivity(new Intent(this, Myvipkaq3Activity.class));
                break;
            case R.id.rlpjia:
                Intent reviews = new Intent(this, PjialvActivity.class);
                reviews.putExtra("product_id", product_id);
                startActivity(reviews);
                break;
            case R.id.rl_shome:
                if (detail != null) {
                    Intent brand = new Intent(this, PpaidetailActivity.class);
                    brand.putExtra("brand_id", detail.getBrand_id());
                    startActivity(brand);
                }
                break;
            case R.id.kefu_ll:
                CustomerService.open(this);
                break;
            case R.id.imgouwu:
            case R.id.imgouwu2:
                startActivity(new Intent(this, ShopcarActivity.class));
                break;
            case R.id.jiaru_gouwuche_ll2:
                // Same steps as the cart button, ending in buyNow.
                if (ipdPayLl.getVisibility() != View.VISIBLE) {
                    ipdPayLl.setVisibility(View.VISIBLE);
                    getSkus();
                } else if (colorPos < 0 || sizePos < 0) {
                    toastLong("请选择颜色和尺码");
                } else {
                    buyNow();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and the banner so neither keeps running after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        convenientBanner.stopTurning();
        super.onDestroy();
    }

    /** One banner page: a product picture. */
    private class PictureHolder implements Holder<String> {
        /**
         * Created in createView and reused by UpdateUI for each page bound to this holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(NewShopdetailActivity.this).load(PIC + data).apply(options).into(imageView);
        }
    }

    /** The recommended products, two a row. */
    public class RecommendAdapter extends ListBaseAdapter<productViewListbean> {

        public RecommendAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.activityhomeitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            productViewListbean item = getDataList().get(position);
            ImageView evale_img = holder.getView(R.id.evale_img);
            TextView tv_lvname = holder.getView(R.id.tv_lvname);
            TextView tv_lvzhiw = holder.getView(R.id.tv_lvzhiw);
            TextView tv_zhekou = holder.getView(R.id.zhekou);
            // Strikes the old price through on each bind.
            tv_zhekou.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(NewShopdetailActivity.this).load(PIC + item.getLogo()).apply(options).into(evale_img);
            tv_lvname.setText(item.getProduct_name());
            tv_lvzhiw.setText("¥" + item.getNew_price());
            tv_zhekou.setText("¥" + item.getOld_price());
        }
    }

    /** The newest reviews, in a row; the review list opens from rlpjia. */
    public class ReviewAdapter extends ListBaseAdapter<evaluationViewListbean> {

        public ReviewAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_detailgvitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            evaluationViewListbean item = getDataList().get(position);
            ImageView evale_img = holder.getView(R.id.evale_img);
            ImageView userimg = holder.getView(R.id.userimg);
            TextView tv_username = holder.getView(R.id.tv_username);
            TextView userimgnum = holder.getView(R.id.userimgnum);
            RatingBar rbNormal = holder.getView(R.id.rb_normal);
            TextView tv_lvname = holder.getView(R.id.tv_lvname);
            // The score arrives as a string and must parse as a float.
            rbNormal.setRating(Float.parseFloat(item.getScore()));
            tv_lvname.setText(item.getContent());
            tv_username.setText(item.getNickname());
            // The count is of ";"-separated pieces, and the first piece is the picture shown. E.g.
            // "a.jpg;b.jpg" shows 2张 and a.jpg, while an empty string still counts 1.
            String[] pics = item.getPics().split(";");
            userimgnum.setText(pics.length + "张");
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(NewShopdetailActivity.this).load(PIC + pics[0]).apply(options).into(evale_img);
            // The reviewer's avatar is loaded from the item's logo.
            Glide.with(NewShopdetailActivity.this).load(PIC + item.getLogo()).apply(options).into(userimg);
        }
    }
}
