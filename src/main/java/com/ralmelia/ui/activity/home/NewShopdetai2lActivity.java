/*
 * Shows one pictorial item and lets a user follow its type, like it, comment on it and open
 * related products. initView reads the pictorial_id extra and the user preferences, then
 * loadPictorial sends a signed request and, on code "0", fills every view and replaces every click
 * and editor handler from the response stored in pictoriabean. careOrNo, good and postComment each
 * send their own signed request and call loadPictorial again on success, so counts and icons
 * always come from a fresh server reply. sp must be set before any request, since every request
 * reads the stored user id from it.
 */
package com.ralmelia.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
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
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.Pictoriabean;
import com.ralmelia.bean.productViewListbean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.tool.ListBaseAdapter;
import com.ralmelia.tool.SuperViewHolder;
import com.ralmelia.ui.activity.Adater.HuboitemAdater;
import com.ralmelia.ui.activity.hulan.HulanissueLvActivity;
import com.ralmelia.ui.fragment.HuboitemFragment;
import com.ralmelia.util.ExpandTextView;
import com.ralmelia.util.Ipd_Mylistview;
import com.ralmelia.util.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Detail screen for one pictorial item, fetched by the "pictorial_id" extra. Every successful
 * follow, like or comment calls loadPictorial() again, so the whole screen is rebuilt from the
 * latest server data.
 */
public class NewShopdetai2lActivity extends BaseActivity {


