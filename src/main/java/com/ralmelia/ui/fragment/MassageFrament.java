/*
 * Shows a paged list of messages with pull-to-refresh and load-more. initView reads preferences,
 * wires the refresh layout, list, footer and item clicks, then calls onRefresh for the first page.
 * onRefresh resets the page counter to 0, clears the adapter and calls sellerAdd(0). Load-more
 * calls sellerAdd(1), which asks for the next page. sellerAdd builds a signed parameter map, sends
 * the request, appends returned messages and ends the loading indicators on every path.
 * RecycleAdapter draws one top row of shortcut panels and then one row per message.
 */
package com.ralmelia.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.ralmelia.R;
import com.ralmelia.base.BaseFragment;
import com.ralmelia.bean.Msagebean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBase2Adapter;
import com.ralmelia.tool.SuperTwoViewHolder;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.ui.activity.Adater.MassgeAadater;
import com.ralmelia.ui.activity.massage.HbMassageLvActivity;
import com.ralmelia.ui.activity.massage.MassagextListActivity;
import com.ralmelia.ui.activity.massage.WuLiumassageLvActivity;
import com.ralmelia.ui.activity.user.MyatterActivity;
import com.ralmelia.ui.activity.user.MyvipkaqActivity;
import com.ralmelia.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MassageFrament extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @InjectView(R.id.Im_setting)
    ImageView ImSetting;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The page number sent as "page". It goes back to 0 on refresh, rises by one per load-more and
     * drops by one when a load-more fails, so a retry asks for the same page again.
     */
    private int mCurrentCounter = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Holds only the last page returned. Each successful response replaces it, while
     * recycleAdapter keeps the accumulated data.
     */
    private List<Msagebean> list = new ArrayList<>();
    /**
     * Set in initView before the first request. sellerAdd reads APPUSER_ID from it for every call.
     */
    private SharedPreferences sp;
    RecycleAdapter recycleAdapter;
    MassgeAadater massgeAadater;



    @Override
    protected int intiLayout() {
        return R.layout.frament_massge;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        sp = getActivity().getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
        if (swipeRefreshLayout != null) {
            //设置刷新样式的偏移量
            int offset = AppUtil.dip2px(getActivity(), 48.0F);
            swipeRefreshLayout.setProgressViewOffset(false, 0, offset);
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleAdapter = new RecycleAdapter(getActivity());
        // The list holds the wrapper, not recycleAdapter itself. That is why item clicks and
        // notifyDataSetChanged go through mLuRecyclerViewAdapter.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);//样式   底部提示文字颜色
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the request, so the first load-more asks for page 1
                // after page 0; a failed load-more steps it back.
                mCurrentCounter++;
                sellerAdd(1);
            }
        });



        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The info_type value picks the screen to open. Values other than "1" to "4" open
                // nothing. Position 0 is the top row; message i stands at position i + 1.
                if (position == 0) {
                    return;
                }
                position = position - 1;
                if (recycleAdapter.getDataList().get(position).getInfo_type().equals("2")) {
                    Intent intent = new Intent(getActivity(), WuLiumassageLvActivity.class);
                    startActivity(intent);
                } else if (recycleAdapter.getDataList().get(position).getInfo_type().equals("1")) {
                    Intent intent = new Intent(getActivity(), MassagextListActivity.class);
                    startActivity(intent);
                }else if (recycleAdapter.getDataList().get(position).getInfo_type().equals("3")) {
                    Intent intent = new Intent(getActivity(), HbMassageLvActivity.class);
                    startActivity(intent);
                }else if (recycleAdapter.getDataList().get(position).getInfo_type().equals("4")) {
                    Intent intent = new Intent(getActivity(), MyvipkaqActivity.class);
                    startActivity(intent);
                }

            }
        });
        // Runs last, so the first request starts only after the adapter and listeners are in
        // place.
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // The counter is reset and the adapter cleared before the request, so page 0 replaces the
        // shown list instead of being appended to it.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        // Both indicators are switched on here. Every callback path in sellerAdd that reaches the
        // views switches them off again.
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();//清除数据

        sellerAdd(0);
    }

    private void sellerAdd(int type) {
        // TreeMap keeps its keys sorted, so whatever GlobalParams.encrypt reads from it sees
        // category, count, page and user_id in that order. The sign entry is added only after it
        // has been computed.
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", sp.getString("APPUSER_ID", ""));
        treeMap.put("category", "0");
        // Page size of 10; refreshComplete receives the same 10 on each path.
        treeMap.put("count", "10");
        // After a refresh this sends "0"; after two successful load-mores it sends "2".
        treeMap.put("page", "" + mCurrentCounter);
        treeMap.put("sign", GlobalParams.encrypt(treeMap));
        new RxHttp<Base2Result<Msagebean>>().send(ApiManager.getService().getList(treeMap),
                new Response<Base2Result<Msagebean>>(getActivity(), false, "") {
                    @Override
                    public void onNext(Base2Result<Msagebean> result) {
                        super.onNext(result);

                        // Only code "0" counts as success; any other code goes to the else branch.
                        if (result.code.toString().equals("0")) {
                            list = result.data;

                            // Both branches append. For a refresh the adapter was already cleared
                            // in onRefresh, so page 0 fills an empty list.
                            if (type == 0) {
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();//刷新数据
                            } else {
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();//刷新数据
                            }
                        } else {
                            // Shows the server message. For a load-more the counter is stepped
                            // back. Example: a failed request for page 3 leaves the counter at 2,
                            // and the next load-more asks for 3 again.
                            toastLong("" + result.msg);
                            if (type == 1) {
                                mCurrentCounter--;
                            }
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();//刷新数据
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (type == 1) {
                            mCurrentCounter--;
                        }
                        // Skips the view updates when reset has already set the injected views to
                        // null.
                        if (recyclerview != null) {
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();//刷新数据
                        }
                    }
                });
    }

    @OnClick({R.id.Im_setting})
    public void onViewClicked(View view) {
        // Only Im_setting is bound to this handler; it opens MyatterActivity.
        switch (view.getId()) {
            case R.id.Im_setting:
                Intent intent = new Intent(getActivity(), MyatterActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Gives ListBase2Adapter two layouts: the top layout, bound by onBindItemHolder, and the
     * message-row layout, bound by onBindItem2Holder. Both read the fragment's getActivity().
     */
    public class RecycleAdapter extends ListBase2Adapter<Msagebean> {

        private Context context;
        /**
         * Reassigned to getDataList() on every message bind, so the initial empty list is never
         * read.
         */
        private List<Msagebean> menu = new ArrayList<>();

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayouttopId() {
            return R.layout.activity_msg_top;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {

            // The three top-row panels open the same screens as info_type "2", "1" and "3" do in
            // the fragment's item-click handler.
            LinearLayout llbt1 = holder.getView(R.id.ll_llbt1);
            LinearLayout llbt2 = holder.getView(R.id.ll_llbt2);
            LinearLayout ll3 = holder.getView(R.id.ll_ll3);
            llbt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WuLiumassageLvActivity.class);
                    startActivity(intent);

                }
            });
            llbt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MassagextListActivity.class);
                    startActivity(intent);
                }
            });
            ll3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), HbMassageLvActivity.class);
                    startActivity(intent);
                }
            });


        }

        @Override
        public int getLayoutId() {
            return R.layout.massagelvitem;
        }

        @Override
        public void onBindItem2Holder(SuperTwoViewHolder holder, int position) {
            menu = getDataList();
            TextView username = holder.getView(R.id.tv_username);
            TextView userphone = holder.getView(R.id.tv_userphone);
            ImageView userphoto = holder.getView(R.id.userphoto);
            TextView time = holder.getView(R.id.tv_time);
            // Row 0 is the top row, so message rows index data at position - 1. Position 1 shows
            // message 0.
            username.setText(menu.get(position - 1).getTitle());
            time.setText(menu.get(position - 1).getCreatetime());
            // desc is rendered with Html.fromHtml, so markup in the text is shown formatted rather
            // than as raw tags.
            userphone.setText(Html.fromHtml(menu.get(position - 1).getDesc()));
            // Only "1" and "2" get their own icons. Every other value, including "3" and "4",
            // shows icon_tuandui.
            if (menu.get(position - 1).getInfo_type().equals("1")) {
                userphoto.setImageResource(R.mipmap.icon_dingdan);
            } else if (menu.get(position - 1).getInfo_type().equals("2")) {
                userphoto.setImageResource(R.mipmap.icon_yue);
            } else {
                userphoto.setImageResource(R.mipmap.icon_tuandui);
            }

        }
    }
}
