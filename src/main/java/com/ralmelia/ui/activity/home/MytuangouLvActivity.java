/*
 * Shows a paged list of group-buy offers with a live countdown on each row, refreshed by swipe and
 * extended by scrolling to the list end. onRefresh resets to page 0 and clears the adapter, and
 * onLoadMore advances the page; both go through sellerAdd, which signs the page request, sends it
 * and appends the returned items to RecycleAdapter. A request counter shared by these calls lets
 * only the newest answer change the list or the page index. RecycleAdapter starts a CountDownTimer
 * per bound row, keyed by that row's hours TextView, and onDestroy cancels them.
 */
package com.ralmelia.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.bulkDetailListbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.util.AppManager;
import com.ralmelia.util.AppUtil;
import com.ralmelia.util.RoundImagecfView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class MytuangouLvActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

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

    /**
     * 当前第几页，从0开始
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;

    /**
     * Wraps recycleAdapter for LuRecyclerView; item clicks are registered on this wrapper, and
     * every finished load notifies it rather than the inner adapter.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    private SharedPreferences sp;
    RecycleAdapter recycleAdapter;

    String starttime;
    String endtime;
    /**
     * Total page count from the last successful answer; load-more compares the next page index
     * against it.
     */
    int pageCount;
    /**
     * Holds only the items of the last page received; the full list shown lives in recycleAdapter.
     */
    private List<bulkDetailListbean> list = new ArrayList<bulkDetailListbean>();

    @Override
    public int intiLayout() {
        return R.layout.activit_myatter;
    }

    @Override
    public void initView() {
        tvName.setText("团购");
        AppManager.getAppManager().addorderActivity(this);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }


        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);


        recyclerview.setAdapter(mLuRecyclerViewAdapter);


        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {


            @Override
            public void onLoadMore() {
                // The page index advances before the check. With pageCount 3, the index goes to 1
                // and 2 and those pages are requested; at 3 the footer switches to no-more. A
                // failed load-more steps the index back in sellerAdd, so the next scroll retries
                // the same page.
                mCurrentCounter++;
                if (pageCount > mCurrentCounter) {
                    sellerAdd(1);
                } else {
                    recyclerview.setNoMore(true);
                }
            }
        });
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen with flag "2" plus the product id and bulk child id of
                // the tapped item.
                Intent intent = new Intent(MytuangouLvActivity.this, NewShopdetailActivity.class);
                intent.putExtra("flag", "2");
                intent.putExtra("product_id", recycleAdapter.getDataList().get(position).getProduct_id());
                intent.putExtra("bulk_child_id", recycleAdapter.getDataList().get(position).getBulk_child_id());
                startActivity(intent);
            }
        });
        // Starts the first load as soon as the views are set up.
        onRefresh();

    }

    @Override
    public void initData() {


    }

    @Override
    public void onRefresh() {
        // Resetting to page 0 and clearing the adapter first is what lets sellerAdd(0) simply
        // append; without the clear, a refresh would duplicate rows.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * type 0 marks a refresh and 1 a load-more; the only difference in handling is that a failed
     * load-more steps mCurrentCounter back.
     */
    private void sellerAdd(int type) {
        TreeMap params = new TreeMap();
        // Asks for 10 items, matching the 10 passed to refreshComplete below.
        params.put("count", "10");
        params.put("page", mCurrentCounter + "");
        // The sign is computed over count and page only, because it is put into the map after
        // encrypt runs; the TreeMap keeps the keys in sorted order.
        params.put("sign", GlobalParams.encrypt(params));
        // Captured per call. If a refresh starts while a load-more is pending (say numbers 5 and
        // 6), the late answer to 5 sees mRequest is 6 and is dropped, so it cannot append old rows
        // or move the page index.
        final int request = ++mRequest;


        new RxHttp<Base2Result<bulkDetailListbean>>().send(ApiManager.getService().getBulkList(params),
                new Response<Base2Result<bulkDetailListbean>>(this, false, "") {

                    @Override
                    public void onNext(Base2Result<bulkDetailListbean> result) {
                        super.onNext(result);
                        if (request != mRequest) {
                            return;
                        }
                        // Code "0" counts as success; any other code shows the server's message
                        // and leaves the list unchanged.
                        if (result.code.toString().equals("0")) {
                            list = result.data;
                            // Updated on every successful page, so load-more works against the
                            // server's latest total.
                            pageCount = result.pageCount;
                            // Both branches append in the same way, because a refresh already
                            // emptied the adapter in onRefresh.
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
                            toastLong("" + result.msg);
                            if (type == 1) {
                                // Undoes the advance made in onLoadMore so that the same page is
                                // requested on the next scroll.
                                mCurrentCounter--;
                            }
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (request != mRequest) {
                            return;
                        }
                        // A network failure is handled like a non-zero code: a load-more steps
                        // back its page, and both spinners stop.
                        if (type == 1) {
                            mCurrentCounter--;
                        }
                        if (recyclerview != null) {
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }

                    }
                });

    }

    /**
     * Binds group-buy items to rows and runs a countdown on each row to the item's timestamp.
     * countDownMap keeps each row's running timer so it can be cancelled when the row is rebound
     * or the activity ends.
     */
    public class RecycleAdapter extends ListBaseAdapter<bulkDetailListbean> {


        private List<bulkDetailListbean> menu = new ArrayList<bulkDetailListbean>();
        private Context context;
        public CountDownTimer countDownTimer;

        /**
         * Keyed by the hashCode of a row's hours TextView, so a recycled row finds the timer it
         * was last given.
         */
        private SparseArray<CountDownTimer> countDownMap;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
            countDownMap = new SparseArray<>();


        }


        @Override
        public int getLayoutId() {
            return R.layout.activity_tuanhouitem;
        }


        //参数position为view的位置
        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {

            // Re-read on every bind so that menu follows the adapter's current data.
            menu = getDataList();


            RoundImagecfView cartPhoto = holder.getView(R.id.cart_photo);

            TextView cartName = holder.getView(R.id.cart_name);


            TextView cartPrice = holder.getView(R.id.cart_price);
            TextView jian = holder.getView(R.id.jian);
            TextView hours_tv = holder.getView(R.id.hours_tv);
            TextView minutes_tv = holder.getView(R.id.minutes_tv);
            TextView miao_tv = holder.getView(R.id.miao_tv);
            TextView tvCommit = holder.getView(R.id.tv_commit);
            // position is fixed at bind time; the item itself is read from recycleAdapter when the
            // button is clicked.
            tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(MytuangouLvActivity.this, NewShopdetailActivity.class);
                    intent.putExtra("flag", "2");
                    intent.putExtra("product_id", recycleAdapter.getDataList().get(position).getProduct_id());
                    intent.putExtra("bulk_child_id", recycleAdapter.getDataList().get(position).getBulk_child_id());
                    startActivity(intent);
                }
            });

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Loads the logo file name appended to a fixed server path, caching both the original
            // and the transformed image on disk.
            Glide.with(context)
                    .load("http://203.0.113.10:80/mf/profile/" + menu.get(position).getLogo())
                    .apply(options)
                    .into(cartPhoto);
            // The dispatch-time text is shown in red ahead of the product name.
            cartName.setText(Html.fromHtml("<font color='#FF0000'>" + menu.get(position).getDispatchingtimeNews() + "</font>" + menu.get(position).getProduct_name() + "<font color='#333333'>"));


            cartPrice.setText("¥" + menu.get(position).getBulk_price());
            // Example: bulk_num 5 and bulk_num_in 2 show as a 5-person group with 2 people joined.
            jian.setText(menu.get(position).getBulk_num() + "人团，" + menu.get(position).getBulk_num_in() + "人已参团");

            // 复用的视图先取消旧的倒计时
            CountDownTimer timer = countDownMap.get(hours_tv.hashCode());
            // Without this cancel, the previous item's timer would keep writing its time into
            // these TextViews alongside the new one.
            if (timer != null) {
                timer.cancel();
            }


            // The timestamp is read as milliseconds, formatted to text, then parsed back with the
            // same pattern to get the end time as a Date.
            String end_time = getnormalStrTime(menu.get(position).getTimestamp());
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            Date nd = new Date(System.currentTimeMillis());
            Date d1 = null;
            try {
                d1 = df.parse(end_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // diff is the number of milliseconds left. Zero or negative means the offer has ended,
            // so the row shows 00 and no timer starts.
            long diff = d1.getTime() - nd.getTime();//这样得到的差值是毫秒级别
            System.out.println("end------" + end_time);
            if (diff > 0) {
                // Ticks once per second for diff milliseconds.
                CountDownTimer specsTimer = new CountDownTimer(diff, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Example: 3,725,000 ms left shows hours 1, minutes 2 (3,725,000 %
                        // 3,600,000 = 125,000, divided by 60,000 = 2) and seconds 5 (3,725,000 %
                        // 60,000 = 5,000, divided by 1000 = 5). Hours are not capped at 24, and
                        // values are not zero-padded.
                        hours_tv.setText("" + millisUntilFinished / (1000 * 60 * 60));
                        minutes_tv.setText("" + (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60));
                        miao_tv.setText("" + (millisUntilFinished % (1000 * 60)) / 1000);
                    }

                    @Override
                    public void onFinish() {
                        hours_tv.setText("00");
                        minutes_tv.setText("00");
                        miao_tv.setText("00");
                    }

                }.start();

                // Stored under the same key used for the lookup above, replacing any earlier entry
                // for this row.
                countDownMap.put(hours_tv.hashCode(), specsTimer);
            } else {
                hours_tv.setText("00");
                minutes_tv.setText("00");
                miao_tv.setText("00");

            }


        }

        /**
         * Cancels every stored timer but leaves the entries in the map; onDestroy calls it so
         * ticks stop updating the views of a finished activity.
         */
        public void cancelAllTimers() {
            if (countDownMap == null) {
                return;
            }
            Log.e("TAG", "size :  " + countDownMap.size());
            for (int i = 0, length = countDownMap.size(); i < length; i++) {
                CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }

    /**
     * Formats an epoch time given in milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone.
     * A non-numeric string makes Long.valueOf throw NumberFormatException.
     */
    public static String getnormalStrTime(String currentTime) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lcc = Long.valueOf(currentTime);

        return sdr.format(new Date(lcc));
    }

    /**
     * Same as getnormalStrTime, but the input is in seconds: 1500000000 becomes 1500000000000 ms
     * before formatting.
     */
    public static String getnormalStrTime2(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lcc = Long.valueOf(time);
        lcc = lcc * 1000;
        return sdr.format(new Date(lcc));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each timer still refers to row TextViews and would keep ticking after destruction unless
        // it is cancelled here.
        if (recycleAdapter != null)
            recycleAdapter.cancelAllTimers();
    }
}
