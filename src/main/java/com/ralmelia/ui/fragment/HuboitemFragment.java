/*
 * Shows a paged, pull-to-refresh list of pictorial entries for one type name, and lets a logged-in
 * user follow, like and comment on each entry. initView wires the swipe layout, the recycler and
 * the load-more listener, then calls onRefresh, which resets the page index, clears the adapter
 * and requests page 0 through sellerAdd. Load-more requests later pages until the page count
 * reported by the server is reached. Each row binds its own comment list, photo strip and
 * horizontal product list. Taps call careOrNo, good or postComment, which send a signed request
 * and, on a "0" code, patch that row's bean in the adapter's data list and redraw the row by
 * position. The user id, nickname and logo come from the "mofanUserInfo" preferences, and an empty
 * user id counts as logged out.
 */
package com.ralmelia.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ralmelia.R;
import com.ralmelia.base.BaseFragment;
import com.ralmelia.bean.Pictoriabean;
import com.ralmelia.bean.commentsbean;
import com.ralmelia.bean.productViewListbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.ui.activity.Adater.HuboitemAdater;
import com.ralmelia.ui.activity.home.NewShopdetailActivity;
import com.ralmelia.ui.activity.hulan.HulanissueLvActivity;
import com.ralmelia.util.AppUtil;
import com.ralmelia.util.ExpandTextView;
import com.ralmelia.util.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Implements OnRefreshListener so that the swipe layout calls onRefresh on a pull gesture.
 */
