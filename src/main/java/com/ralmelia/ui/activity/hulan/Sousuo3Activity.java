/*
 * Keyword product search screen: a typed word, a tapped history or suggestion tag, or the
 * brand_name extra becomes className. onRefresh then loads page 0 of matching products into a
 * two-column grid, and load-more fetches later pages. initView wires the keyword box and loads the
 * history tags, but only for a logged-in user, judged by a non-empty APPUSER_ID in shared
 * preferences; it always loads the suggestion tags. initData sets up the list and runs the first
 * search. sellerAdd is the only request path for results; it shares mCurrentCounter (the page) and
 * mRequest (the request number) with onRefresh and load-more, so stale answers are dropped and a
 * failed page is fetched again. Tapping a result opens the product detail screen, and back returns
 * a result and finishes.
 */
package com.ralmelia.ui.activity.hulan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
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
import com.ralmelia.bean.productViewListbean;
import com.ralmelia.bean.recommendbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.ui.activity.home.NewShopdetailActivity;
import com.ralmelia.util.AppManager;
import com.ralmelia.util.AppUtil;
import com.ralmelia.util.DividerItemDecoration;
import com.ralmelia.util.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Sousuo3Activity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * item_bt and root_view are scratch fields, overwritten for every tag built; each tag's click
     * handler reads the tapped view, not these fields.
     */
    TextView item_bt;
    private View root_view;
    /**
     * Holds the logged-in user id under APPUSER_ID; an empty value is treated as not logged in.
     */
    private SharedPreferences sp;
    /**
     * Current search keyword. Every sellerAdd request sends it, so a change takes effect on the
     * next onRefresh or load-more.
     */
    private String className = "";
    private String relevance_id = "";
    private String brand_name = "";
    @InjectView(R.id.ed_keyword)
    EditText edKeyword;
    @InjectView(R.id.llousuo)
    LinearLayout llousuo;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.im_detal)
    ImageView imDetal;
    @InjectView(R.id.flowlayout)
    FlowLayout flowLayout;
    @InjectView(R.id.ll_vis)
    LinearLayout llVis;
    @InjectView(R.id.flowlayout2)
    FlowLayout flowlayout2;
    @InjectView(R.id.ll_vis2)
    LinearLayout llVis2;
    @InjectView(R.id.sousuoll)
    LinearLayout sousuoll;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    /**
     * Page index sent as page: 0 after each refresh, then raised by one for each load-more.
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    private List<recommendbean> recommendList = new ArrayList<>();
    private List<recommendbean> recommendList2 = new ArrayList<>();
    private List<productViewListbean> list = new ArrayList<>();
    RecycleAdapter recycleAdapter;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void initView() {
        AppManager.getAppManager().addorderActivity(this);
        Bundle extras = getIntent().getExtras();
        // Throws if the intent carries no extras. The value seeds the keyword box and the first
        // search.
        brand_name = extras.getString("brand_name");
        sp = getSharedPreferences("mofanUserInfo", MODE_PRIVATE);
        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false at the end lets the box still run its default handling for the
                // action.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                        actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The soft keyboard's search key comes with a null event, a hardware Enter
                    // with its key down: each starts one search.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // An empty box starts no search and only shows a toast.
                        if (!v.getText().toString().equals("")) {
                            className = v.getText().toString();
                            sousuoll.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            onRefresh();
                        } else {
                            toastLong("请输入搜索关键字");
                        }
                    }
                }
                return false;
            }

        });

        // History needs a user id, so it is requested only when APPUSER_ID is stored and
        // non-empty.
        if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
            getrecommendList();
        }
        getrecommendList2();
    }

    private void getrecommendList() {
        // TreeMap keeps the keys sorted. sign is computed before its own key is added, so it
        // covers only user_id and category.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("category", "1");
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<Base2Result<recommendbean>>()
                .send(ApiManager.getService().getHistoryList(map),
                        new Response<Base2Result<recommendbean>>(this, true, "") {
                            @Override
                            public void onNext(Base2Result<recommendbean> result) {
                                super.onNext(result);
                                // Any code other than "0" leaves the old tags in place and shows
                                // the server message.
                                if (result.code.toString().equals("0")) {
                                    recommendList = result.data;
                                    // Clearing first stops a reload, such as the one after
                                    // removeHistory, from adding a second set of tags.
                                    flowLayout.removeAllViews();
                                    for (int i = 0; i < recommendList.size(); i++) {
                                        root_view = View.inflate(Sousuo3Activity.this, R.layout.ipd_activity_search_gv_item, null);
                                        item_bt = root_view.findViewById(R.id.item_bt);
                                        // The tag carries the name, so each button searches its
                                        // own text even though item_bt is overwritten on the next
                                        // loop turn.
                                        item_bt.setTag(recommendList.get(i).getName());
                                        item_bt.setText(recommendList.get(i).getName());
                                        flowLayout.addView(root_view, i);
                                        item_bt.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A tapped tag hides both tag panels, copies its
                                                // name into the box and starts a fresh search from
                                                // page 0.
                                                className = (String) v.getTag();
                                                llVis.setVisibility(View.GONE);
                                                llVis2.setVisibility(View.GONE);
                                                sousuoll.setVisibility(View.GONE);
                                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                                edKeyword.setText(className);
                                                onRefresh();
                                            }
                                        });
                                    }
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
     * Fills flowlayout2 with suggestion tags the same way history fills flowLayout. This request
     * has no category, and its sign covers user_id alone.
     */
    private void getrecommendList2() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<Base2Result<recommendbean>>()
                .send(ApiManager.getService().getSearchList(map),
                        new Response<Base2Result<recommendbean>>(this, true, "") {
                            @Override
                            public void onNext(Base2Result<recommendbean> result) {
                                super.onNext(result);
                                if (result.code.toString().equals("0")) {
                                    recommendList2 = result.data;
                                    flowlayout2.removeAllViews();
                                    for (int i = 0; i < recommendList2.size(); i++) {
                                        root_view = View.inflate(Sousuo3Activity.this, R.layout.ipd_activity_search_gv_item, null);
                                        item_bt = root_view.findViewById(R.id.item_bt);
                                        item_bt.setTag(recommendList2.get(i).getName());
                                        item_bt.setText(recommendList2.get(i).getName());
                                        flowlayout2.addView(root_view, i);
                                        item_bt.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                className = (String) v.getTag();
                                                llVis.setVisibility(View.GONE);
                                                llVis2.setVisibility(View.GONE);
                                                sousuoll.setVisibility(View.GONE);
                                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                                edKeyword.setText(className);
                                                onRefresh();
                                            }
                                        });
                                    }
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

    @Override
    public void initData() {
        if (swipeRefreshLayout != null) {
            // The refresh spinner moves from 0 to 48 dp below the top, converted to pixels for
            // this screen.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48.0F));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        // Two results per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));

        recycleAdapter = new RecycleAdapter(this);
        // The LuRecyclerViewAdapter wraps the data adapter and adds the load-more footer, so
        // sellerAdd sends its change notifications to the wrapper.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(2, 20, true));
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advance the page before requesting it, so load-more fetches pages 1, 2, 3 and so
                // on after the page 0 refresh. A failed load-more steps it back.
                mCurrentCounter++;
                sellerAdd(1);
            }
        });
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes recycleAdapter's data list. product_id goes to the detail
                // screen with flag "1" and an empty bulk_child_id.
                Intent intent = new Intent(Sousuo3Activity.this, NewShopdetailActivity.class);
                intent.putExtra("flag","1");
                intent.putExtra("product_id", recycleAdapter.getDataList().get(position).getProduct_id());
                intent.putExtra("bulk_child_id", "");
                startActivity(intent);

            }
        });
        // The first search runs at once with brand_name from the intent, so the screen opens on
        // results rather than on the tag panels.
        sousuoll.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        edKeyword.setText(brand_name);
        className = brand_name;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The page is reset before the adapter is cleared, so a refresh asks for page 0 and
        // replaces the grid instead of extending it.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }

    /**
     * Requests one page of search results and appends it to the adapter. type is 0 for a refresh
     * and 1 for load-more; both branches append the data the same way.
     */
    private void sellerAdd(int type) {
        // count "10" is the page size that refreshComplete also receives. brand_id is sent empty
        // and category as "1".
        TreeMap map = new TreeMap();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("keywords", className);
        map.put("brand_id", "");
        map.put("category", "1");
        map.put("count", "10");
        map.put("page", mCurrentCounter + "");
        // sign is built from all the other parameters, so it must be put last.
        map.put("sign", GlobalParams.encrypt(map));
        // Each call takes a new number, and both callbacks compare it with mRequest. Example: a
        // refresh takes 1, and a new keyword search takes 2 before the first answer arrives. When
        // answer 1 comes in, 1 != 2, so it is ignored and old results never mix into the new grid.
        final int request = ++mRequest;
        new RxHttp<Base2Result<productViewListbean>>()
                .send(ApiManager.getService().selectSearch(map), new
                        Response<Base2Result<productViewListbean>>(this, false, "") {
                            @Override
                            public void onNext(Base2Result<productViewListbean> result) {
                                super.onNext(result);
                                if (request != mRequest) {
                                    return;
                                }
                                if (result.code.toString().equals("0")) {
                                    // The page is appended. On a refresh the adapter was already
                                    // cleared, so page 0 becomes the whole list.
                                    list = result.data;
                                    if (type == 0) {
                                        recycleAdapter.addAll(list);
                                        // Stops the loading indicators of both the list and the
                                        // swipe layout.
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
                                    // Only load-more steps the page back. Example: page 2 fails,
                                    // mCurrentCounter returns to 1, and the next load-more asks
                                    // for 2 again. A refresh stays at 0.
                                    if (type == 1) {
                                        mCurrentCounter--;
                                    }
                                    toastLong("" + result.msg);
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
                                if (type == 1) {
                                    mCurrentCounter--;
                                }
                                // Skips the list updates if the bound view fields have been
                                // nulled, as reset does.
                                if (recyclerview != null) {
                                    recyclerview.refreshComplete(10);
                                    swipeRefreshLayout.setRefreshing(false);
                                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                                }

                            }
                        });
    }

    /**
     * Grid adapter for result items. Its data list is filled by addAll in sellerAdd and emptied by
     * clear in onRefresh.
     */
    public class RecycleAdapter extends ListBaseAdapter<productViewListbean> {
        private Context context;
        private List<productViewListbean> menu = new ArrayList<>();
        /**
         * Position of the item whose box is checked; -1 checks none. setdat changes it and redraws
         * every item.
         */
        private int checkedPosition = -1;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        public void setdat(int position) {
            checkedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getLayoutId() {
            return R.layout.activitysuosuoitem;
        }

        @Override
        public void onBindItemHolder(final SuperViewHolder holder, final int position) {
            // menu is read again from the data list on each bind, so it always matches the current
            // positions.
            menu = getDataList();
            ImageView evale_img = holder.getView(R.id.evale_img);
            TextView tv_lvname = holder.getView(R.id.tv_lvname);
            CheckBox cbAgree = holder.getView(R.id.cb_agree);
            TextView tv_lvzhiw = holder.getView(R.id.tv_lvzhiw);
            TextView zhekou = holder.getView(R.id.zhekou);
            // Draws the old price struck through, next to the new price.
            zhekou.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The image URL is a fixed server path plus the item's logo name.
            // DiskCacheStrategy.ALL keeps both the fetched data and the decoded image on disk.
            Glide.with(context)
                    .load("http://203.0.113.10:80/mf/profile/" + menu.get(position).getLogo())
                    .apply(options)
                    .into(evale_img);
            tv_lvname.setText(menu.get(position).getProduct_name());
            tv_lvzhiw.setText("¥" + menu.get(position).getNew_price());
            zhekou.setText("¥" + menu.get(position).getOld_price());
            // The checkbox stays hidden, but its checked state is still set below to follow
            // checkedPosition.
            cbAgree.setVisibility(View.GONE);
            if (checkedPosition == position) {
                cbAgree.setChecked(true);

            } else {
                cbAgree.setChecked(false);
            }

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @InjectView field and routes clicks on back and im_detal to onViewClicked.
        ButterKnife.inject(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_sousuo;
    }

    @OnClick({R.id.back, R.id.im_detal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Returns result code 123 with relevance_id to the screen that started this one,
                // then closes.
                Intent intent = new Intent();
                intent.putExtra("relevance_id", relevance_id);
                setResult(123, intent);
                finish();
                break;
            case R.id.im_detal:
                // Clearing history needs a logged-in user; otherwise only a toast is shown.
                if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                    removeHistory();
                } else {
                    toastLong("请先登录之后再进行操作");
                }
                break;
        }
    }

    /**
     * Asks the server to delete this user's search history. On success it calls getrecommendList,
     * which empties and rebuilds flowLayout. The sign covers only user_id.
     */
    private void removeHistory() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().removeHistory(map),
                new Response<BaseResult>(this, true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.code.toString().equals("0")) {
                            toastLong(result.msg);
                            getrecommendList();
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
