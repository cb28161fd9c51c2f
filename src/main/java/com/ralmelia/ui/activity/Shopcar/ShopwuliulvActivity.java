/*
 * Shows the entries returned by getLogistics for one order, named by the order_id extra, in a
 * pull-to-refresh list, and lets the user confirm a single order detail. initView wires the views
 * and calls onRefresh, which clears the adapter and fetches through sellerAdd. Each row builds a
 * nested ShopwuliulvAdater and passes it this activity, which implements intershouhuo. shouhuo
 * opens a confirmation dialog, and its confirm button calls confirmOrder. A successful
 * confirmation reloads the list and sets changed, so onViewClicked returns result code 1111 to the
 * caller.
 */
package com.ralmelia.ui.activity.Shopcar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.orderChildbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.ui.activity.Adater.ShopwuliulvAdater;
import com.ralmelia.util.AppUtil;
import com.ralmelia.util.intershouhuo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ShopwuliulvActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, intershouhuo {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private SharedPreferences sp;
    /**
     * Page counter: onRefresh resets it to 0 and the load-more listener increments it.
     */
    private int mCurrentCounter = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Replaced, not appended to, by the data of each successful response before that data is added
     * to the adapter.
     */
    private List<orderChildbean> list = new ArrayList<>();
    String order_id;
    String order_name;
    RecycleAdapter recycleAdapter;
    // Set to 1 once an order has been confirmed, so the caller is told to refresh on exit
    private int changed = 0;

    @Override
    public void initView() {
        sp = getSharedPreferences("mofanUserInfo", MODE_PRIVATE);
        // The launching intent must carry extras holding order_id and order_name; order_id is sent
        // with every fetch.
        order_id = getIntent().getExtras().getString("order_id");
        order_name = getIntent().getExtras().getString("order_name");
        tvName.setText(order_name);
        if (swipeRefreshLayout != null) {
            // Places the refresh spinner so it ends 48dp below the top, converted to pixels by
            // dip2px.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android
                    .R.color
                    .holo_red_light, android.R.color.holo_orange_light, android.R.color
                    .holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        // The list adapter is wrapped, and the view gets the wrapper, so change notifications
        // after loading go to mLuRecyclerViewAdapter.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentCounter++;
                recyclerview.setNoMore(false);
            }
        });
        // Loads the first data as soon as the views are bound.
        onRefresh();
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activit_myatter;
    }

    @Override
    public void onRefresh() {
        int type = 0;
        mCurrentCounter = 0;
        // Turns on both the swipe spinner and the list's own refresh state; every response path in
        // sellerAdd turns both off again.
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        // Because the adapter is cleared before the request, the list stays empty if the request
        // fails.
        recycleAdapter.clear();
        sellerAdd(type);
    }

    private void sellerAdd(final int type) {
        // TreeMap keeps the keys in sorted order. sign is computed from user_id and order_id and
        // only then added, so it is not part of its own input. A missing stored user id is sent as
        // an empty string.
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("order_id", order_id);
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<Base2Result<orderChildbean>>().send(ApiManager.getService().getLogistics(map), new
                Response<Base2Result<orderChildbean>>(this, false, "") {
                    @Override
                    public void onNext(Base2Result<orderChildbean> baseResult) {
                        super.onNext(baseResult);
                        // A response counts as success only when its code reads as the text "0";
                        // any other code shows the server message in a long toast.
                        if (baseResult.code.toString().equals("0")) {
                            list = baseResult.data;
                            // The type == 0 and else branches are identical, so the first page and
                            // later pages are both added to what the adapter already holds.
                            if (type == 0) {
                                recycleAdapter.addAll(list);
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
                            toastLong("" + baseResult.msg);
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Skips the view reset when the list field is null, as it is after reset
                        // has cleared the bindings.
                        if (recyclerview != null) {
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    @Override
    public void shouhuo(String id) {
        // Type 2 selects the receipt wording; id is later sent to confirmOrder as order_detail_id.
        Deleorder(id, 2);
    }

    /**
     * type only chooses the wording: 1 is cancel, 2 is receipt, and any other value is delete. The
     * confirm button always calls confirmOrder, whatever type is.
     */
    public void Deleorder(final String id, int type) {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.ipd_layout_hint, null);
        TextView commit = contentView.findViewById(R.id.commit);
        TextView qchu = contentView.findViewById(R.id.qchu);
        TextView tvMessage = contentView.findViewById(R.id.tv_message);
        TextView tvMessage2 = contentView.findViewById(R.id.tv_message2);
        commit.setText("确定");
        qchu.setText("取消");
        if (type == 1) {
            tvMessage.setText("                  您确定要取消该商品吗！                  ");
            tvMessage2.setText("                  取消后不可恢复                  ");
        } else if (type == 2) {
            tvMessage.setText("                  您确定要确定收货吗！                  ");
            tvMessage2.setText("                  确认后不可恢复                  ");
        } else {
            tvMessage.setText("                  您确定要删除该商品吗！                  ");
            tvMessage2.setText("                  删除后不可恢复                  ");
        }

        // Only the two buttons close the dialog; a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        dialog.show();
        qchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closes the dialog first, then sends the confirmation for the id captured when
                // the dialog was built.
                confirmOrder(id);
            }
        });
    }

    private void confirmOrder(String id) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("order_detail_id", id);
        // Signs the same way as sellerAdd, here over user_id and order_detail_id.
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().confirmOrder(map), new Response<BaseResult>(this, false, "") {
            @Override
            public void onNext(BaseResult baseResult) {
                super.onNext(baseResult);
                if (baseResult.code.toString().equals("0")) {
                    // Records the change for onViewClicked and refetches the whole list, which
                    // onRefresh clears first.
                    changed = 1;
                    onRefresh();
                } else {
                    Toast.makeText(ShopwuliulvActivity.this, baseResult.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failures are only logged: changed keeps its value and the list is not reloaded.
                e.printStackTrace();

            }
        });

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // With no confirmed order the activity closes without setting a result; after any
        // confirmation it returns code 1111 with an empty intent.
        if (changed == 0) {
            finish();
        } else {
            setResult(1111, new Intent());
            finish();
        }
    }

    /**
     * Each row is one fetched element: a brand name above a ListView of that element's detail
     * titles.
     */
    public class RecycleAdapter extends ListBaseAdapter<orderChildbean> {
        private List<orderChildbean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }


        @Override
        public int getLayoutId() {
            return R.layout.activity_wuliulvitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Reads menu again from the adapter's current data on every bind, so position indexes
            // whatever addAll and clear last left.
            this.menu = getDataList();
            ListView lsv = holder.getView(R.id.cart_list);
            TextView tvshopname = holder.getView(R.id.tv_shopname);
            tvshopname.setText(menu.get(position).getBrand_name());
            // A new ShopwuliulvAdater is built on every bind, fed that element's title list and
            // this activity, which implements intershouhuo.
            lsv.setAdapter(new ShopwuliulvAdater(mContext, menu.get(position).getOrderDetailTitleList(), ShopwuliulvActivity.this));

        }
    }
}
