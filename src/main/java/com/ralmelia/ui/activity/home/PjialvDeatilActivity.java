/*
 * Shows one evaluation in full. initView reads evaluation_id and calls getInfo, which signs a
 * one-entry query and sends it. On success, the ';'-separated photo names go into a page-turning
 * banner, and the avatar, text, nickname, time and score are filled in. setBanner gives the names
 * to ConvenientBanner, which makes a NetworkImageHolderView per page whose UpdateUI loads that
 * name from the server's profile path.
 */
package com.ralmelia.ui.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.evaluationViewListbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.util.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 评价详情
 */
public class PjialvDeatilActivity extends BaseActivity {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.userimg)
    RoundAngleImageView userimg;
    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @InjectView(R.id.tv_username)
    TextView tvUsername;
    @InjectView(R.id.tv_lvname)
    TextView tvLvname;
    @InjectView(R.id.tv_lvnametime)
    TextView tvLvnametime;
    @InjectView(R.id.rb_normal)
    RatingBar rbNormal;

    /**
     * Read from the launching intent before getInfo sends it.
     */
    private String evaluation_id;
    /**
     * Photo names for the banner. onNext appends to this list and passes the same list to
     * setBanner, and getInfo runs once from initView.
     */
    List<String> banner = new ArrayList<>();

    @Override
    public void initView() {
        tvName.setText("评价详情");
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        evaluation_id = getIntent().getExtras().getString("evaluation_id");
        getInfo();
    }

    /**
     * 获取详情
     */
    private void getInfo() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("evaluation_id", evaluation_id);
        // The signature covers a map holding only evaluation_id.
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult<evaluationViewListbean>>()
                .send(ApiManager.getService().getInfoevaluation (map)
                        , new Response<BaseResult<evaluationViewListbean>>(this, false, "") {
                            @Override
                            public void onNext(BaseResult<evaluationViewListbean> result) {
                                super.onNext(result);
                                // The views are nulled by the injector's reset once the screen is
                                // destroyed, so an answer that arrives after that is dropped.
                                if (convenientBanner == null) {
                                    return;
                                }
                                // A code of "0" means success. Otherwise result.msg is shown as a
                                // long toast and the views stay empty.
                                if (result.code.toString().equals("0")) {
                                    if (convenientBanner != null) {
                                        // Turns the banner pages automatically every 3000 ms.
                                        convenientBanner.startTurning(3000);
                                    }
                                    // For example, "a.jpg;b.jpg" gives two banner pages. An empty
                                    // string still splits into one empty name, giving one page.
                                    String[] picNames = result.data.getPics().split(";");
                                    for(int i=0;i<picNames.length;i++){
                                        banner.add(picNames[i]);
                                    }
                                    setBanner(banner);
                                    RequestOptions options = new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                                    Glide.with(PjialvDeatilActivity.this).load("http://203.0.113.10:80/mf/profile/" + result.data.getLogo()).apply(options).into(userimg);
                                    tvLvname.setText(result.data.getContent());
                                    tvUsername.setText(result.data.getNickname());
                                    tvLvnametime.setText(result.data.getCreatetime());
                                    // The score is a string. "4" gives four stars, and a null or
                                    // non-numeric value makes parseFloat throw.
                                    rbNormal.setRating(Float.parseFloat(result.data.getScore()));
                                } else {
                                    toastLong(result.msg);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {// 网络错误
                                super.onError(e);
                                // Network errors are only logged, so the screen keeps its empty
                                // views.
                                e.printStackTrace();
                            }
                        });
    }
    /**
     * 轮播图
     */
    private void setBanner(List<String> list) {
        ScreenUtils.getScreenWidth(PjialvDeatilActivity.this);

        // Each page's view comes from a new NetworkImageHolderView, and list supplies one file
        // name per page.
        this.convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, list)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的ViewPager的indicator
                .setPageIndicator(new int[]{R.mipmap.dot_banner_selected, R.mipmap.dot_default})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    /**
     * 设置轮播Item
     */
    private class NetworkImageHolderView implements Holder<String> {
        /**
         * Made in createView and reused by UpdateUI for the page this holder shows.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // FIT_XY stretches each photo to fill the whole page.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(PjialvDeatilActivity.this).load("http://203.0.113.10:80/mf/profile/" + data).apply(options).into(imageView);



        }
    }



    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        // Layout for the detail screen.
        return R.layout.activit_pjiadetail;
    }



    @OnClick(R.id.back)
    public void onViewClicked() {
        // Closes the detail screen and returns to the list.
        finish();

    }
}
