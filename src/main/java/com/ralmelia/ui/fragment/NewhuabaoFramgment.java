/*
 * Shows a screen with a search row, a rotating banner, a row of category tabs and a two-column
 * grid of brand items loaded from the server. initView sets up pull-to-refresh and the grid, then
 * starts the first load through onRefresh. onRefresh waits one second, then asks for the tabs and
 * for the brand list. Selecting a tab stores that tab's tag id in type_name and asks for the
 * brands again. Each brand answer fills both the grid and the banner. Answers are dropped once the
 * views are reset, and brand answers are dropped when a later brand request has been sent.
 */
package com.ralmelia.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ralmelia.R;
import com.ralmelia.base.BaseFragment;
import com.ralmelia.bean.BrandList2bean;
import com.ralmelia.bean.Screenbean;
import com.ralmelia.bean.bannerbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.BasehuabaoResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.ui.activity.home.NewShopdetai2lActivity;
import com.ralmelia.ui.activity.hulan.Sousuo4Actvity;
import com.ralmelia.ui.activity.user.H5urlActivity;
import com.ralmelia.util.AppUtil;
import com.ralmelia.util.DividerItemDecoration;
import com.ralmelia.util.SwipeRefreshLayoutCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class NewhuabaoFramgment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    @InjectView(R.id.ed_keyword)
    TextView edKeyword;
    @InjectView(R.id.llousuo)
    LinearLayout llousuo;
    @InjectView(R.id.convenientBanner2)
    ConvenientBanner convenientBanner;
    @InjectView(R.id.llyaoqin)
    LinearLayout llyaoqin;
    @InjectView(R.id.tab)
    TabLayout tablayout;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.swipe_content)
    SwipeRefreshLayoutCompat swipeRefresh;

    /**
     * Wraps recycleAdapter and supplies item clicks and refreshComplete; it is created once, in
     * initView.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    RecycleAdapter recycleAdapter;
    /**
     * Holds the tabs in the order they were added, so a tab's position indexes this list. Each
     * successful tab answer replaces the list outright.
     */
    private List<Screenbean> screelv = new ArrayList<>();
    private List<BrandList2bean> list = new ArrayList<>();
    /**
     * Reused while the tabs are built; after the loop it refers only to the last tab's text view.
     */
    TextView tab_text;
    List<bannerbean> bannerlv;

    @Override
    protected void initView() {
        // getBrandList reads the user id from here, so this must run before the first brand
        // request; the onRefresh call at the end of initView keeps that order.
        sp = getActivity().getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
        if (swipeRefresh != null) {
            swipeRefresh.setProgressViewOffset(false, 0, AppUtil.dip2px(getActivity(),48f));
            swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefresh.setOnRefreshListener(this);
        }
        // Pull-to-refresh works only while the scroll view sits at its top. For example, scrollY 0
        // enables it, and scrollY 120 disables it, so a pull inside scrolled content scrolls
        // instead of refreshing.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                swipeRefresh.setEnabled(scrollView.getScrollY()==0?true:false);
            }
        });
        // The grid never scrolls on its own; all of its rows are laid out and the outer ScrollView
        // moves them.
        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(),2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerview.setLayoutManager(layoutManager);
        recycleAdapter = new RecycleAdapter(getActivity());
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);

        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(2,30, true));
        // The first load uses the same path as a pull, so the spinner shows for it too.
        onRefresh();
    }
    /**
     * Tag id sent with each brand request. It starts as "1" and is changed only by the tab
     * listener.
     */
    String type_name ="1";
    @Override
    public void onRefresh() {
        // The spinner is shown at once but stopped right after the requests are sent, about 1000
        // ms later. It does not wait for their answers.
        swipeRefresh.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both lists are emptied before the new requests go out; the grid keeps showing
                // its own data until a brand answer replaces it.
                screelv.clear();
                list.clear();
                getScreenList();
                getBrandList();
                // The view may have been reset during the one-second delay.
                if(swipeRefresh != null){
                    swipeRefresh.setRefreshing(false);
                }
            }
        }, 1000);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int intiLayout() {
        return R.layout.framet_newhuabo2;
    }
    private void getScreenList() {
        TreeMap<String, String> map = new TreeMap<>();
        // The sign is computed over the map before the map holds a sign entry; the TreeMap keeps
        // the keys in sorted order.
        map.put("tag", 2 + "");
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<>().send(ApiManager.getService().getScreenList(map),
                new Response<Base2Result<Screenbean>>(getActivity(),false,"") {
                    @Override
                    public void onNext(Base2Result<Screenbean> result) {
                        super.onNext(result);
                        // The views are null after the injector's reset; a late answer is dropped.
                        if (tablayout == null) {
                            return;
                        }
                        // Only a code of "0" counts as success; any other code shows the server's
                        // message.
                        if (result.code.toString().equals("0")) {
                            screelv = result.data;
                            // Clearing first keeps a refresh from adding a second set of tabs
                            // after the old ones.
                            tablayout.removeAllTabs();
                            tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                            for (int i = 0;i <screelv.size();i++){
                                TabLayout.Tab tab = tablayout.newTab();
                                tab.setCustomView(R.layout.activity_tab_item);
                                tab_text = tab.getCustomView().findViewById(R.id.tab_tex);
                                // The first tab added to an empty TabLayout becomes selected. On
                                // the first load no listener is attached yet, so this styles it by
                                // hand; on a refresh the previous listener fires and asks for the
                                // first tab's brands, which replace the answer to the refresh's
                                // own request.
                                if(i==0){
                                    ((TextView) tab.getCustomView().findViewById(R.id.tab_tex)).setTextColor(0xff333333);
                                    ((TextView) tab.getCustomView().findViewById(R.id.tab_tex)).setTextSize(14);
                                }
                                tab_text.setText(screelv.get(i).getType_name());
                                tablayout.addTab(tab);
                            }
                            // The listener is attached only after every tab exists, so building
                            // the tabs on the first load sends no brand request.
                            tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    ((TextView) tab.getCustomView().findViewById(R.id.tab_tex)).setTextColor(0xff333333);
                                    ((TextView) tab.getCustomView().findViewById(R.id.tab_tex)).setTextSize(14);
                                    // The tab's position in the TabLayout indexes screelv, because
                                    // the tabs were added in list order.
                                    type_name =   screelv.get(tablayout.getSelectedTabPosition()).getTag_id();
                                    getBrandList();
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {
                                    ((TextView)tab.getCustomView().findViewById(R.id.tab_tex)).setTextColor(0xff999999);
                                    ((TextView)tab.getCustomView().findViewById(R.id.tab_tex)).setTextSize(12);
                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {
                                }
                            });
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills the @InjectView fields from the inflated view; onDestroyView nulls them again
        // through reset.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
    /**
     * Binds each brand item to an activitynewitem cell. The items live in the base adapter's list,
     * which getBrandList replaces with clear and addAll.
     */
    public class RecycleAdapter extends ListBaseAdapter<BrandList2bean> {
        private Context context;
        private List<BrandList2bean> menu = new ArrayList<BrandList2bean>();
        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }
        @Override
        public int getLayoutId() {
            return R.layout.activitynewitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder superViewHolder, int i) {
            // The adapter's current data is read again on each bind, so i always indexes the list
            // that is on screen.
            menu = getDataList();

            final ImageView evaleImg = superViewHolder.getView(R.id.evale_img);
            final ImageView userImg = superViewHolder.getView(R.id.userimg);
            final TextView tv_lvname = superViewHolder.getView(R.id.tv_lvname);
            final TextView tv_username = superViewHolder.getView(R.id.tv_username);
            final TextView tv_time = superViewHolder.getView(R.id.tv_time);

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Each image URL is the server's profile path followed by the item's file name.
            // DiskCacheStrategy.ALL keeps the images in Glide's disk cache.
            Glide.with(getActivity()).load("http://203.0.113.1:80/mf/profile/" + menu.get(i).getPictorial_logo()).apply(options)
                    .into(evaleImg);
            Glide.with(getActivity()).load("http://203.0.113.1:80/mf/profile/" + menu.get(i).getBrand_logo()).apply(options)
                    .into(userImg);
            tv_lvname.setText(menu.get(i).getTitle());
            tv_username.setText(menu.get(i).getBrand_name());
            tv_time.setText(menu.get(i).getCreatetime());
        }
    }
    private SharedPreferences sp;
    private HuboitemFragment huboitemFragment;
    /** Numbers the brand requests; only the answer to the latest one is shown. */
    private int mRequest = 0;
    /**
     * Sends the current user id and type_name and shows the answer in the grid and the banner. The
     * tab listener and the delayed refresh both call it.
     */
    private void getBrandList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id",sp.getString("APPUSER_ID",""));
        map.put("type_name",type_name);
        map.put("pictorial_type","1");
        // Asks for up to 10000 items on page 0, so the whole list arrives in one answer and the
        // grid has no paging.
        map.put("count", 10000 + "");
        map.put("page", 0 + "");
        map.put("sign", GlobalParams.encrypt(map));
        // Example: the first load sends request 1, and a tab tap before its answer sends request
        // 2. When answer 1 then arrives, 1 != 2, so it is ignored.
        final int request = ++mRequest;
        new RxHttp<>().send(ApiManager.getService().getTagBrandList2(map),
                new Response<BasehuabaoResult<BrandList2bean>>(getActivity(),false,"") {
                    @Override
                    public void onNext(BasehuabaoResult<BrandList2bean> result) {
                        super.onNext(result);
                        // Dropped after the views' reset, and when a later brand request (another
                        // tab) was sent.
                        if (recyclerview == null || request != mRequest) {
                            return;
                        }
                        if (result.code.toString().equals("0")) {
                            list = result.data;
                            // The click handler looks the item up in the adapter's data at click
                            // time, so the position maps to the item shown.
                            mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(getActivity(), NewShopdetai2lActivity.class);
                                    intent.putExtra("pictorial_id",recycleAdapter.getDataList().get(position).getPictorial_id());
                                    startActivity(intent);
                                }
                            });
                            // Replaces the items instead of appending them.
                            recycleAdapter.clear();
                            recycleAdapter.addAll(list);
                            recyclerview.refreshComplete(10);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                            // The banner is filled from the same answer. startTurning(3000) turns
                            // the pages every 3000 ms.
                            bannerlv=result.bannerList;
                            if(convenientBanner!=null) {
                                convenientBanner.startTurning(3000);
                            }
                            setBanner(bannerlv);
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
     * Builds one page per banner entry with the dot indicator centred. A click opens a web page
     * only when the entry's banner_type is "1"; other types do nothing.
     */
    private void setBanner(final List<bannerbean> banner) {
        ScreenUtils.getScreenWidth(getActivity());
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, banner)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                .setPageIndicator(new int[]{R.mipmap.dot_banner_selected, R.mipmap.dot_default})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if(banner.get(position).getBanner_type().equals("1")){
                            Intent intent = new Intent(getActivity(), H5urlActivity.class);
                            intent.putExtra("name",banner.get(position).getTitle());
                            intent.putExtra("url",banner.get(position).getUrl());
                            startActivity(intent);
                        }
                    }
                });
    }
    /**
     * Each banner page is a single centre-cropped ImageView, created once and then filled with the
     * entry's logo in UpdateUI.
     */
    private class NetworkImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<bannerbean>{
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
        @Override
        public void UpdateUI(Context context, int position,bannerbean data) {
            // Skipped when the fragment is no longer attached, since Glide is given the activity.
            if(getActivity()!=null){
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(getActivity()).load("http://203.0.113.1:80/mf/profile/" + data.getLogo()).apply(options)
                        .into(imageView);
            }
        }
    }

    /**
     * Opens the search screen and passes an empty brand_id.
     */
    @OnClick(R.id.llousuo)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), Sousuo4Actvity.class);
        intent.putExtra("brand_id","");
        startActivity(intent);
    }
}
