/*
 * Shows one brand: initView reads the brand id, puts the product list fragment into fl_brand with
 * sort "1", and starts getBrand, whose asynchronous reply fills in the name and logo. The three
 * sort tabs share one click handler. It recolors the tabs and broadcasts the chosen order.
 * priceRising is the only state kept between taps, so the price order flips on each price tap.
 */
package com.ralmelia.ui.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.BrandDetailbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.ui.fragment.Homeitem2Fragment;

import java.util.TreeMap;

/**
 * 品牌详情. Extra "brand_id": the brand's name and logo, and its products through
 * Homeitem2Fragment; a sort tab sends the "DESC" broadcast that the fragment reloads on
 * ("1" 综合, "3" 新品, "5"/"6" price rising/falling, alternating on each tap).
 */
public class PpaidetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in initView and used both as the fragment's argument and in the detail request.
     */
    private String brand_id;
    private ImageView brandLogo;
    private TextView brandName;
    /**
     * Index 0 is the tab that initView colors as selected at start, matching the fragment's
     * initial sort "1".
     */
    private TextView[] sorts;
    /**
     * Starts false, so the first price tap sends "5", the second "6", and so on; taps on other
     * tabs leave it as it is.
     */
    private boolean priceRising;

    @Override
    public int intiLayout() {
        return R.layout.activity_ppaidetail;
    }

    @Override
    public void initView() {
        brand_id = getIntent().getStringExtra("brand_id");
        ((TextView) findViewById(R.id.tv_name)).setText("品牌详情");
        brandLogo = findViewById(R.id.brand_logo);
        brandName = findViewById(R.id.brand_name);
        sorts = new TextView[]{findViewById(R.id.sort_all), findViewById(R.id.sort_new), findViewById(R.id.sort_price)};
        findViewById(R.id.back).setOnClickListener(this);
        for (TextView sort : sorts) {
            sort.setOnClickListener(this);
        }
        sorts[0].setTextColor(0xff333333);
        // The fragment starts with sort "1", the same order the first tab stands for.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_brand, Homeitem2Fragment.newInstance("1", brand_id))
                .commit();
        getBrand();
    }

    @Override
    public void initData() {
    }

    private void getBrand() {
        // Keys are kept sorted. The sign is computed while the map holds only brand_id and is
        // added afterwards, so it does not cover itself.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("brand_id", brand_id);
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult<BrandDetailbean>>().send(ApiManager.getService().getBrandDetail(map),
                new Response<BaseResult<BrandDetailbean>>(this, false, "") {
                    @Override
                    public void onNext(BaseResult<BrandDetailbean> result) {
                        super.onNext(result);
                        // Only code "0" fills the header; any other code shows the server's
                        // message instead.
                        if (result.code.equals("0")) {
                            brandName.setText(result.data.getName());
                            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                            Glide.with(PpaidetailActivity.this).load("http://203.0.113.10:80/mf/profile/" + result.data.getLogo())
                                    .apply(options).into(brandLogo);
                        } else {
                            toastLong(result.msg);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        String desc;
        switch (v.getId()) {
            // Back leaves without recoloring the tabs or broadcasting.
            case R.id.back:
                finish();
                return;
            case R.id.sort_new:
                desc = "3";
                break;
            case R.id.sort_price:
                priceRising = !priceRising;
                desc = priceRising ? "5" : "6";
                break;
            // Covers sort_all and any other view that uses this handler.
            default:
                desc = "1";
                break;
        }
        // The tapped tab gets the selected color and the others the unselected one.
        for (TextView sort : sorts) {
            sort.setTextColor(sort == v ? 0xff333333 : 0xff999999);
        }
        // The fragment is not called directly: any receiver registered for action "DESC" gets the
        // new order in extra "desc".
        Intent intent = new Intent("DESC");
        intent.putExtra("desc", desc);
        sendBroadcast(intent);
    }
}
