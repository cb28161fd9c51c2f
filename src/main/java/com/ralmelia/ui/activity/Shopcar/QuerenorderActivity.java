/*
 * Builds the order-confirmation screen from the settlement object the caller passes, then submits
 * it as an order. initView fills the address, the brand list and the goods sum, adds one radio
 * button per carrier, sets the coupon and points rows, and shows the payable total. showTotal
 * recomputes that total from the goodsMoney and saleMoney fields whenever the carrier or the
 * coupon changes. submit copies whichever goods extras arrived, adds the address, carrier and
 * coupon, and signs the map. On success it opens payment and finishes with RESULT_OK.
 */
package com.ralmelia.ui.activity.Shopcar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.Cart2bean;
import com.ralmelia.bean.addressbean;
import com.ralmelia.bean.logisticsListbean;
import com.ralmelia.bean.orderDetailTitlebean;
import com.ralmelia.bean.settlementbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.ui.activity.Adater.MyorderlvAdater;
import com.ralmelia.ui.activity.user.Myvipkaq2Activity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.TreeMap;

/**
 * 确认订单. Extras: "settlementbean" (from settlement or buyNow) and what names the goods for
 * the order: "cart_id" (the cart's lines), or "product_id", "bulk_child_id", "color_name",
 * "size_name" and "num" (buy now). Shows the address, the lines by brand, the carriers with their
 * freight, the coupon chosen in Myvipkaq2Activity (result 112) and the points; submitting makes
 * the order (settlementadd) and opens ShoppayActivity with its order_id and amount.
 */
public class QuerenorderActivity extends BaseActivity {
    /**
     * Keys of the extras that name the goods. submit forwards only those present, so the cart path
     * sends cart_id and buy-now sends the other five.
     */
    private static final String[] GOODS = {"cart_id", "product_id", "bulk_child_id", "color_name", "size_name", "num"};

    private SharedPreferences sp;
    private settlementbean settlement;
    private RadioGroup rgLogistics;
    private TextView tvCoupon;
    private TextView tvOrderprice;
    /**
     * Sum of price × num over every line, computed once in initView; it holds neither freight nor
     * coupon.
     */
    private double goodsMoney;
    /**
     * Stays empty until a coupon is picked, and is then sent as it is.
     */
    private String my_coupons_id = "";
    /**
     * Coupon discount returned by the picker; 0 until one is chosen.
     */
    private double saleMoney;

