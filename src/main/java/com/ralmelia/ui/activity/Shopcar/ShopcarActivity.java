/*
 * Shows the user's cart grouped by brand and keeps the total of the checked lines up to date.
 * initData loads the cart into the brands list. The row adapters report back through the
 * ShopCarinfact callbacks: goods_price recomputes the total, and goods_count also sends a quantity
 * change to the server. Both removing and settling work on the comma-joined cart ids of the
 * checked lines. A successful settlement opens the confirmation screen for a result, and any
 * return from it reloads the cart.
 */
package com.ralmelia.ui.activity.Shopcar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.Cartbean;
import com.ralmelia.bean.cartListbean;
import com.ralmelia.bean.settlementbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.BasecarResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.ui.activity.Adater.ShopitemAdater;
import com.ralmelia.util.ShopCarinfact;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 购物车: the cart by brand (ShopitemAdater rows), the total of the checked lines; remove the
 * checked lines (title bar), settle them (the order confirmation, QuerenorderActivity).
 */
public class ShopcarActivity extends BaseActivity implements ShopCarinfact {
    private SharedPreferences sp;
    private ListView cartList;
    private TextView tvZongjia;
    /**
     * BrandAdapter reads this list directly. A load clears and refills it in place, so the adapter
     * keeps the same list object.
     */
    private List<Cartbean> brands = new ArrayList<>();
    private BrandAdapter brandAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_shopcar;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name)).setText("购物车");
        ((TextView) findViewById(R.id.tv_commiy)).setText("删除");
        sp = getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
        cartList = findViewById(R.id.cart_list);
        // The empty view shows while the adapter reports zero brands.
        cartList.setEmptyView(findViewById(R.id.tv_empty));
        tvZongjia = findViewById(R.id.tv_zongjia);
        brandAdapter = new BrandAdapter();
        cartList.setAdapter(brandAdapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });
        findViewById(R.id.tv_jiesuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settlement();
            }
        });
    }

    @Override
    public void initData() {
        // The first load happens here; its response refreshes the adapter that initView built.
        getCartList();
    }

    private void getCartList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BasecarResult<Cartbean>>().send(ApiManager.getService().getCartList(map),
                new Response<BasecarResult<Cartbean>>(this, false, "") {
                    @Override
                    public void onNext(BasecarResult<Cartbean> result) {
                        super.onNext(result);
                        if (result.code.equals("0")) {
                            brands.clear();
                            // Check marks live on the line objects, so after a reload they are
                            // whatever the new objects hold.
                            brands.addAll(result.data);
                            brandAdapter.notifyDataSetChanged();
                            // The total is recomputed because the line objects were replaced.
                            goods_price();
                        } else {
                            toastLong(result.msg);
                        }
                    }
                });
    }

    /** The cart_id of the checked lines, joined by ","; "" when none is checked. */
    private String checkedIds() {
        StringBuilder ids = new StringBuilder();
        for (Cartbean brand : brands) {
            for (cartListbean line : brand.getCartList()) {
                if (line.isIscheck()) {
                    // A comma goes only before the second and later ids; e.g. checked ids 5 and 9
                    // give "5,9".
                    ids.append(ids.length() == 0 ? "" : ",").append(line.getCart_id());
                }
            }
        }
        return ids.toString();
    }

    @Override
    public void goods_price() {
        double total = 0;
        for (Cartbean brand : brands) {
            for (cartListbean line : brand.getCartList()) {
                if (line.isIscheck()) {
                    total += Double.parseDouble(line.getNew_price()) * Integer.parseInt(line.getNum());
                }
            }
        }
        tvZongjia.setText("合计：¥" + new DecimalFormat("0.00").format(total));
    }

    @Override
    public void goods_count(String cart_id, String num) {
        // The total is recomputed from the lines as they stand, before the server answers.
        goods_price();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("cart_id", cart_id);
        map.put("num", num);
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult<String>>().send(ApiManager.getService().modify(map),
                new Response<BaseResult<String>>(this, false, "") {
                    @Override
                    public void onNext(BaseResult<String> result) {
                        super.onNext(result);
                        // When a change is rejected, the cart is reloaded so the rows show the
                        // server's counts again.
                        if (!result.code.equals("0")) {
                            toastLong(result.msg);
                            getCartList();
                        }
                    }
                });
    }

    private void remove() {
        String ids = checkedIds();
        // With nothing checked, no request is sent.
        if (ids.isEmpty()) {
            toastLong("请选择商品");
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("cart_id", ids);
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult<String>>().send(ApiManager.getService().removeshopcar(map),
                new Response<BaseResult<String>>(this, true, "") {
                    @Override
                    public void onNext(BaseResult<String> result) {
                        super.onNext(result);
                        // The message is shown and the cart reloaded on every answer, success or
                        // not.
                        toastLong(result.msg);
                        getCartList();
                    }
                });
    }

    private void settlement() {
        // Declared final so the response can pass the same ids on as the cart_id extra.
        final String ids = checkedIds();
        if (ids.isEmpty()) {
            toastLong("请选择商品");
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("cart_id", ids);
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult<settlementbean>>().send(ApiManager.getService().settlement(map),
                new Response<BaseResult<settlementbean>>(this, true, "") {
                    @Override
                    public void onNext(BaseResult<settlementbean> result) {
                        super.onNext(result);
                        if (result.code.equals("0")) {
                            Intent intent = new Intent(ShopcarActivity.this, QuerenorderActivity.class);
                            intent.putExtra("settlementbean", result.data);
                            // The confirmation screen sends this cart_id back when it submits the
                            // order.
                            intent.putExtra("cart_id", ids);
                            startActivityForResult(intent, 1111);
                        } else {
                            toastLong(result.msg);
                        }
                    }
                });
    }

    /**
     * Runs for every request and result code, including when the confirmation screen is left with
     * back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // after an order the settled lines have left the cart
        getCartList();
    }

    /** The brands of the cart: each its name and its lines (ShopitemAdater). */
    private class BrandAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return brands.size();
        }

        @Override
        public Object getItem(int position) {
            return brands.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled brand rows are reused. Each time, the nested list gets a new
                // ShopitemAdater with this activity as its ShopCarinfact callback.
                convertView = getLayoutInflater().inflate(R.layout.myorder2item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_shopname)).setText(brands.get(position).getBrand_name());
            ((ListView) convertView.findViewById(R.id.cart_list)).setAdapter(
                    new ShopitemAdater(ShopcarActivity.this, brands.get(position).getCartList(), ShopcarActivity.this));
            return convertView;
        }
    }
}
