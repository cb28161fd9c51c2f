/*
 * Shows a brand's products in a two-column grid and reloads it when a "DESC" broadcast brings a
 * new sort order. newInstance stores desc and brand_id as arguments, and initView reads them back.
 * initView then wires RecycleAdapter inside a LuRecyclerViewAdapter, registers the receiver and
 * starts the first load. Both initView and the receiver follow the same steps: reset the page
 * counter, show the refresh indicator, clear the adapter, then call sellerAdd. sellerAdd's
 * callbacks append the rows and end the refresh, checking first whether the views still exist,
 * since the answer can arrive after they are torn down.
 */
package com.ralmelia.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.ralmelia.R;
import com.ralmelia.base.BaseFragment;
import com.ralmelia.bean.productViewListbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.ui.activity.home.NewShopdetailActivity;
import com.ralmelia.util.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Homeitem2Fragment extends BaseFragment {
    @Override
    protected void initData() {

    }

    @Override
    protected int intiLayout() {
        // This layout must contain the recyclerview id that the generated injector looks up, or
        // injection fails.
        return R.layout.fragment_homeitem;
    }
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    private String brand_id;
    private String desc;
    private SharedPreferences sp;
    Homeitem2Fragment.RecycleAdapter recycleAdapter;
    /**
     * Page number sent with each request; every reload sets it back to 0, and nothing here
     * advances it.
     */
    private int mCurrentCounter = 0;
    /**
     * Outer adapter handed to the list; change notifications and item clicks go through it rather
     * than through recycleAdapter.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;



    /**
     * Uses recyclerview and recycleAdapter, so it may only be registered while the views exist,
     * which initView and onDestroyView arrange.
     */
    private BroadcastReceiver mBroadcastReceiver=new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到广播后按新的排序重新加载
            desc = intent.getExtras().getString("desc");
            mCurrentCounter=0;
            recyclerview.setRefreshing(true);
            // Clearing first stops addAll in sellerAdd from appending the newly sorted rows after
            // the old ones.
            recycleAdapter.clear();
            sellerAdd(0);
        }
    };
    private List<productViewListbean> list = new ArrayList<>();
    @Override
    protected void initView() {
        // The arguments come from newInstance; a fragment built any other way has none, and this
        // line would fail.
        desc = getArguments().getString("desc");
        brand_id = getArguments().getString("brand_id");
        //动态注册广播
        sp = getActivity().getSharedPreferences("mofanUserInfo",getActivity().MODE_PRIVATE);
        registerBoradcastReceiver();
        int spanCount = 2;
        // The column count is written as a literal here, while the decoration below uses
        // spanCount, so both must be changed together.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recycleAdapter = new Homeitem2Fragment.RecycleAdapter(getActivity());
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(spanCount, 30, true));

        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
         //底部加载更多
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // One request asks for up to 10000 items, so reaching the end only switches the
                // footer to its all-loaded state instead of fetching another page.
                recyclerview.setNoMore(true);
            }
        });
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), NewShopdetailActivity.class);
                intent.putExtra("flag","1");
                // position indexes the inner adapter's data list; the product id goes to the
                // detail screen with flag "1" and an empty bulk_child_id.
                intent.putExtra("product_id", recycleAdapter.getDataList().get(position).getProduct_id());
                intent.putExtra("bulk_child_id","");

                startActivity(intent);
            }
        });
        mCurrentCounter=0;
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }
    public void registerBoradcastReceiver(){
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("DESC");
        // Registered on the activity, so it has to be unregistered on that same activity, which
        // onDestroyView does.
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /** The receiver is registered with the views (initView), so it goes with them. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }
    public class RecycleAdapter extends ListBaseAdapter<productViewListbean> {
        private List<productViewListbean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;

        }

        @Override
        public int getLayoutId() {
            return R.layout.activityhomeitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // Re-reads the adapter's current list on every bind so that position indexes the rows
            // actually shown.
            menu = getDataList();
            ImageView iv_choose = holder.getView(R.id.evale_img);
            TextView tv_livename = holder.getView(R.id.tv_lvname);
            TextView tv_zhiw = holder.getView(R.id.tv_lvzhiw);
            TextView tv_zhekou = holder.getView(R.id.zhekou);
            // Draws the old price struck through; setFlags replaces the paint's other flags rather
            // than adding to them.
            tv_zhekou.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            RequestOptions myOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The logo path is appended to a fixed base address; DiskCacheStrategy.ALL keeps both
            // the original and the resized image on disk.
            Glide.with(Homeitem2Fragment.this.getActivity()).load("http://203.0.113.10:80/mf/profile/" + menu.get(position).getLogo()).apply(myOptions)
                    .into(iv_choose);
            tv_livename.setText(menu.get(position).getProduct_name());
            tv_zhiw.setText("¥" + menu.get(position).getNew_price());
            tv_zhekou.setText("¥" + menu.get(position).getOld_price());


        }

    }
    private void sellerAdd(int flag) {
        // A TreeMap keeps the keys sorted (brand_id, catwalk, count, desc, page), and sign is
        // computed over all of them before it is added itself.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("brand_id", brand_id);
        params.put("catwalk", "0");
        params.put("desc", desc);
        params.put("count", "10000");
        // After a reload this sends page "0".
        params.put("page", mCurrentCounter + "");
        params.put("sign", GlobalParams.encrypt(params));
        new RxHttp<Base2Result<productViewListbean>>().send(ApiManager.getService().getBrandProductList(params), new com.ralmelia.http.Response<Base2Result<productViewListbean>>(getActivity(), false, "") {
            @Override
            public void onNext(Base2Result<productViewListbean> result) {
                super.onNext(result);
                // The view field is nulled when the views are reset; a late answer is dropped.
                if (recyclerview == null) {
                    return;
                }
                // code is compared as text, so only "0" counts as success; any other code shows
                // msg, which prints as "null" when absent.
                if (result.code.toString().equals("0")) {
                    {
                        list = result.data;
                        // Both branches append; because every reload clears the adapter first,
                        // after a flag 0 load the list holds only this response.
                        if (flag == 0) {
                            recycleAdapter.addAll(list);
                            // Every outcome (success, server error or network failure) ends with
                            // refreshComplete(10), so the indicator stops whatever happens.
                            recyclerview.refreshComplete(10);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();

                        } else {
                            recycleAdapter.addAll(list);
                            recyclerview.refreshComplete(10);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                } else {

                    toastLong(result.msg+"");
                    recyclerview.refreshComplete(10);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // When the views are already gone, the failure path skips the list update
                // entirely.
                if (recyclerview != null) {
                    recyclerview.refreshComplete(10);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();

                }
            }

        });


    }
    /**
     * Keeps both strings in the argument bundle, so they survive fragment re-creation and are read
     * back in initView.
     */
    public static Homeitem2Fragment newInstance(String desc,String brand_id) {
        Homeitem2Fragment fragment = new Homeitem2Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("desc",desc);
        bundle.putSerializable("brand_id",brand_id);
        fragment.setArguments(bundle);
        return fragment;
    }


}