    @Override
    public int intiLayout() {
        return R.layout.activity_querenorder;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name)).setText("确认订单");
        sp = getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
        // Everything below reads this object, so the caller must put a settlementbean extra.
        settlement = (settlementbean) getIntent().getSerializableExtra("settlementbean");
        rgLogistics = findViewById(R.id.rg_logistics);
        tvCoupon = findViewById(R.id.tv_coupon);
        tvOrderprice = findViewById(R.id.tv_orderprice);

        addressbean address = settlement.getAddress();
        if (address == null) {
            ((TextView) findViewById(R.id.nametelee)).setText("请添加收货地址");
        } else {
            ((TextView) findViewById(R.id.nametelee)).setText(address.getRecipient() + "  " + address.getTel());
            ((TextView) findViewById(R.id.name_number)).setText(address.getProv() + "  " + address.getCity()
                    + "  " + address.getDist() + "  " + address.getAddress());
        }
        ((ListView) findViewById(R.id.cart_list)).setAdapter(new BrandAdapter());
        for (Cart2bean brand : settlement.getCartBrandTitleList()) {
            for (orderDetailTitlebean line : brand.getOrderDetailTitleList()) {
                // Price and num arrive as strings; e.g. price "12.50" with num "3" adds 37.5. A
                // value that is not numeric throws NumberFormatException.
                goodsMoney += Double.parseDouble(line.getPrice()) * Integer.parseInt(line.getNum());
            }
        }
        ((TextView) findViewById(R.id.ci_tv)).setText("共" + settlement.getPost_num() + "件  商品金额：¥" + money(goodsMoney));
        for (int i = 0; i < settlement.getLogisticsList().size(); i++) {
            logisticsListbean carrier = settlement.getLogisticsList().get(i);
            RadioButton button = new RadioButton(this);
            // Ids start at 1 so that carrier() maps id n back to index n-1. Any id below 1, such
            // as RadioGroup's -1 for no check, then means no carrier.
            button.setId(i + 1);
            button.setText(carrier.getLogistics() + "  运费：¥" + carrier.getMoney());
            rgLogistics.addView(button);
        }
        if (settlement.getLogisticsList().size() > 0) {
            // The first carrier is preselected. The listener is not attached yet, so this check
            // fires no showTotal; the call further down shows the freight at start.
            rgLogistics.check(1);
        }
        rgLogistics.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTotal();
            }
        });
        // This counts the coupons offered in the settlement. After a pick, onActivityResult
        // replaces the text with the discount.
        tvCoupon.setText("优惠券：" + settlement.getMyCouponsList().size() + "张可用");
        tvCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuerenorderActivity.this, Myvipkaq2Activity.class);
                // The cast means the list object must be serializable at runtime, or it throws
                // ClassCastException.
                intent.putExtra("myCouponsList", (Serializable) settlement.getMyCouponsList());
                startActivityForResult(intent, 112);
            }
        });
        ((TextView) findViewById(R.id.tv_score)).setText("可用积分：" + (int) settlement.getScore()
                + "（可抵¥" + money(settlement.getScore() * settlement.getIntegral_rate()) + "）");
        // The points are only displayed. showTotal does not subtract them and submit sends no
        // points field.
        showTotal();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Formats with two decimals, e.g. 37.5 becomes "37.50".
     */
    private static String money(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /** The chosen carrier, or null. */
    private logisticsListbean carrier() {
        // RadioGroup returns -1 when nothing is checked, which is the case when the settlement
        // lists no carriers.
        int checked = rgLogistics.getCheckedRadioButtonId();
        // E.g. checked id 2 is the second carrier, at index 1.
        return checked < 1 ? null : settlement.getLogisticsList().get(checked - 1);
    }

    /** Goods less the coupon (not below 0), plus the chosen carrier's freight. */
    private void showTotal() {
        // The discount is clamped at the goods sum before freight is added. E.g. goods 100, coupon
        // 120 and freight 8 show 0 + 8 = "8.00".
        double freight = carrier() == null ? 0 : Double.parseDouble(carrier().getMoney());
        tvOrderprice.setText("实付：¥" + money(Math.max(0, goodsMoney - saleMoney) + freight));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker signals a choice with result code 112, not RESULT_OK. The request code is not
        // checked, so any child that returns 112 with data is taken as a coupon choice.
        if (resultCode == 112 && data != null) {
            my_coupons_id = data.getStringExtra("my_coupons_id");
            // The picker must return both extras, and sale_money has to parse as a double.
            saleMoney = Double.parseDouble(data.getStringExtra("sale_money"));
            tvCoupon.setText("优惠券：-¥" + data.getStringExtra("sale_money"));
            showTotal();
        }
    }

    private void submit() {
        // A TreeMap iterates its keys in sorted order, so the signature is computed over a fixed
        // key order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        for (String key : GOODS) {
            if (getIntent().getStringExtra(key) != null) {
                map.put(key, getIntent().getStringExtra(key));
            }
        }
        // A missing address or carrier is sent as an empty string, not left out, so the signed map
        // always holds these keys.
        map.put("address_id", settlement.getAddress() == null ? "" : settlement.getAddress().getAddress_id());
        map.put("logistics_id", carrier() == null ? "" : carrier().getLogistics_id());
        map.put("my_coupons_id", my_coupons_id);
        // The sign covers every field put above it. A field added after this line would not be
        // covered.
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult<String>>().send(ApiManager.getService().settlementadd(map),
                new Response<BaseResult<String>>(this, true, "") {
                    @Override
                    public void onNext(BaseResult<String> result) {
                        super.onNext(result);
                        // Code "0" means the order exists; order_id names it and data holds the
                        // amount to pay.
                        if (result.code.equals("0")) {
                            Intent intent = new Intent(QuerenorderActivity.this, ShoppayActivity.class);
                            intent.putExtra("order_id", result.order_id);
                            intent.putExtra("pricezonji", result.data);
                            startActivity(intent);
                            // The cart screen reloads on any result. On the buy-now path nothing
                            // waits for one, because that path uses startActivity.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            toastLong(result.msg);
                        }
                    }
                });
    }

    /** The brands of the order: each its name and its lines (MyorderlvAdater). */
    private class BrandAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads the settlement directly, so the rows always match the lines the order is built
            // from.
            return settlement.getCartBrandTitleList().size();
        }

        @Override
        public Object getItem(int position) {
            return settlement.getCartBrandTitleList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.myorder2item, parent, false);
            }
            // Each brand row nests its own ListView. It gets a fresh MyorderlvAdater on every
            // getView, recycled rows included.
            Cart2bean brand = settlement.getCartBrandTitleList().get(position);
            ((TextView) convertView.findViewById(R.id.tv_shopname)).setText(brand.getBrand_name());
            ((ListView) convertView.findViewById(R.id.cart_list))
                    .setAdapter(new MyorderlvAdater(QuerenorderActivity.this, brand.getOrderDetailTitleList()));
            return convertView;
        }
    }
}
