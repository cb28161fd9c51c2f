/*
 * Shows the signed-in user's followed brands as a paged list with pull-to-refresh and load-more,
 * and lets each row be pinned, unfollowed or shared. initView builds the list and calls onRefresh,
 * which clears the adapter and fetches page 0 through sellerAdd. Load-more raises the page counter
 * and appends the next page. Pinning and unfollowing send their own signed requests and, on
 * success, call onRefresh to reload from the first page. Every request reads the user id from the
 * "mofanUserInfo" preferences, so sp must be set in initView before any request runs.
 */
package com.ralmelia.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.ralmelia.bean.Collectionsbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.ui.activity.home.PpaidetailActivity;
import com.ralmelia.util.AppUtil;
import com.ralmelia.util.RoundAngleImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyattershopActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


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
     * Holds the loaded rows. Refresh clears it, each page answer is appended to it, and the
     * item-click handler reads brands from its data list.
     */
    RecycleAdapter recycleAdapter;
    private SharedPreferences sp;
    /**
     * Zero-based page index sent as "page". A refresh resets it to 0 and each load-more raises it
     * by one before requesting, and steps it back when that load-more fails.
     */
    private int mCurrentCounter = 0;
    /** Numbers the list requests; only the answer to the latest one is shown. */
    private int mRequest = 0;
    /**
     * Wraps recycleAdapter for the LuRecyclerView, so change notifications go to this wrapper
     * rather than to recycleAdapter.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Holds the last page the server returned. Each successful answer replaces it before it is
     * appended to the adapter.
     */
    private List<Collectionsbean> list = new ArrayList<Collectionsbean>();

    @Override
    public void initView() {
        tvName.setText("关注品牌");
        // Stores APPUSER_ID, which every request below sends as user_id (an empty string when it
        // is missing).
        sp = getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);

        if (swipeRefreshLayout != null) {
            //设置下拉进度图标的位置
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            //设置进度条颜色
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            //绑定下拉刷新的行为
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);//设置loading颜色
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");//设置底部加载文字提示
        // Asks for the next page. After page 0, the first load-more requests page 1. If that
        // request fails, the callbacks step the counter back to 0, so the next try asks for page 1
        // again.
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentCounter++;
                sellerAdd(1);
            }
        });
        // The click position indexes recycleAdapter's data list. The brand's care_type_id is
        // passed as the "brand_id" extra, the same value the share link uses.
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(MyattershopActivity.this, PpaidetailActivity.class);
                intent.putExtra("brand_id", recycleAdapter.getDataList().get(position).getCare_type_id());
                startActivity(intent);
            }
        });
        // Loads the first page as soon as the list is set up.
        onRefresh();

    }

    @Override
    public void onRefresh() {
        // Resets to page 0 and empties the adapter before the request, so the answer builds a
        // fresh list. Because sellerAdd raises mRequest, the answer to any load-more still pending
        // is ignored.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }


    //关注列表
    private void sellerAdd(int type) {
        // Type 0 is a refresh and type 1 is a load-more. The TreeMap keeps keys in sorted order
        // when GlobalParams.encrypt builds the sign from the other four entries, and sign is added
        // last. For example, with mCurrentCounter at 2 the request carries count "10" and page
        // "2".
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("category", "2");
        map.put("count", "10");
        map.put("page", mCurrentCounter + "");
        map.put("sign", GlobalParams.encrypt(map));
        // Tags this call. If a refresh (request 3) starts while a load-more (request 2) is still
        // pending, the answer to 2 fails this check and is dropped, and so is its counter
        // rollback.
        final int request = ++mRequest;
        new RxHttp<Base2Result<Collectionsbean>>().send(ApiManager.getService().getCareList(map), new Response<Base2Result<Collectionsbean>>(MyattershopActivity.this, false, "") {
            @Override
            public void onNext(Base2Result<Collectionsbean> result) {
                super.onNext(result);
                if (request != mRequest) {
                    return;
                }
                // Stops once the injected list view is null, for example after the view injector's
                // reset has cleared it.
                if (recyclerview == null) {
                    return;
                }
                // Only a code whose text is "0" counts as success. Any other code shows the server
                // message instead.
                if (result.code.toString().equals("0")) {
                    list = result.data;
                    // Both kinds of request append the page. A refresh starts from an empty list
                    // because onRefresh cleared the adapter first.
                    if (type == 0) {
                        recycleAdapter.addAll(list);
                        // Ends the footer's loading state and the pull-to-refresh spinner
                        // together, so neither keeps spinning.
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();//通知

                    } else {
                        recycleAdapter.addAll(list);
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();//通知
                    }
                } else {
                    toastLong("" + result.msg);
                    // A failed load-more gives its page number back, so retrying asks for the same
                    // page. A refresh stays at 0.
                    if (type == 1) {
                        mCurrentCounter--;
                    }
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();//通知
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (request != mRequest) {
                    return;
                }
                // The rollback and the UI reset run only while the view is still present.
                if (recyclerview != null) {
                    if (type == 1) {
                        mCurrentCounter--;
                    }
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();//通知
                }
            }
        });
    }

    /**
     * 取消关注
     *
     * @param care_type_id 品牌id
     */
    private void careOrNo(String care_type_id) {
        // Unfollows one brand: category 2 and tag 2 with the brand id, signed the same way as the
        // list request. On success the list reloads from page 0, and any pending page answer is
        // then dropped.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("category", "2");
        map.put("care_type_id", care_type_id);//品牌ID
        map.put("tag", "2");

        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().careOrNo(map), new Response<BaseResult>(MyattershopActivity.this, true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.code.toString().equals("0")) {
                            onRefresh();
                        } else {
                            toastLong(result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                }
        );
    }

    /**
     * 品牌置顶
     *
     * @param care_id 关注id
     */
    private void brandStick(String care_id) {
        // Pins one follow entry by its care_id, with tag 1 and no category, so the signed set is
        // user_id, care_id and tag. On success the list reloads from page 0.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("care_id", care_id);
        map.put("tag", "1");

        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().brandStick(map), new Response<BaseResult>(MyattershopActivity.this, true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.code.toString().equals("0")) {
                            onRefresh();
                        } else {
                            toastLong(result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and the back click handler. Code that touches these views
        // needs this to have run first.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }

    /**
     * The layout returned here must contain every id the view injector looks up, or injection
     * fails.
     */
    @Override
    public int intiLayout() {
        return R.layout.activit_myatter;
    }

    @Override public void initData() {

    }

    /**
     * Binds each followed brand to a row with a logo, a name and a hidden action panel (ll1)
     * holding pin, share and unfollow. The panel opens from the row's icon and closes after any
     * action or a tap on the panel itself.
     */
    public class RecycleAdapter extends ListBaseAdapter<Collectionsbean> {
        private List<Collectionsbean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_attershopitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // Reloads menu from the adapter's current data on each bind. The handlers below read
            // the position captured at bind time.
            menu = getDataList();
            final LinearLayout ll1 = holder.getView(R.id.ll1);
            FrameLayout rlShanchu = holder.getView(R.id.rlshanchu);
            FrameLayout rlZhiding = holder.getView(R.id.rlzhiding);
            FrameLayout rlQuxiao = holder.getView(R.id.rlquxiao);
            FrameLayout rlFx = holder.getView(R.id.rlfx);
            final ImageView im = holder.getView(R.id.Im_ock);
            TextView tvname = holder.getView(R.id.cart_name);
            RoundAngleImageView imImageView = holder.getView(R.id.cart_photo);
            // Caches the logo on disk. The URL is the fixed profile path followed by care_logo,
            // and the share thumbnail reuses it.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load("http://203.0.113.10:80/mf/profile/" + menu.get(position).getCare_logo())
                    .apply(options)
                    .into(imImageView);
            tvname.setText(menu.get(position).getCare_name());
            im.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ll1.setVisibility(View.VISIBLE);
                }
            });
            ll1.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ll1.setVisibility(View.GONE);
                }
            });
            // Pin sends the follow record's care_id, while unfollow below sends the brand's
            // care_type_id, so the two calls take different ids from the same row.
            rlZhiding.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    brandStick(menu.get(position).getCare_id());
                    ll1.setVisibility(View.GONE);
                }
            });
            // The share link carries the brand's id (care_type_id) as brand_id together with the
            // current user id. It is offered only on the two WeChat targets.
            rlFx.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ll1.setVisibility(View.GONE);
                    UMWeb web = new UMWeb("http://203.0.113.10:80/mf/profile/biz/Mobile/Brand.html?brand_id=" + menu.get(position).getCare_type_id() + "&user_id=" + sp.getString("APPUSER_ID", ""));
                    web.setTitle("示例商城");//标题
                    web.setThumb(new UMImage(getApplicationContext(), "http://203.0.113.10:80/mf/profile/" + menu.get(position).getCare_logo()));  //缩略图
                    web.setDescription(menu.get(position).getCare_name());//描述
                    SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
                            {
                                    SHARE_MEDIA.WEIXIN,
                                    SHARE_MEDIA.WEIXIN_CIRCLE,
                            };
                    // Opens the share panel limited to displaylist. The outcome is reported to
                    // shareListener.
                    new ShareAction(MyattershopActivity.this).setDisplayList(displaylist)
                            .withText("请选择分享平台")
                            .withMedia(web)
                            .setCallback(shareListener)
                            .open();
                }
            });
            // Unfollowing reloads the whole list on success, which also rebinds this row.
            rlShanchu.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    careOrNo(menu.get(position).getCare_type_id());
                    ll1.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Passes every activity result on to UMShareAPI, so the share SDK receives the result of the
     * share screen it opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(MyattershopActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every callback is empty, so a share's start, success, failure or cancel changes nothing on
     * this screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
