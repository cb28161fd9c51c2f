/*
 * Shows one order's details fetched from the server and offers the actions that the order's status
 * allows. initView reads order_id and status from the Intent extras, opens the stored user
 * preferences and calls getdetail. getdetail posts a signed request, fills the address, price,
 * time and payment labels, shows or hides rows by the returned status code, and binds the item
 * list. Cancel and confirm-receipt go through Deleorder's confirmation dialog to cancelOrder or
 * confirmOrder, which set changed and reload on success. Screens started with request code 1111
 * reload the order when they return data, and back hands result 1111 to the caller once changed is
 * set.
 */
package com.ralmelia.ui.activity.Shopcar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.OrderLvbean;
import com.ralmelia.bean.orderChildbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.ui.activity.Adater.Myorder2Adater;
import com.ralmelia.util.AppManager;
import com.ralmelia.util.Ipd_Mylistview;

import java.util.List;
import java.util.TreeMap;

public class MyorderdetailActivity extends BaseActivity {
    /**
     * Preferences file mofanUserInfo. Every request below reads APPUSER_ID from it, with an empty
     * string when the key is missing.
     */
    private SharedPreferences sp;


    /**
     * Besides the field binding, the injector attaches a listener that routes clicks to
     * onViewClicked.
     */
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.detaikname)
    TextView detaikname;
    @InjectView(R.id.cart_shop)
    ImageView cartShop;
    @InjectView(R.id.nametelee)
    TextView nametelee;
    @InjectView(R.id.nameadd)
    TextView nameadd;
    @InjectView(R.id.name_number)
    TextView nameNumber;
    @InjectView(R.id.cart_zuo)
    ImageView cartZuo;
    @InjectView(R.id.detail_adder)
    RelativeLayout detailAdder;
    @InjectView(R.id.lv_adder_ll)
    LinearLayout lvAdderLl;
    /**
     * Receives a fresh Myorder2Adater over orderChildList on each successful load.
     */
    @InjectView(R.id.cart_list)
    Ipd_Mylistview cartList;
    @InjectView(R.id.ci_tv)
    TextView ciTv;
    @InjectView(R.id.tv_yuanfei)
    TextView tvYuanfei;
    @InjectView(R.id.shifuk_tv)
    TextView shifukTv;
    @InjectView(R.id.tv_orderprice)
    TextView tvOrderprice;
    @InjectView(R.id.detial_shouhou)
    TextView detialShouhou;
    @InjectView(R.id.order_num)
    TextView orderNum;
    @InjectView(R.id.chaunjiantime)
    TextView chaunjiantime;
    @InjectView(R.id.cj_time)
    RelativeLayout cjTime;
    @InjectView(R.id.fukuantime)
    TextView fukuantime;
    @InjectView(R.id.fk_time)
    RelativeLayout fkTime;
    @InjectView(R.id.fhuotime)
    TextView fhuotime;
    @InjectView(R.id.fh_time)
    RelativeLayout fhTime;
    @InjectView(R.id.qianshoutime)
    TextView qianshoutime;
    @InjectView(R.id.qs_time)
    RelativeLayout qsTime;
    /**
     * Taken from the launching Intent and sent as is with every getdetail call. status is sent
     * too, but the branches below switch on the status in the response instead.
     */
    private String order_id;
    private String status;
    /**
     * Replaced on each successful load and passed straight to the list adapter.
     */
    private List<orderChildbean> orderChildList;

    @InjectView(R.id.chakan_wuliu)
    TextView chakanWuliu;
    @InjectView(R.id.shfw_shouhuo)
    TextView shfwShouhuo;
    @InjectView(R.id.rl_detail3)
    RelativeLayout rlDetail3;
    @InjectView(R.id.detaikname2)
    TextView detaikname2;
    @InjectView(R.id.chakan_tv)
    TextView chakanTv;
    /**
     * Starts at 0 and becomes 1 after a successful cancel or confirm. Nothing sets it back, so
     * once set it stays 1 for this activity's life and back always returns result 1111.
     */
    private int changed = 0;

    @Override
    public int intiLayout() {
        // Layout for this screen; every id bound in the injector must be present in it.
        return R.layout.activit_myorderdatail;
    }

    @Override
    public void initView() {
        AppManager.getAppManager().addorderActivity(this);
        tvName.setText("订单详情");
        // The starting Intent must carry extras. getString gives null for a key that is absent,
        // and that null then goes into the request map.
        order_id = this.getIntent().getExtras().getString("order_id");
        status = this.getIntent().getExtras().getString("status");
        // sp has to be assigned before getdetail runs, because getdetail reads APPUSER_ID from it
        // straight away.
        sp = getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
        getdetail();

    }

    /**
     * The most recently loaded order. Click listeners read it only when clicked, so after a reload
     * they act on the new data.
     */
    OrderLvbean orderLvbean;

    private void getdetail() {
        // A TreeMap keeps its keys sorted, so the entries are order_id, status, user_id. encrypt
        // receives the map before sign is put, so sign is not among the entries passed to it.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("order_id", order_id);
        map.put("status", status);
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult<OrderLvbean>>()
                .send(ApiManager.getService().getOrderDetail(map),
                        new Response<BaseResult<OrderLvbean>>(this, false, "") {
                            @Override
                            public void onNext(BaseResult<OrderLvbean> result) {
                                super.onNext(result);
                                // Code "0" is success. Any other code leaves the screen as it was
                                // and shows the server's msg as a long toast.
                                if (result.code.toString().equals("0")) {
                                    orderLvbean = result.data;
                                    orderChildList = result.data.getOrderChildList();
                                    // The postcode is appended only when it is non-empty. For
                                    // example, recipient A, tel 123 and postcode 100000 give "A
                                    // 123  邮编100000"; without a postcode the text is "A  123".
                                    if (!TextUtils.isEmpty(orderLvbean.getPostcode())) {
                                        nameadd.setText(orderLvbean.getRecipient() + "  " + orderLvbean.getTel() + "  " + "邮编" + orderLvbean.getPostcode());
                                    } else {
                                        nameadd.setText(orderLvbean.getRecipient() + "  " + orderLvbean.getTel());
                                    }
                                    // Province, city, district and street address are joined with
                                    // two spaces between each.
                                    nameNumber.setText(orderLvbean.getProv() + "  " + orderLvbean.getCity() + "  " + orderLvbean.getDist() + "  " + orderLvbean.getAddress());
                                    // The amounts are shown with a leading yen sign exactly as the
                                    // server returned them, without any number formatting.
                                    ciTv.setText("￥" + orderLvbean.getProduct_money());
                                    tvOrderprice.setText("￥" + orderLvbean.getPay_fee());
                                    tvYuanfei.setText("￥" + orderLvbean.getFreight_money());
                                    orderNum.setText("订单编号：" + orderLvbean.getOrder_no());
                                    chaunjiantime.setText("下单时间：" + orderLvbean.getCreatetime());
                                    fukuantime.setText("付款时间：" + orderLvbean.getPaytime());
                                    // The rows are reused for other labels: qianshoutime shows the
                                    // delivery time and fhuotime shows the payment method. Keep
                                    // this in mind when changing which rows each status shows.
                                    qianshoutime.setText("发货时间：" + orderLvbean.getDeliverytime());
                                    // Payway "1" shows Alipay; any other value shows WeChat Pay.
                                    if (orderLvbean.getPayway().equals("1")) {
                                        fhuotime.setText("支付方式：支付宝支付");
                                    } else {
                                        fhuotime.setText("支付方式：微信支付");
                                    }
                                    detialShouhou.setText(orderLvbean.getBz());
                                    // Each branch sets the title text and icon and decides which
                                    // action buttons and time rows are visible. A view that a
                                    // branch does not touch keeps its state from the layout or an
                                    // earlier load. A status outside "1" to "8" changes nothing
                                    // here, though the labels above and the list are still
                                    // updated.
                                    if (orderLvbean.getStatus().equals("1")) {
                                        detaikname.setText("已取消");
                                        chakanWuliu.setVisibility(View.GONE);
                                        shfwShouhuo.setVisibility(View.GONE);
                                        detaikname2.setVisibility(View.GONE);
                                        rlDetail3.setVisibility(View.GONE);
                                        cartShop.setImageResource(R.mipmap.ywcan2x);
                                    } else if (orderLvbean.getStatus().equals("2")) {
                                        // Unpaid order: both buttons are shown and relabelled
                                        // cancel and pay. Only the creation time row stays among
                                        // the time rows.
                                        detaikname.setText("待付款");
                                        cartShop.setImageResource(R.mipmap.dfkan2x);
                                        chakanWuliu.setVisibility(View.VISIBLE);
                                        shfwShouhuo.setVisibility(View.VISIBLE);

                                        rlDetail3.setVisibility(View.VISIBLE);
                                        detaikname2.setVisibility(View.VISIBLE);
                                        orderNum.setVisibility(View.VISIBLE);
                                        chaunjiantime.setVisibility(View.VISIBLE);
                                        fukuantime.setVisibility(View.GONE);
                                        qianshoutime.setVisibility(View.GONE);
                                        fhuotime.setVisibility(View.GONE);

                                        chakanWuliu.setText("取消");
                                        shfwShouhuo.setText("付款");


                                        chakanWuliu.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Opens the type 1 dialog; confirming it calls
                                                // cancelOrder with the whole order's id.
                                                Deleorder(orderLvbean.getOrder_id(), 1);
                                            }
                                        });
                                        shfwShouhuo.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(MyorderdetailActivity.this, ShoppayActivity.class);
                                                intent.putExtra("order_id", orderLvbean.getOrder_id());
                                                intent.putExtra("pricezonji", orderLvbean.getPay_fee());
                                                // Uses request code 1111, so if the pay screen
                                                // returns a non-null Intent, onActivityResult
                                                // reloads this order.
                                                startActivityForResult(intent, 1111);
                                            }
                                        });
                                    } else if (orderLvbean.getStatus().equals("3")) {
                                        detaikname.setText("待发货");
                                        chakanWuliu.setVisibility(View.GONE);
                                        cartShop.setImageResource(R.mipmap.dfhan2x);
                                        shfwShouhuo.setVisibility(View.GONE);
                                        rlDetail3.setVisibility(View.GONE);
                                        detaikname2.setVisibility(View.GONE);
                                        orderNum.setVisibility(View.VISIBLE);
                                        chaunjiantime.setVisibility(View.VISIBLE);
                                        fukuantime.setVisibility(View.VISIBLE);
                                        qianshoutime.setVisibility(View.GONE);
                                        fhuotime.setVisibility(View.VISIBLE);
                                    } else if (orderLvbean.getStatus().equals("4")) {
                                        // Awaiting receipt: the buttons become logistics and
                                        // receive, and all time rows are shown.
                                        detaikname.setText("待收货");
                                        chakanWuliu.setVisibility(View.VISIBLE);
                                        shfwShouhuo.setVisibility(View.VISIBLE);
                                        cartShop.setImageResource(R.mipmap.dshan2x);
                                        rlDetail3.setVisibility(View.VISIBLE);
                                        detaikname2.setVisibility(View.GONE);
                                        orderNum.setVisibility(View.VISIBLE);
                                        chaunjiantime.setVisibility(View.VISIBLE);
                                        fukuantime.setVisibility(View.VISIBLE);
                                        qianshoutime.setVisibility(View.VISIBLE);
                                        fhuotime.setVisibility(View.VISIBLE);
                                        chakanWuliu.setText("物流");
                                        shfwShouhuo.setText("收货");
                                        chakanWuliu.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(MyorderdetailActivity.this, ShopwuliulvActivity.class);
                                                intent.putExtra("order_id", orderLvbean.getOrder_id());
                                                // The same ShopwuliulvActivity serves both logistics
                                                // viewing and the receipt list; order_name is the
                                                // only extra that differs between the two uses.
                                                intent.putExtra("order_name", "查看物流");
                                                startActivityForResult(intent, 1111);
                                            }
                                        });
                                        shfwShouhuo.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // A single item is confirmed directly, otherwise the receipt list is shown
                                                if (orderLvbean.getNum().equals("1")) {
                                                    // Takes order_detail_id from the first title of the
                                                    // first child, so both lists must hold at least one
                                                    // entry. The dialog is type 2, which leads to
                                                    // confirmOrder.
                                                    Deleorder(orderLvbean.getOrderChildList().get(0).getOrderDetailTitleList().get(0).getOrder_detail_id(), 2);
                                                } else {
                                                    // Opened for result 1111, so coming back from the
                                                    // receipt list after a receipt reloads this order.
                                                    Intent intent = new Intent(MyorderdetailActivity.this, ShopwuliulvActivity.class);
                                                    intent.putExtra("order_id", orderLvbean.getOrder_id());
                                                    intent.putExtra("order_name", "收货列表");
                                                    startActivityForResult(intent, 1111);
                                                }

                                            }
                                        });
                                    } else if (orderLvbean.getStatus().equals("5")) {
                                        // Awaiting review: only the second button stays,
                                        // relabelled for review. It still carries the listener set
                                        // here, even if an earlier load had assigned a different
                                        // one.
                                        detaikname.setText("待评价");
                                        chakanWuliu.setVisibility(View.GONE);
                                        shfwShouhuo.setVisibility(View.VISIBLE);
                                        detaikname2.setVisibility(View.GONE);
                                        cartShop.setImageResource(R.mipmap.dpjan2x);
                                        rlDetail3.setVisibility(View.VISIBLE);
                                        orderNum.setVisibility(View.VISIBLE);
                                        chaunjiantime.setVisibility(View.VISIBLE);
                                        fukuantime.setVisibility(View.VISIBLE);
                                        qianshoutime.setVisibility(View.VISIBLE);
                                        fhuotime.setVisibility(View.VISIBLE);
                                        shfwShouhuo.setText("评价");
                                        shfwShouhuo.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(MyorderdetailActivity.this, pjialvActivity.class);
                                                // The evaluation screen receives the order id under
                                                // the extra key product_id.
                                                intent.putExtra("product_id", orderLvbean.getOrder_id());
                                                startActivityForResult(intent, 1111);
                                            }
                                        });
                                    } else if (orderLvbean.getStatus().equals("6")) {
                                        // Statuses 6, 7 and 8 all hide both action buttons,
                                        // detaikname2 and rlDetail3, and show every time row. They
                                        // differ only in title and icon, and status 6 uses the
                                        // same icon as status 1.
                                        detaikname.setText("已完成");
                                        chakanWuliu.setVisibility(View.GONE);
                                        rlDetail3.setVisibility(View.GONE);
                                        shfwShouhuo.setVisibility(View.GONE);
                                        detaikname2.setVisibility(View.GONE);

                                        cartShop.setImageResource(R.mipmap.ywcan2x);
                                        orderNum.setVisibility(View.VISIBLE);
                                        chaunjiantime.setVisibility(View.VISIBLE);
                                        fukuantime.setVisibility(View.VISIBLE);
                                        qianshoutime.setVisibility(View.VISIBLE);
                                        fhuotime.setVisibility(View.VISIBLE);

                                    } else if (orderLvbean.getStatus().equals("7")) {
                                        detaikname.setText("退款中");
                                        chakanWuliu.setVisibility(View.GONE);
                                        detaikname2.setVisibility(View.GONE);
                                        rlDetail3.setVisibility(View.GONE);
                                        orderNum.setVisibility(View.VISIBLE);
                                        cartShop.setImageResource(R.mipmap.tkshzan2x);
                                        chaunjiantime.setVisibility(View.VISIBLE);
                                        fukuantime.setVisibility(View.VISIBLE);
                                        qianshoutime.setVisibility(View.VISIBLE);
                                        fhuotime.setVisibility(View.VISIBLE);
                                        shfwShouhuo.setVisibility(View.GONE);
                                    } else if (orderLvbean.getStatus().equals("8")) {
                                        detaikname.setText("退款完成");
                                        chakanWuliu.setVisibility(View.GONE);
                                        detaikname2.setVisibility(View.GONE);
                                        rlDetail3.setVisibility(View.GONE);
                                        orderNum.setVisibility(View.VISIBLE);
                                        cartShop.setImageResource(R.mipmap.tkhntgan2x);
                                        chaunjiantime.setVisibility(View.VISIBLE);
                                        fukuantime.setVisibility(View.VISIBLE);
                                        qianshoutime.setVisibility(View.VISIBLE);
                                        fhuotime.setVisibility(View.VISIBLE);
                                        shfwShouhuo.setVisibility(View.GONE);
                                    }
                                    // A new adapter is built on every load, so the list always
                                    // reflects the latest orderChildList.
                                    cartList.setAdapter(new Myorder2Adater(MyorderdetailActivity.this, orderChildList));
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

    /**
     * Shows a confirmation dialog before acting. With type 1, id is an order id passed to
     * cancelOrder; with type 2, id is an order detail id passed to confirmOrder.
     */
    public void Deleorder(final String id, final int type) {
        final Dialog dl = new Dialog(this, R.style.dialog);
        // Inflated with no parent and then set as the dialog's content. The commit TextView here
        // is local and shadows the commit field.
        View inflate = LayoutInflater.from(this).inflate(R.layout.ipd_layout_hint, null);
        TextView commit = inflate.findViewById(R.id.commit);
        TextView qchu = inflate.findViewById(R.id.qchu);
        TextView tv_message = inflate.findViewById(R.id.tv_message);
        TextView tv_message2 = inflate.findViewById(R.id.tv_message2);
        commit.setText("确定");
        qchu.setText("取消");
        if (type == 1) {
            tv_message.setText("                  " + "您确定要取消该商品吗！" + "                  ");
            tv_message2.setText("                  " + "取消后不可恢复" + "                  ");
        } else if (type == 2) {
            tv_message.setText("                  " + "您确定要确定收货吗！" + "                  ");
            tv_message2.setText("                  " + "确认后不可恢复" + "                  ");
        } else {
            tv_message.setText("                  " + "您确定要删除该商品吗！" + "                  ");
            tv_message2.setText("                  " + "删除后不可恢复" + "                  ");
        }

        // Tapping outside does not close the dialog, so only the two buttons close it.
        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(inflate);
        dl.show();
        qchu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
            }
        });
        commit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request is sent, so it is already gone whether the
                // request succeeds or fails.
                dl.dismiss();
                if (type == 1) {
                    cancelOrder(id);
                } else if (type == 2) {
                    confirmOrder(id);
                }

            }
        });
    }

    /**
     * Cancels the whole order by order id. On success, changed is marked and the detail is reloaded,
     * so the page then shows the cancelled state.
     */
    private void cancelOrder(String id) {
        // Signed in the same way as getdetail: user_id and order_id first, then sign computed over
        // them and added last.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("order_id", id);
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult>()
                .send(ApiManager.getService().cancelOrder(map),
                        new Response<BaseResult>(this, false, "") {
                            @Override
                            public void onNext(BaseResult baseResult) {
                                super.onNext(baseResult);
                                if (baseResult.code.toString().equals("0")) {
                                    changed = 1;
                                    getdetail();
                                } else {
                                    toastLong(baseResult.msg);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                e.printStackTrace();
                            }

                        });
    }


    /**
     * Confirms receipt of one order detail line, not the whole order. The sign covers
     * order_detail_id and user_id. On success it sets changed and reloads the detail, so the page
     * shows the new status.
     */
    private void confirmOrder(String id) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("order_detail_id", id);
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult>()
                .send(ApiManager.getService().confirmOrder(map),
                        new Response<BaseResult>(this, false, "") {
                            @Override
                            public void onNext(BaseResult baseResult) {
                                super.onNext(baseResult);
                                if (baseResult.code.toString().equals("0")) {
                                    // Setting changed before the reload makes back report the
                                    // change, even if the reload itself fails.
                                    changed = 1;
                                    getdetail();
                                } else {
                                    toastLong(baseResult.msg);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                e.printStackTrace();
                            }

                        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

    }




    /**
     * When nothing changed, the screen just finishes without setting a result. Otherwise it
     * returns result code 1111 with an empty Intent, so the caller can tell that the order was
     * cancelled or confirmed here.
     */
    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            if (changed == 0) {
                finish();
            } else {
                setResult(1111, new Intent());
                finish();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1111 is handled, and the reload depends on data being non-null, not on
        // resultCode. For example, a screen that finishes with no result Intent leaves the page as
        // it is, while one that returns any Intent triggers getdetail.
        switch (requestCode) {
            case 1111:
                if (data != null) {
                    getdetail();
                }
                break;
        }
    }

}
