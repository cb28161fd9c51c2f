/*
 * Pays an order that already exists. The screen shows the amount it was handed, and pay sends the
 * order id with the chosen pay way, signed, to the pay service. The answer's data value decides
 * the outcome: "paid" closes the screen with result 1111, and any other value leaves it open with
 * a notice.
 */
package com.ralmelia.ui.activity.Shopcar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.paybean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;

import java.util.TreeMap;

/**
 * Pays an order: extras order_id and pricezonji (the amount). The pay way is Alipay (payway "1")
 * or WeChat ("2"). A paid order returns result 1111 so the caller reloads; an unpaid answer stays
 * here and says so.
 */
public class ShoppayActivity extends BaseActivity {
    private SharedPreferences sp;
    /**
     * Read once from the extras and sent unchanged on every attempt, so payment can be retried.
     */
    private String order_id;
    private RadioGroup rgPayway;
    private TextView tvState;

    @Override
    public int intiLayout() {
        return R.layout.activity_shoppay;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name)).setText("支付");
        sp = getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
        order_id = getIntent().getStringExtra("order_id");
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + getIntent().getStringExtra("pricezonji"));
        rgPayway = findViewById(R.id.rg_payway);
        tvState = findViewById(R.id.tv_state);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.comnit2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void pay() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("order_id", order_id);
        // Any check other than the Alipay button sends "2", including no check at all (id -1).
        map.put("payway", rgPayway.getCheckedRadioButtonId() == R.id.rb_alipay ? "1" : "2");
        // Signed only after all three fields are in.
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult<paybean>>().send(ApiManager.getService().pay(map), new Response<BaseResult<paybean>>(this, true, "") {
            @Override
            public void onNext(BaseResult<paybean> result) {
                super.onNext(result);
                if (result.code.toString().equals("0")) {
                    // Because the literal comes first, a null value counts as unpaid instead of
                    // throwing.
                    if ("paid".equals(result.data.getValue())) {
                        setResult(1111, new Intent());
                        finish();
                    } else {
                        tvState.setText("未支付，订单仍待付款");
                    }
                } else {
                    toastLong(result.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The trace is printed after the base class has handled the error. The screen
                // stays open, so pay can be tried again.
                e.printStackTrace();
            }
        });
    }
}
