/*
 * Runs a sign-in screen: a two-column grid whose first row is a month calendar marking the user's
 * signed days and today, followed by pages of recommended products. The signed dates, the day
 * count and whether the user has signed come from intent extras, while products are requested ten
 * per page from getselectRecommend by pull-to-refresh and load-more. Those two paths share
 * mCurrentCounter and mRequest, so a failed page rolls back and late answers are dropped. The sign
 * button in the calendar row calls insert, which closes the screen when the server answers with
 * code 0, and tapping a product opens its detail screen.
 */
package com.ralmelia.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarUtil;
import com.codbking.calendar.CalendarView;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.productViewListbean;
import com.ralmelia.bean.qiandaobean;
import com.ralmelia.bean.signListbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBase2Adapter;
import com.ralmelia.tool.SuperTwoViewHolder;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.ui.activity.home.NewShopdetailActivity;
import com.ralmelia.util.AppUtil;
import com.ralmelia.util.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * Serves as its own refresh listener, so a pull-down and the first load both go through onRefresh.
 */
public class NewRiliActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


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
     * User preferences under mofanUserInfo; only APPUSER_ID is read, and both requests send it as
     * user_id.
     */
    private SharedPreferences sp;
    /**
     * Compared with "1" on each calendar-row bind to pick the button label.
     */
    private String issign;
    /**
     * Signed days from the qiandaobean extra; each entry's createtime is matched against calendar
     * cells.
     */
    private List<signListbean> signList;
    qiandaobean qiandao;
    /**
     * Holds the calendar row at position 0 followed by the products; it is wrapped by
     * mLuRecyclerViewAdapter, which receives the notify calls.
     */
    RecycleAdapter recycleAdapter;
    GridLayoutManager gridLayoutManager;
    /**
     * Zero-based page index for sellerAdd. Refresh resets it to 0, and each load-more raises it by
     * one before the request goes out and steps it back when that load-more fails.
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Only the latest page received; the rows on screen live in recycleAdapter.
     */
    private List<productViewListbean> list = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activit_newrili;
    }

    @Override
    public void initView() {
        tvName.setText("签到");
        sp = getSharedPreferences("mofanUserInfo", MODE_PRIVATE);
        // Read once here and reused by every calendar-row bind.
        issign = getIntent().getExtras().getString("issign");
        qiandao = (qiandaobean) getIntent().getSerializableExtra("signlist");
        signList = qiandao.getSignList();
        if (swipeRefreshLayout != null) {
            // The spinner ends 48dp below the top instead of at the very edge.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        //设置适配器
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        // Worked case: with 10 products, position 0 is the calendar row, 1 to 10 are products and
        // 11 is the footer, so 0 and 11 span both columns and the rest take one.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // header and footer take the whole row
                return position == 0 || recycleAdapter.getDataList().size() + 1 == position ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        recyclerview.addItemDecoration(new DividerItemDecoration(1, 30, true));
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentCounter++;
                sellerAdd(1);
            }
        });
        // Loads page 0 as soon as the views are set up, with both refresh indicators on, just as a
        // pull-down would.
        onRefresh();
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the calendar row; product i stands at position i + 1.
                if (position == 0) {
                    return;
                }
                // The detail screen gets flag "1", the tapped product's id and an empty
                // bulk_child_id.
                Intent intent = new Intent(NewRiliActivity.this, NewShopdetailActivity.class);
                intent.putExtra("flag", "1");
                intent.putExtra("product_id", recycleAdapter.getDataList().get(position - 1).getProduct_id());
                intent.putExtra("bulk_child_id", "");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Starts over from page 0 and empties the adapter before the request, so the append in
        // sellerAdd leaves only the fresh first page on screen.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }

    /**
     * Requests page mCurrentCounter with 10 items; add is 0 for a refresh and 1 for a load-more,
     * and only a load-more rolls the page back when the server rejects it or the call fails.
     */
    private void sellerAdd(int add) {
        TreeMap<String, String> map = new TreeMap();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("count", "10");
        map.put("page", mCurrentCounter + "");
        // The sign is computed before it is added, so it covers only count, page and user_id,
        // which the TreeMap keeps in that sorted key order.
        map.put("sign", GlobalParams.encrypt(map));
        // Example: a refresh started while a load-more is pending takes a higher number, so when
        // the older load-more answers, its request no longer equals mRequest and it is ignored.
        final int request = ++mRequest;
        new RxHttp<Base2Result<productViewListbean>>().send(ApiManager.getService().getselectRecommend(map)
                , new Response<Base2Result<productViewListbean>>(this, false, "") {
                    @Override
                    public void onNext(Base2Result<productViewListbean> result) {
                        super.onNext(result);
                        if (request != mRequest) {
                            return;
                        }
                        // Skips the update once the injected views have been cleared.
                        if (recyclerview == null) {
                            return;
                        }

                        // The code is compared as text, so only a code that prints as "0" counts
                        // as success.
                        if (result.code.toString().equals("0")) {

                            list = result.data;
                            // Both branches do the same work; a refresh still shows just page 0
                            // because onRefresh emptied the adapter beforehand.
                            if (add == 0) {

                                recycleAdapter.addAll(list);
                                // Ends the list's loading state, passing the same page size of 10
                                // that was sent as count.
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
                            // A rejection shows the server message and still turns off both
                            // loading indicators, so neither spinner stays on.
                            toastLong(result.msg + "");
                            if (add == 1) {
                                // Example: if page 3 is rejected, the counter drops back to 2, and
                                // the next load-more asks for page 3 again.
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
                        // Same staleness check as onNext: a failure of a superseded request
                        // changes nothing.
                        if (request != mRequest) {
                            return;
                        }
                        if (recyclerview != null) {
                            if (add == 1) {
                                // A failed load-more undoes its page step just as a rejected one
                                // does, while a failed refresh keeps page 0.
                                mCurrentCounter--;
                            }
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();

                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the annotated fields through NewRiliActivity$$ViewInjector; until this runs, they
        // are null.
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {

    }


    /**
     * Converts dp to pixels with the system display density and adds 0.5 before truncating, which
     * rounds to the nearest pixel; for example, 10dp at density 0.75 gives 7.5 + 0.5 = 8.
     */
    public static int px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Pads numbers below 10 with a leading zero: 3 becomes "03", while 12 stays "12".
     */
    private String getDisPlayNumber(int number) {
        return (number < 10 ? "0" + number : "" + number);
    }

    /**
     * Reads the year from a Calendar in the default time zone and locale.
     */
    public static int getYear() {

        return Calendar.getInstance().get(Calendar.YEAR);

    }

    /**
     * Only the back view is routed here, and it closes the screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 日历适配器
     */
    private CaledarAdapter caledarAdapter;

    /**
     * Supplies two row kinds: onBindItemHolder fills the calendar row at position 0, and
     * onBindItem2Holder fills the product rows.
     */
    public class RecycleAdapter extends ListBase2Adapter<productViewListbean> {
        /**
         * Reloaded from getDataList on every product bind, so it reflects the adapter's current
         * rows.
         */
        private List<productViewListbean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activitysuosuoitem;
        }

        @Override
        public int getLayouttopId() {
            return R.layout.activity_rili_item;
        }

        /**
         * Rebuilds the calendar row on each bind: a new day adapter, the signed-day count, the
         * button label chosen by issign and the current month as the title.
         */
        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView title_name = holder.getView(R.id.title_name);
            TextView comnit2 = holder.getView(R.id.comnit2);
            TextView title = holder.getView(R.id.title);
            CalendarDateView calendarDateView = holder.getView(R.id.calendarDateView);
            title_name.setText("您已累计签到  " + qiandao.getSign_days() + "天");
            if (issign.equals("1")) {
                comnit2.setText("已签到");
            } else {
                comnit2.setText("点击签到");
            }
            // A new day adapter on every bind, stored in the activity's caledarAdapter field in
            // place of the previous one.
            caledarAdapter = new CaledarAdapter() {

                @Override
                public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                    // A recycled cell is reused as it is; only a new cell is inflated and sized to
                    // 48dp square.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_calendar, null);
                        convertView.setLayoutParams(new ViewGroup.LayoutParams(px(48), px(48)));

                    }
                    TextView date_text = convertView.findViewById(R.id.text);
                    TextView Im_tilte = convertView.findViewById(R.id.Im_tilte);
                    date_text.setText(bean.day + "");
                    if (bean.mothFlag != 0) {
                        date_text.setTextColor(0xff666666);

                    } else {
                        date_text.setTextColor(0xff666666);
                    }
                    System.out.println("EELE" + bean.moth + bean.day);
                    // Today's date as year, month and day, compared with each cell below.
                    int[] time = CalendarUtil.getYMD(new Date());
                    // Every cell starts with its marker hidden and the default background, since a
                    // recycled cell may still show another day's mark.
                    Im_tilte.setVisibility(View.GONE);
                    Im_tilte.setBackgroundResource(R.drawable.background_item);

                    // mark every day the user has already signed in
                    for (signListbean bean1 : signList) {
                        // The first three dash-separated parts of createtime are read as year,
                        // month and day; each must parse as an integer, or parseInt throws
                        // NumberFormatException.
                        String[] split = bean1.getCreatetime().split("-");
                        System.out.println(split[1] + "adapter--IF" + split[2] + "ELE" + bean.moth + bean.day);
                        if (bean.year == Integer.parseInt(split[0]) && bean.moth == Integer.parseInt(split[1]) && bean.day == Integer.parseInt(split[2])) {
                            Im_tilte.setVisibility(View.VISIBLE);
                            Im_tilte.setText(bean.day + "");
                            Im_tilte.setTextColor(Color.WHITE);
                        }


                    }
                    // Runs after the signed-day loop, so on today's cell the grey background and
                    // darker text replace the signed style, whether or not today is signed.
                    if (bean.year == time[0] && bean.moth == time[1] && bean.day == time[2]) {
                        Im_tilte.setVisibility(View.VISIBLE);
                        Im_tilte.setBackgroundResource(R.mipmap.huisebtm);
                        Im_tilte.setVisibility(View.VISIBLE);
                        Im_tilte.setText(bean.day + "");
                        Im_tilte.setTextColor(0xff333333);

                    }
                    return convertView;
                }
            };
            calendarDateView.setAdapter(caledarAdapter);
            // Tapping a day switches the title to that day's year and month.
            calendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position, CalendarBean bean) {
                    title.setText(bean.year + "年" + getDisPlayNumber(bean.moth) + "月");
                }
            });
            int[] time = CalendarUtil.getYMD(new Date());
            // Example: month 3 shows as "03月" after the year.
            title.setText(time[0] + "年" + getDisPlayNumber(time[1]) + "月");
            // The button calls insert whatever issign holds; only its label depends on it.
            comnit2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    insert();
                }
            });


        }


        /**
         * position counts the calendar row, so each product row reads menu at position - 1.
         */
        @Override
        public void onBindItem2Holder(SuperTwoViewHolder holder, int position) {
            menu = getDataList();
            CheckBox cb_agree = holder.getView(R.id.cb_agree);
            cb_agree.setVisibility(View.GONE);
            ImageView evale_img = holder.getView(R.id.evale_img);
            TextView tv_lvname = holder.getView(R.id.tv_lvname);
            TextView tv_lvzhiw = holder.getView(R.id.tv_lvzhiw);
            TextView zhekou = holder.getView(R.id.zhekou);
            // The old price is drawn struck through beside the new one.
            zhekou.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Caches both the original and the resized image on disk.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The image URL is a fixed server prefix plus the product's logo path.
            Glide.with(context).load("http://203.0.113.10:80/mf/profile/" + menu.get(position - 1).getLogo()).apply(options).into(evale_img);
            // The dispatch time shows in red ahead of the product name.
            tv_lvname.setText(Html.fromHtml("<font color='#FF0000'>" + menu.get(position - 1).getDispatchingtimeNews() + "</font>" + menu.get(position - 1).getProduct_name()
                    + "<font color='#333333'>"));
            tv_lvzhiw.setText("¥" + menu.get(position - 1).getNew_price());
            zhekou.setText("¥" + menu.get(position - 1).getOld_price());

        }
    }

    /**
     * Sends a sign-in for the current user, with the sign computed over user_id alone. On code 0
     * it shows the server message and closes the screen; any other code only shows the message,
     * and a failure only prints its stack trace.
     */
    private void insert() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().insert2(map)
                , new Response<BaseResult>(this, true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.code.toString().equals("0")) {

                            toastLong(result.msg);
                            finish();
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
