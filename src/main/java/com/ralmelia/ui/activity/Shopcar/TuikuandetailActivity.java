/*
 * Shows one refund, fetched from the server by the refund_id extra. initView only sets the title,
 * the preferences and the back button. initData sends the signed request and fills every view from
 * the answer, so the views keep their layout defaults until it arrives, or if it fails.
 */
package com.ralmelia.ui.activity.Shopcar;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.refundbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.ui.activity.Adater.MyorderlvAdater;

import java.util.TreeMap;

/**
 * One refund (extra refund_id): its state, brand, products, money, reason, order and time.
 */
public class TuikuandetailActivity extends BaseActivity {
    /**
     * Set in initView and read in initData, so initView must run first.
     */
    private SharedPreferences sp;

    @Override
    public int intiLayout() {
        return R.layout.activity_tuikuandetail;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name)).setText("退款详情");
        sp = getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("refund_id", getIntent().getStringExtra("refund_id"));
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult<refundbean>>().send(ApiManager.getService().getRefundDetail(map), new Response<BaseResult<refundbean>>(this, false, "") {
            @Override
            public void onNext(BaseResult<refundbean> result) {
                super.onNext(result);
                if (result.code.toString().equals("0")) {
                    // Views are looked up by id when the answer arrives. The product list reuses
                    // the order-line adapter.
                    refundbean refund = result.data;
                    // Status "0" shows as in progress and "1" as complete. Any other value, null
                    // included, shows as failed.
                    String status = refund.getStatus();
                    ((TextView) findViewById(R.id.detaikname)).setText(
                            "0".equals(status) ? "退款中" : "1".equals(status) ? "退款完成" : "退款失败");
                    ((TextView) findViewById(R.id.tv_shopname)).setText(refund.getBrand_name());
                    ((ListView) findViewById(R.id.cart_list)).setAdapter(
                            new MyorderlvAdater(TuikuandetailActivity.this, refund.getRefundDetailTitleList()));
                    ((TextView) findViewById(R.id.tv_orderprice)).setText("退款金额：￥" + refund.getRefund_money());
                    ((TextView) findViewById(R.id.tv_reason)).setText("退款原因：" + refund.getReason());
                    ((TextView) findViewById(R.id.order_num)).setText("订单编号：" + refund.getOrder_no());
                    ((TextView) findViewById(R.id.chaunjiantime)).setText("申请时间：" + refund.getCreatetime());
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