public class HuboitemFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned by the generated injector and set back to null by its reset, which is why the
     * network callbacks test recyclerview for null.
     */
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Zero-based page index sent as "page". It is reset to 0 on refresh, advanced before each
     * load-more request and stepped back when that request fails.
     */
    private int mCurrentCounter = 0;
    /**
     * Wrapper that the list view actually holds; data changes go into recycleAdapter, and change
     * notifications and item clicks go through this wrapper.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Replaced on every row bind, so it holds the wrapper of the product list in the row bound
     * last.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewitenAdapter = null;
    private List<String> onlinelawyer = new ArrayList<>();
    /**
     * Holds only the last page returned by the server and is replaced on each successful response;
     * the accumulated rows live in recycleAdapter.
     */
    private List<Pictoriabean> list = new ArrayList<>();
    /**
     * Read from the arguments in initView and sent with every list request.
     */
    private String type_name;
    private SharedPreferences sp;
    RecycleAdapter recycleAdapter;
    RecycleitenAdapter recycleitenAdapter;
    /**
     * Reassigned on every row bind, so it points at the like view of the row bound most recently.
     */
    TextView tv_zan;
    /**
     * Total page count from the last successful list response; it is 0 until one arrives, so a
     * load-more before then goes straight to setNoMore.
     */
    int pageCount;
    HuboitemAdater huboitemAdater;


    /**
     * Instantiate the RecyclerView.
     */
    @Override
    protected void initView() {
        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        type_name = getArguments().getString("type_name");
        sp = getActivity().getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
        // The swipe layout is configured only when it was injected.
        if (swipeRefreshLayout != null) {
            // 设置向下拉多少出现加载圈
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(getActivity(), 48));
            // 设置进度条的颜色主题，最多设置四个
            swipeRefreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            // 设置下拉刷新监听事件
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        // 初始化LuRecyclerView
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inner adapter that owns the row data; the wrapper built from it is what gets attached to
        // the recycler.
        recycleAdapter = new RecycleAdapter(getActivity());
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        // 给上拉加载更多加状态颜色
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.white);
        // Footer hints for the loading, all-loaded and network-error states, in that order.
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        // 上拉加载更多，请求下一页数据
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is advanced before the check. Example with pageCount 3 after page 0
                // has loaded: the first load-more requests page 1, the second requests page 2, and
                // the third makes the counter 3, which is not below 3, so the footer shows no
                // more. In that case the counter stays at 3 until onRefresh resets it.
                mCurrentCounter++;
                if (pageCount > mCurrentCounter) {
                    sellerAdd(1);
                } else {
                    recyclerview.setNoMore(true);
                }
            }
        });

        // Whole-row taps do nothing here; the row's child views carry their own click handlers,
        // set in RecycleAdapter.
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        // The first load goes through the same path as a pull gesture.
        onRefresh();

    }

    @Override
    /**
     * 方法描述：下拉刷新方法
     */
    public void onRefresh() {
        // Reset before the request is built, so sellerAdd sends page 0.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        // Both spinners are shown here, and each callback branch of sellerAdd hides them again
        // whenever the views still exist.
        recyclerview.setRefreshing(true);
        // Clearing before the request leaves the list empty until the response arrives, and it
        // stays empty if the request fails.
        recycleAdapter.clear();
        sellerAdd(0);
    }

    /***
     * 分页加载画报列表
     */
    private void sellerAdd(final int type) {
        // TreeMap keeps its keys sorted, so the map handed to encrypt iterates in a fixed key
        // order whatever the insertion order.
        TreeMap maps = new TreeMap<>();
        // An empty user id is sent when nobody is logged in; the request still goes out.
        maps.put("user_id", sp.getString("APPUSER_ID", ""));
        maps.put("type_name", type_name);
        maps.put("pictorial_type", "1");
        // The page size 10 here is also the value passed to refreshComplete in the callbacks, so
        // change the two together.
        maps.put("count", "10");
        maps.put("page", mCurrentCounter + "");
        // The sign is computed from the entries already in the map, so any new parameter must be
        // put before this line to be part of its input.
        maps.put("sign", GlobalParams.encrypt(maps));
        new RxHttp().send(ApiManager.getService().getPictorialList(maps), new Response<Base2Result<Pictoriabean>>(getActivity(), false, "") {
            @Override
            public void onNext(Base2Result<Pictoriabean> result) {
                super.onNext(result);
                // The views are null after the injector's reset; a late answer is dropped.
                if (recyclerview == null) {
                    return;
                }
                // Success is a code whose string form is "0"; any other code shows the server
                // message instead.
                if (result.code.toString().equals("0")) {
                    list = result.data;
                    pageCount = result.pageCount;
                    // Both branches append, because a refresh already cleared the adapter in
                    // onRefresh before the request.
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
                        // Stepping back makes the next load-more retry the same page; for example,
                        // a failed request for page 2 leaves the counter at 1, and the next
                        // load-more asks for page 2 again.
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
                // The counter is stepped back even when the views are already gone.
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

    /***
     * 提交评论
     */
    private void postComment(String comments_type_id, final int position,final String content) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("comments_type_id", comments_type_id);//评论类型		1	图片集对应pictorial_id
        map.put("content", content);//	评论内容
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp().send(ApiManager.getService().addhuabao(map), new Response<BaseResult>(getActivity(), false, "") {
            @Override
            public void onNext(BaseResult result) {
                super.onNext(result);
                if (result.code.toString().equals("0")) {
                    toastLong(result.msg);
                    // Builds the new comment locally from the stored nickname and logo, so the row
                    // shows it without reloading the list.
                    commentsbean commentsbean = new commentsbean();
                    commentsbean.setNickname(sp.getString("nikename", ""));
                    commentsbean.setLogo(sp.getString("logo", ""));
                    commentsbean.setContent(content);
                    // Uses the bind-time index, which assumes the data list has not been cleared
                    // or reloaded between the tap and this reply.
                    recycleAdapter.getDataList().get(position).getCommentsList().add(commentsbean);
                    recycleAdapter.noshua(position);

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

    /***
     * 点赞
     */
    private void good(final String pictorial_id, final int position, final String tag,final String num) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("pictorial_id", pictorial_id);//图片集ID
        map.put("tag", tag);//1 点赞 2  取消点赞
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp().send(ApiManager.getService().good(map), new Response<BaseResult>(getActivity(), false, "") {
            @Override
            public void onNext(BaseResult result) {
                super.onNext(result);
                if (result.code.toString().equals("0")) {
                    toastLong(result.msg);
                    // Example with num "5": tag "2" sets is_give_good to "0" and the count to "4",
                    // while tag "1" sets "1" and "6".
                    if (tag.equals("2")) {
                        recycleAdapter.getDataList().get(position).setIs_give_good("0");
                        recycleAdapter.getDataList().get(position).setGive_good((Integer.parseInt(num) - 1) + "");
                        recycleAdapter.noshua(position);
                    } else {
                        recycleAdapter.getDataList().get(position).setIs_give_good("1");
                        recycleAdapter.getDataList().get(position).setGive_good((Integer.parseInt(num) + 1) + "");
                        recycleAdapter.noshua(position);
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

    /***
     * 关注或者取消关注
     */
    private void careOrNo(String care_type_id, final int position, final int tag) {
        TreeMap map = new TreeMap<>();
        map.put("care_type_id", care_type_id);
        map.put("category", "2");//1  品牌2 图集
        map.put("tag", tag + "");//1关注  2取关
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp().send(ApiManager.getService().careOrNo2(map), new Response<BaseResult>(getActivity(), false, "") {
            @Override
            public void onNext(BaseResult result) {
                super.onNext(result);
                if (result.code.toString().equals("0")) {
                    toastLong(result.msg);
                    // A successful follow stores "1" and an unfollow stores "0", which are the
                    // values the row bind tests to choose the follow icon and the next tag.
                    if (tag == 1) {
                        recycleAdapter.getDataList().get(position).setIs_care("1");
                        recycleAdapter.noshua(position);
                    } else {
                        recycleAdapter.getDataList().get(position).setIs_care("0");
                        recycleAdapter.noshua(position);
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
     * 返回创建的Fragment
     *
     * @return Fragment
     */
    public static HuboitemFragment newInstance(String type_name) {
        HuboitemFragment fragment = new HuboitemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type_name", type_name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int intiLayout() {
        // This layout must contain recyclerview and swipe_refresh_layout, since the injector looks
        // both up as required views.
        return R.layout.activit_huboitem;
    }

    @Override
    protected void initData() {

    }

    //适配器
    public class RecycleAdapter extends ListBaseAdapter<Pictoriabean> {
        /**
         * Reassigned to getDataList() on each bind, and the click handlers read it when the tap
         * happens, so they see the adapter's current list.
         */
        private List<Pictoriabean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_thuboitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            menu = getDataList();
            ListView listview = holder.getView(R.id.lv_huifu);
            TextView tv_numLIST = holder.getView(R.id.tv_numLIST);
            final EditText username = holder.getView(R.id.ed_username);
            ExpandTextView content = holder.getView(R.id.tv_telte);
            LuRecyclerView seriesRecyclerView = holder.getView(R.id.recyclerview);
            RoundAngleImageView image = holder.getView(R.id.userimg);
            TextView name = holder.getView(R.id.tv_username);
            TextView time = holder.getView(R.id.tv_time);
            ImageView tv_huidu = holder.getView(R.id.tv_huidu);
            LinearLayout userphoto = holder.getView(R.id.userphoto);
            TextView views = holder.getView(R.id.tv_liulan);
            TextView comments = holder.getView(R.id.tv_massge);
            tv_zan = holder.getView(R.id.tv_zan);
            TextView num = holder.getView(R.id.tv_num);
            TextView series_name = holder.getView(R.id.tv_lvname);
            TextView series_desc = holder.getView(R.id.tv_lvconnect);
            RoundAngleImageView image2 = holder.getView(R.id.userimg2);

            // Width and max lines are set before setCloseText, which receives the text afterwards.
            // The width is the screen width less 32 dp, for example 1080 px less 96 px at density
            // 3.
            content.initWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 32));
            content.setMaxLines(3);
            content.setCloseText(menu.get(position).getContent());

            // A single disk-cached option set is shared by every image load in this row.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The server supplies only a file name, and a fixed path prefix is prepended to it
            // here, for the photo strip and for the user logo.
            Glide.with(getActivity())
                    .load("http://203.0.113.10:80/mf/profile/" + menu.get(position).getBrand_logo())
                    .apply(options)
                    .into(image);
            name.setText(menu.get(position).getBrand_name());
            time.setText(menu.get(position).getCreatetime());
            views.setText(menu.get(position).getViews());
            comments.setText(menu.get(position).getComments());
            tv_zan.setText(menu.get(position).getGive_good());
            // Reply count label, shown as a total number of replies.
            num.setText("共" + menu.get(position).getComments() + "条回复");

            // Only "0" means not followed; any other value is treated as followed and leads to an
            // unfollow on tap.
            if (menu.get(position).getIs_care().equals("0")) {//0是没有关注1是关注了
                tv_huidu.setImageResource(R.mipmap.atter2);
                tv_huidu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user is one whose stored APPUSER_ID is non-empty; otherwise
                        // a log-in prompt is shown and no request is sent.
                        if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                            careOrNo(menu.get(position).getPictorial_type_id(), position, 1);
                        } else {
                            toastLong("请先登录之后再进行操作");
                        }
                    }
                });
            } else {
                tv_huidu.setImageResource(R.mipmap.atter1);
                tv_huidu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                            careOrNo(menu.get(position).getPictorial_type_id(), position, 2);
                        } else {
                            toastLong("请先登录之后再进行操作");
                        }
                    }
                });
            }

            // Picture names are separated by ";". For example "a.jpg;b.jpg;" yields two names
            // because split drops trailing empty strings, while an empty pics string still yields
            // one empty name and so one ImageView.
            String[] picNames = menu.get(position).getPics().split(";");
            List<String> list = new ArrayList<>();
            for (int j = 0; j < picNames.length; j++) {
                list.add(picNames[j]);
            }
            // Holders are recycled, so without this the images of a previously bound row would
            // stay in the strip ahead of the new ones.
            userphoto.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                ImageView imageView = new ImageView(context);
                Glide.with(getActivity())
                        .load("http://203.0.113.10:80/mf/profile/" + list.get(i))
                        .apply(options)
                        .into(imageView);
                userphoto.addView(imageView);
            }
            // A new comment adapter is built on every bind from the bean's own comments list, the
            // same list postComment appends to.
            huboitemAdater = new HuboitemAdater(context, menu.get(position).getCommentsList());
            listview.setAdapter(huboitemAdater);


            // Shows the current user's stored logo, which is the same in every row.
            Glide.with(getActivity())
                    .load("http://203.0.113.10:80/mf/profile/" + sp.getString("logo", ""))
                    .apply(options)
                    .into(image2);
            // Requires getSeriesView() to be non-null for every entry.
            series_name.setText(menu.get(position).getSeriesView().getSeries_name());
            series_desc.setText(menu.get(position).getSeriesView().getSeries_desc());

            // Each bind builds a fresh horizontal list and adapter for this row's products.
            seriesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recycleitenAdapter = new RecycleitenAdapter(getActivity());
            mLuRecyclerViewitenAdapter = new LuRecyclerViewAdapter(recycleitenAdapter);
            seriesRecyclerView.setAdapter(mLuRecyclerViewitenAdapter);
            recycleitenAdapter.addAll(menu.get(position).getSeriesView().getProductViewList());
            seriesRecyclerView.refreshComplete(10);
            mLuRecyclerViewitenAdapter.notifyDataSetChanged();

            // i indexes the product list of the series in this row, read when the tap happens.
            mLuRecyclerViewitenAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int i) {
                    Intent intent = new Intent(getActivity(), NewShopdetailActivity.class);
                    intent.putExtra("flag", "1");
                    intent.putExtra("product_id", menu.get(position).getSeriesView().getProductViewList().get(i).getProduct_id());
                    intent.putExtra("bulk_child_id", "");
                    startActivity(intent);
                }
            });

            // Opens the comment screen for this entry's pictorial id, for logged-in users only.
            tv_numLIST.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                        Intent intent = new Intent(context, HulanissueLvActivity.class);
                        intent.putExtra("comments_type_id", menu.get(position).getPictorial_id());
                        startActivity(intent);
                    } else {
                        toastLong("请先登录之后再进行操作");
                    }
                }
            });

            // "1" means already liked: that state shows the filled icon and a tap sends tag "2" to
            // unlike; any other value shows the outline icon and sends tag "1".
            if (menu.get(position).getIs_give_good().equals("1")) {
                Drawable drawableLeft = getResources().getDrawable(R.mipmap.hbcz322x);
                tv_zan.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                tv_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                            // The current count is passed along so that good can compute the new
                            // count once the server accepts the change.
                            good(menu.get(position).getPictorial_id(), position, "2", menu.get(position).getGive_good());
                        } else {
                            toastLong("请先登录之后再进行操作");
                        }

                    }
                });

            } else {
                Drawable drawableLeft = getResources().getDrawable(R.mipmap.hbcz32x);
                tv_zan.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                tv_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                            good(menu.get(position).getPictorial_id(), position, "1", menu.get(position).getGive_good());
                        } else {
                            toastLong("请先登录之后再进行操作");
                        }
                    }
                });
            }

            // Every editor action posts the field's text, even when it is empty, and the field is
            // cleared at once, before the server replies.
            username.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                        postComment(menu.get(position).getPictorial_id(), position,v.getText().toString());
                        username.setText("");
                    } else {
                        toastLong("请先登录之后再进行操作");
                    }
                    // Returning true marks the editor action as consumed.
                    return true;
                }
            });

        }
    }


    //适配器
    public class RecycleitenAdapter extends ListBaseAdapter<productViewListbean> {
        private List<productViewListbean> menu;
        private Context context;

        public RecycleitenAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_huboview_item;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {

            menu = getDataList();

            ImageView evale_img = holder.getView(R.id.evale_img);
            TextView tv_lvname = holder.getView(R.id.tv_lvname);
            TextView tv_lvzhiw = holder.getView(R.id.tv_lvzhiw);


            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Uses the context passed at construction, which is the fragment's activity.
            Glide.with(context)
                    .load("http://203.0.113.10:80/mf/profile/" + menu.get(position).getLogo())
                    .apply(options)
                    .into(evale_img);
            tv_lvname.setText(menu.get(position).getProduct_name());
            // The price is shown with a "¥" prefix added to the server's new_price value.
            tv_lvzhiw.setText("¥" + menu.get(position).getNew_price());

        }
    }
}