    /**
     * Filled by NewShopdetai2lActivity$$ViewInjector when onCreate calls ButterKnife.inject; these
     * fields are null before that.
     */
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
    @InjectView(R.id.tv_username)
    TextView tv_username;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_huidu)
    ImageView tv_huidu;
    @InjectView(R.id.userphoto)
    LinearLayout userphoto;
    @InjectView(R.id.tv_liulan)
    TextView tv_liulan;
    @InjectView(R.id.tv_massge)
    TextView tv_massge;
    @InjectView(R.id.tv_zan)
    TextView tv_zan;
    @InjectView(R.id.tv_telte)
    ExpandTextView tv_telte;
    @InjectView(R.id.tv_num)
    TextView tv_num;
    @InjectView(R.id.lv_huifu)
    Ipd_Mylistview lv_huifu;
    @InjectView(R.id.tv_numLIST)
    TextView tv_numLIST;
    @InjectView(R.id.userimg2)
    RoundAngleImageView userimg2;
    @InjectView(R.id.ed_username)
    EditText ed_username;
    @InjectView(R.id.tv_lvname)
    TextView tv_lvname;
    @InjectView(R.id.tv_lvconnect)
    TextView tv_lvconnect;
    @InjectView(R.id.tv_telete)
    TextView tvTelete;
    /**
     * Wraps recycleitenAdapter for the horizontal product strip; both are rebuilt on every
     * successful load.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewitenAdapter = null;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    /**
     * Taken once from the starting intent and reused by every reload.
     */
    private String pictorial_id;
    /**
     * Holds the logged-in user's data under the keys APPUSER_ID and logo; an empty APPUSER_ID
     * means no user is stored.
     */
    private SharedPreferences sp;
    /**
     * Latest successful response; click handlers read this field when clicked, so they act on the
     * newest loaded data.
     */
    Pictoriabean pictoriabean;
    HuboitemAdater huboitemAdater;

    @Override
    public void initView() {
        tvName.setText("详情");
         pictorial_id =getIntent().getExtras().getString("pictorial_id");
        sp = getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);

        loadPictorial();


    }
    /**
     * Builds sorted parameters (pictorial_id, then user_id) and adds sign computed over them; with
     * no stored user, user_id is sent as an empty string.
     */
    private void loadPictorial() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", sp.getString("APPUSER_ID", ""));

        params.put("pictorial_id", pictorial_id);
        params.put("sign", GlobalParams.encrypt(params));
        new RxHttp<BaseResult<Pictoriabean>>().send(ApiManager.getService().getPictorialInfo(params),
                new Response<BaseResult<Pictoriabean>>(this, true, "") {

                    @Override
                    public void onNext(BaseResult<Pictoriabean> result) {
                        super.onNext(result);
                        // The code is compared as text, so only "0" counts as success; any other
                        // code only shows the server message and leaves the screen as it was.
                        if (result.code.toString().equals("0")) {
                            pictoriabean = result.data;
                            tvTelete.setText(pictoriabean.getTitle());
                            // Width available to the expandable text, screen width minus 32dp; for
                            // example a 1080px screen at density 3 gives about 1080 - 96 = 984px,
                            // and the content is then laid out collapsed to 3 lines.
                            int screenWidth =ScreenUtils.getScreenWidth(NewShopdetai2lActivity.this)-ScreenUtils.dip2px(NewShopdetai2lActivity.this,32);
                            tv_telte.initWidth(screenWidth);
                            tv_telte.setMaxLines(3);
                            tv_telte.setCloseText(pictoriabean.getContent());
                            // One disk caching option set is shared by every image load in this
                            // callback.
                            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

                            // The response carries only file names, which are appended to a fixed
                            // image base path before Glide loads them.
                            Glide.with(NewShopdetai2lActivity.this).load("http://203.0.113.1:80/mf/profile/"+pictoriabean.getBrand_logo()).apply(options).into(userimg);
                            tv_username.setText(pictoriabean.getBrand_name());
                            tv_time.setText(pictoriabean.getCreatetime());
                            tv_liulan.setText(pictoriabean.getViews());
                            tv_massge.setText(pictoriabean.getComments());
                            tv_zan.setText(pictoriabean.getGive_good());

                            tv_num.setText("共" + pictoriabean.getComments() + "条回复");
                            // Is_care "0" shows the atter2 icon and sends tag 1 to careOrNo; any
                            // other value shows atter1 and sends tag 2, keyed by the item's
                            // pictorial_type_id.
                            if (pictoriabean.getIs_care().equals("0")) {
                                tv_huidu.setImageResource(R.mipmap.atter2);
                                tv_huidu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Without a stored user id the request is not sent and a
                                        // fixed toast is shown instead.
                                        if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                                            careOrNo(pictoriabean.getPictorial_type_id(), 1);

                                        } else {
                                            NewShopdetai2lActivity.this.toastLong("请先登录之后再进行操作");
                                        }

                                    }
                                });

                            } else {
                                tv_huidu.setImageResource(R.mipmap.atter1);
                                tv_huidu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                                            careOrNo(pictoriabean.getPictorial_type_id(), 2);

                                        } else {
                                            NewShopdetai2lActivity.this.toastLong("请先登录之后再进行操作");
                                        }
                                    }
                                });

                            }
                            // Image names are separated by ";", for example "a.jpg;b.jpg;" splits
                            // into two names because Java's split drops trailing empty strings.
                            String[] split = pictoriabean.getPics().split(";");
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < split.length; i++) {
                                list.add(split[i]);
                            }
                            // The strip is cleared first because loadPictorial() reruns after every
                            // action; otherwise images would be appended again on each reload.
                            userphoto.removeAllViews();
                            // Each name gets its own ImageView, added to the strip with the
                            // layout's default parameters.
                            for (int i = 0; i < list.size(); i++) {

                                ImageView imageView = new ImageView(NewShopdetai2lActivity.this);
                                Glide.with(NewShopdetai2lActivity.this).load("http://203.0.113.1:80/mf/profile/"+list.get(i)).apply(options).into(imageView);

                                userphoto.addView(imageView);


                            }

                            // The comment list adapter is replaced with one built from this
                            // response's comments.
                            huboitemAdater = new HuboitemAdater(NewShopdetai2lActivity.this, pictoriabean.getCommentsList());
                            lv_huifu.setAdapter(huboitemAdater);

                            // This avatar comes from the logo stored in preferences, not from the
                            // response, so it shows the current user.
                            Glide.with(NewShopdetai2lActivity.this).load("http://203.0.113.1:80/mf/profile/" +sp.getString("logo","")).apply(options).into(userimg2);

                            tv_lvname.setText(pictoriabean.getSeriesView().getSeries_name());
                            tv_lvconnect.setText(pictoriabean.getSeriesView().getSeries_desc());



                            // Layout manager and both adapters are created anew on each load, so
                            // products from an earlier response are not kept.
                            recyclerview.setLayoutManager(new LinearLayoutManager(NewShopdetai2lActivity.this, LinearLayoutManager.HORIZONTAL, false));

                            recycleitenAdapter = new RecycleitenAdapter(NewShopdetai2lActivity.this);
                            mLuRecyclerViewitenAdapter = new LuRecyclerViewAdapter(recycleitenAdapter);
                            recyclerview.setAdapter(mLuRecyclerViewitenAdapter);

                            recycleitenAdapter.addAll(pictoriabean.getSeriesView().getProductViewList());
                            recyclerview.refreshComplete(10);

                            mLuRecyclerViewitenAdapter.notifyDataSetChanged();

                            // position indexes the same product list passed to addAll, and opens
                            // the product screen with flag "1", that product's id and an empty
                            // bulk_child_id.
                            mLuRecyclerViewitenAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(NewShopdetai2lActivity.this, NewShopdetailActivity.class);
                                    intent.putExtra("flag","1");
                                    intent.putExtra("product_id", pictoriabean.getSeriesView().getProductViewList().get(position).getProduct_id());
                                    intent.putExtra("bulk_child_id","");
                                    startActivity(intent);

                                }
                            });

                            // Opens the comment list for this item, keyed by its
                            // pictorial_id as its comments are posted. This requires a logged-in
                            // user.
                            tv_numLIST.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                                        Intent intent = new Intent(NewShopdetai2lActivity.this, HulanissueLvActivity.class);
                                        intent.putExtra("comments_type_id",pictoriabean.getPictorial_id());
                                        startActivity(intent);

                                    }else {
                                        toastLong("请先登录之后再进行操作");
                                    }

                                }
                            });

                            // Is_give_good "1" shows the liked drawable and sends tag "2" to good;
                            // any other value shows the other drawable and sends tag "1".
                            if (pictoriabean.getIs_give_good().equals("1")) {
                                tv_zan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.hbcz322x), null, null, null);
                                tv_zan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {

                                            good(pictoriabean.getPictorial_id(), "2",pictoriabean.getGive_good());
                                        }else {
                                            toastLong("请先登录之后再进行操作");
                                        }
                                    }
                                });
                            } else {
                                tv_zan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.hbcz32x), null, null, null);
                                tv_zan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {

                                            good(pictoriabean.getPictorial_id(), "1",pictoriabean.getGive_good());
                                        }else {
                                            toastLong("请先登录之后再进行操作");
                                        }
                                    }
                                });

                            }



                            // Any editor action, including the enter key, posts the field's text
                            // and clears the field at once, before the server replies; true is
                            // returned in both branches, so the action is consumed.
                            ed_username.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                                    if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                                        postComment(pictoriabean.getPictorial_id(), view.getText().toString());
                                        ed_username.setText("");

                                    }else {
                                        toastLong("请先登录之后再进行操作");
                                    }


                                    return true;
                                }
                            });




                        } else {
                            toastLong(result.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handling only the stack trace is printed; the screen
                        // keeps its previous content and nothing retries.
                        super.onError(e);

                        e.printStackTrace();
                    }

                });


    }
   /**
    * The comment is keyed by the item's pictorial_id passed in as comments_type_id; on code "0"
    * the server message is shown and the screen reloads to show the new comment and count.
    */
   private void postComment(String comments_type_id,String content) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("comments_type_id", comments_type_id);
        params.put("content", content);
        params.put("user_id",  sp.getString("APPUSER_ID",""));
        // As in loadPictorial(), sign must be the last parameter put.
        params.put("sign", GlobalParams.encrypt(params));
        new RxHttp<BaseResult>().send(ApiManager.getService().addhuabao(params),
                new Response<BaseResult>(this, false, "") {

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.code.toString().equals("0")) {
                            toastLong(result.msg);
                            loadPictorial();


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
     * tag is "1" or "2" as chosen by the like handlers in loadPictorial; on code "0" the message
     * is shown and loadPictorial refreshes the count and icon.
     */
    private void good(String pictorial_id, String tag,String give_good) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pictorial_id", pictorial_id);
        params.put("tag", tag);
        params.put("user_id", sp.getString("APPUSER_ID",""));
        params.put("sign", GlobalParams.encrypt(params));
        new RxHttp<BaseResult>().send(ApiManager.getService().good(params),
                new Response<BaseResult>(this, false, "") {

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.code.toString().equals("0")) {

                            toastLong(result.msg);
                            loadPictorial();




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
     * category is always "2" and the int tag is sent as text, for example 1 becomes "1"; success
     * shows the message and reloads so the follow icon and handler flip.
     */
    private void careOrNo(String care_type_id, int tag) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("care_type_id", care_type_id);
        params.put("category", "2");
        params.put("tag", tag+"");
        params.put("user_id", sp.getString("APPUSER_ID",""));
        params.put("sign",GlobalParams.encrypt(params));
        new RxHttp<BaseResult>().send(ApiManager.getService().careOrNo2(params),
                new Response<BaseResult>(this, false, "") {

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.code.toString().equals("0")) {
                            toastLong(result.msg);
                            loadPictorial();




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
     * Builds a HuboitemFragment with type_name in its argument Bundle; it reads and changes no
     * activity state.
     */
    public static HuboitemFragment newInstance(String type_name) {
        HuboitemFragment f = new HuboitemFragment();
        Bundle args = new Bundle();
        args.putSerializable("type_name", type_name);
        f.setArguments(args);
        return f;
    }
    @Override
    public void initData() {
    }

    @Override
    public int intiLayout() {
        return R.layout.activit_newshop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
    /**
     * Assigned anew by each successful load; the item click handler in loadPictorial relies on it
     * holding the same list it indexes.
     */
    RecycleitenAdapter recycleitenAdapter;
    /**
     * Binds each product of the series to the activity_huboview_item layout: a logo image, a name
     * line and a price line.
     */
    public class  RecycleitenAdapter extends ListBaseAdapter<productViewListbean> {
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
            // Reads the adapter's current list on every bind, so position indexes the data added
            // by the latest addAll.
            menu = getDataList();

            ImageView evale_img = holder.getView(R.id.evale_img);

            TextView tv_lvname = holder.getView(R.id.tv_lvname);
            TextView tv_lvzhiw = holder.getView(R.id.tv_lvzhiw);

            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(context).load("http://203.0.113.1:80/mf/profile/"+menu.get(position).getLogo()).apply(options).into(evale_img);

            // The dispatching time is drawn in red before the product name, for example time X and
            // name Y render as a red X followed by Y.
            tv_lvname.setText(Html.fromHtml("<font color='#FF0000'>" + menu.get(position).getDispatchingtimeNews()
                    + "</font>" + menu.get(position).getProduct_name() + "<font color='#333333'>"));

            // The price is prefixed with the ¥ sign, for example 99 shows as ¥99.
            tv_lvzhiw.setText("\u00a5"+menu.get(position).getNew_price());



        }
    }


}
