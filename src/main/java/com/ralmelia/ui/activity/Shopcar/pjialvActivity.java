/*
 * Lets a user rate, describe and attach pictures to each product of an order, then submit the
 * reviews. initView reads an id from the extras, sends it as order_id, and loads the product rows.
 * The list adapter binds each row's text box, rating bar and image grid, so edits go straight into
 * the row beans and picked images go into fstMap under the row index. On submit with no images,
 * the rows are posted at once; otherwise upload and Sethead send one row's images after another,
 * and after the last row the rows are packed into jsonArray and Commit posts them with the three
 * overall ratings. jsonArray, rowPics, uploadingRow and coumt are shared by that chain and reset
 * on each submit press.
 */
package com.ralmelia.ui.activity.Shopcar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.pjiabean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.Base2Result;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.LoadingUtils;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;
import com.ralmelia.http.picinfobean;
import com.ralmelia.ui.activity.Adater.GridImageAdapter;
import com.ralmelia.util.FullyGridLayoutManager;
import com.ralmelia.util.Ipd_Mylistview;
import com.ralmelia.util.RoundImagecfView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pjialvActivity extends BaseActivity {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.lv_pjia)
    Ipd_Mylistview lvPjia;
    @InjectView(R.id.rb_norma2)
    RatingBar rbNorma2;
    @InjectView(R.id.rb_norma3)
    RatingBar rbNorma3;
    @InjectView(R.id.rb_norma4)
    RatingBar rbNorma4;
    @InjectView(R.id.comnit2)
    Button comnit2;
    /**
     * Scratch object for the payload builders; a new one is made for each row and dropped once it
     * is in jsonArray.
     */
    JSONObject obj;
    /**
     * Rows returned by the server; the list adapter gets this same list, so text and score edits
     * land in these beans and are read back on submit.
     */
    List<pjiabean> lvpja = new ArrayList<>();
    private String product_id;
    private SharedPreferences sp;
    /**
     * Latest picker result; onActivityResult replaces it with a new list rather than filling it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Row whose add-picture tile was tapped last; onActivityResult files the picker result under
     * this index.
     */
    int pickedRow=0;
    /**
     * Chosen images per row index, keyed 0 to n-1 for n rows; submit scans it for any pictures,
     * and the upload chain reads it row by row.
     */
    Map<Integer, List<LocalMedia>> fstMap = new HashMap<>();
    /**
     * Uploaded picture names per row, joined with ';', in row order; row i's pics field is
     * rowPics.get(i).
     */
    List<String> rowPics = new ArrayList<>();
    JSONArray jsonArray = new JSONArray();
    /**
     * "1" when any row has chosen images, else "0"; it decides between submitting directly and
     * uploading first.
     */
    private String type = "0";
    List<String> str = new ArrayList<>();
    /**
     * Grid adapter made by the most recent getView call; onActivityResult pushes the picker result
     * into it.
     */
    private GridImageAdapter adapter;

    /**
     * Needs an extras bundle; without extras getExtras() returns null and reading product_id
     * throws.
     */
    @Override
    public void initView() {
        tvName.setText("发表评价");
        Bundle extras = getIntent().getExtras();
        product_id = extras.getString("product_id");
        sp = getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE);
        getList();
    }

    PJIAADTER pjiaadter;
    /**
     * Parameters go into a TreeMap, so they are kept in key order; sign is computed over user_id
     * and order_id before it is put in itself.
     */
    private void getList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("order_id", product_id);
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<Base2Result<pjiabean>>().send(ApiManager.getService().getEvaProductList(map), new Response<Base2Result<pjiabean>>(this, true, "") {
            @Override
            public void onNext(Base2Result<pjiabean> bean) {
                super.onNext(bean);
                // Code "0" means success; any other code shows the server message and no adapter
                // is set.
                if (bean.code.toString().equals("0")) {
                    lvpja = bean.data;
                    // Gives every row index an entry, so fstMap.get(position) is non-null for each
                    // row; each entry starts as the current selectList.
                    for (int i=0;i<lvpja.size();i++){
                        fstMap.put(i, selectList);
                    }
                    pjiaadter = new PJIAADTER(pjialvActivity.this, lvpja);
                    lvPjia.setAdapter(pjiaadter);
                } else {
                    toastLong(bean.msg);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                t.printStackTrace();
                LoadingUtils.dismiss();
            }
        });
    }

    /**
     * List adapter over the rows; it keeps the list it is given, so it shares the beans and the
     * size with the outer list.
     */
    class PJIAADTER extends BaseAdapter {
        private Context mContext;

        List<pjiabean> lvpja = new ArrayList<>();

        public PJIAADTER(Context context, List<pjiabean> goodslist) {
            this.mContext = context;
            this.lvpja = goodslist;
            inflater = LayoutInflater.from(context);
        }

        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return lvpja.size();
        }


        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;


            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_pjiaitem, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .load("http://203.0.113.1:80/mf/profile/" + lvpja.get(position).getLogo())
                    .apply(options)
                    .into(viewHolder.cartPhoto);
            viewHolder.cartName.setText(lvpja.get(position).getName());
            // The bean rides on the EditText's tag, so the watcher writes into whatever bean the
            // view is bound to now, not the one it was bound to when the watcher was made.
            viewHolder.tvcontext.setTag(lvpja.get(position));
            // The watcher of the view's previous bind is taken off, so one watcher serves it.
            viewHolder.tvcontext.removeTextChangedListener(viewHolder.watcher);
            viewHolder.tvcontext.addTextChangedListener(viewHolder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    pjiabean t = (pjiabean) viewHolder.tvcontext.getTag();
                    t.setConnect(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            viewHolder.tvcontext.clearFocus();

            // The new watcher is already attached, so this setText also writes the text back into
            // the tagged bean; a null connect becomes an empty string this way.
            if (!TextUtils.isEmpty(lvpja.get(position).getConnect())) {
                viewHolder.tvcontext.setText(lvpja.get(position).getConnect());
            } else {
                viewHolder.tvcontext.setText("");//不写这个,view有复用，上面的会显示不正确
            }
            // The rating is set before the new listener is attached; setRating still fires the old
            // listener, whose position may be another row, but with fromUser false, so nothing is
            // written.
            viewHolder.rbNormal.setRating(lvpja.get(position).getScrce());
            viewHolder.rbNormal.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    if (fromUser) {
                        lvpja.get(position).setScrce(rating);
                    }
                }
            });
            // Four thumbnail columns per row, stacked vertically.
            viewHolder.recycler.setLayoutManager(new FullyGridLayoutManager(pjialvActivity.this, 4, GridLayoutManager.VERTICAL, false));
            adapter = new GridImageAdapter(pjialvActivity.this, new GridImageAdapter.onAddPicClickListener() {
                @Override
                public void onAddPicClick() {
                    // Remembers the row, so onActivityResult knows where the picked images belong.
                    pickedRow=position;

                    // Opens the gallery with this row's current images preselected, so the result
                    // is the row's whole new selection of one to nine images, not an addition; it
                    // comes back through onActivityResult under CHOOSE_REQUEST.
                    PictureSelector.create(pjialvActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(9)//最大图片选择数量
                            .minSelectNum(1)
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.MULTIPLE)//多选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .compress(true)// 是否压缩
                            .synOrAsy(true)//同步true或异步false 压缩 默认同步
                            .selectionMedia(fstMap.get(position))
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    //结果回调onActivityResult code
                }
            });
            // The grid shows this row's list from fstMap.
            adapter.setList(fstMap.get(position));

            viewHolder.recycler.setAdapter(adapter);

            adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int index,View v) {
                    //预览图片 可自定长按保存路径
                    if (fstMap.get(position).size() > 0) {
                        // index is the tapped grid position; it indexes the same list the grid
                        // shows.
                        LocalMedia media = fstMap.get(position).get(index);
                        String pictureType = media.getPictureType();
                        // The picture type is mapped to image, video or audio, and each opens its
                        // own preview; any other value does nothing.
                        int mediaType = PictureMimeType.pictureToVideo(pictureType);
                        switch (mediaType) {
                            case PictureConfig.TYPE_IMAGE:
                                // 预览图片
                                PictureSelector.create(pjialvActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(index, fstMap.get(position));//预览
                                break;
                            case PictureConfig.TYPE_VIDEO:
                                // 预览视频
                                PictureSelector.create(pjialvActivity.this).externalPictureVideo(media.getPath());
                                break;
                            case PictureConfig.TYPE_AUDIO:
                                // 预览音频
                                PictureSelector.create(pjialvActivity.this).externalPictureAudio(media.getPath());
                                break;
                        }
                    }

                }
            });

            // Asked on every bind. When write access is granted and no picture is chosen yet, the
            // picker's cache directory is cleared; later it holds the compressed copies to upload.
            new RxPermissions(pjialvActivity.this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                if (selectList.isEmpty()) {
                                    PictureFileUtils.deleteCacheDirFile(pjialvActivity.this);
                                }
                            } else {
                                Toast.makeText(pjialvActivity.this,
                                        getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.cart_photo)
            RoundImagecfView cartPhoto;
            @InjectView(R.id.cart_name)
            TextView cartName;
            @InjectView(R.id.rb_normal)
            RatingBar rbNormal;
            @InjectView(R.id.tvcontext)
            EditText tvcontext;
            @InjectView(R.id.recycler)
            RecyclerView recycler;
            TextWatcher watcher;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject(this) looks views up in the activity's content view, so it only works
        // after the content view is set.
        ButterKnife.inject(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activit_pjialayot;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                if(resultCode == RESULT_OK){
                    // The returned list is the row's whole selection, because the picker was
                    // seeded with the row's previous images.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    // Stores the selection under the row that opened the picker, then rebinds
                    // every row, so each grid is rebuilt from fstMap.
                    fstMap.put(pickedRow, selectList);
                    pjiaadter.notifyDataSetChanged();
                    break;
                }


        }
    }


    @OnClick({R.id.back, R.id.comnit2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.comnit2:
                // Each press starts afresh, so a press after a refused one sends one entry a row.
                jsonArray = new JSONArray();
                rowPics.clear();
                uploadingRow = 0;
                coumt = 0;
                type = "0";
                // coupomap is the same map object as fstMap, not a copy.
                Map<Integer, List<LocalMedia>> coupomap = fstMap;
                LoadingUtils.show(this, "加载中");
                // Any row with at least one image switches to the upload path; for example, rows
                // with 0, 2 and 0 images give type "1".
                for (Map.Entry<Integer, List<LocalMedia>> coupon : coupomap.entrySet()) {
                    if (coupon.getValue().size()!=0){
                        type = "1";

                    }
                }

                if (type.equals("0")) {

                    // No images anywhere, so every row is sent with empty pics and video and
                    // submitted at once.
                    for (int i = 0; i < lvpja.size(); i++) {
                        obj = new JSONObject();
                        try {
                            obj.put("product_id", lvpja.get(i).getProduct_id());
                            obj.put("content", lvpja.get(i).getConnect());
                            // The score is sent as the float's text, for example 4.0 for four
                            // stars.
                            obj.put("score", lvpja.get(i).getScrce()+"");
                            obj.put("pics", "");
                            obj.put("video", "");
                            jsonArray.put(obj);
                            obj = null;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Commit();
                } else {
                    // uploadingRow starts at 0, so uploading begins with the first row's images.
                    upload(fstMap.get(uploadingRow));

                }


        }
    }

    /**
     * Posts the collected rows in jsonArray as the str field, with the three overall ratings from
     * the screen's rating bars; the loading dialog shown by submit is closed on every reply and on
     * error.
     */
    private void Commit() {
        TreeMap map = new TreeMap();
        map.put("user_id", sp.getString("APPUSER_ID", ""));
        map.put("order_id", product_id);
        map.put("str", jsonArray.toString());
        // Each rating is sent as float text, for example 3.5.
        map.put("desc_score", rbNorma2.getRating() + "");
        map.put("send_score", rbNorma3.getRating() + "");
        map.put("service_score", rbNorma4.getRating() + "");

        // sign is computed over all entries put so far, so every other field goes in before it.
        map.put("sign", GlobalParams.encrypt(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().submit2(map), new Response<BaseResult>(this, true, "") {
            @Override
            public void onNext(BaseResult result) {
                super.onNext(result);
                if (result.code.toString().equals("0")) {
                    LoadingUtils.dismiss();
                    toastLong("发布成功");
                    // Result code 1111 tells the calling screen that the review was posted.
                    setResult(1111, new Intent());
                    finish();
                } else {
                    LoadingUtils.dismiss();
                    toastLong(result.msg);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                t.printStackTrace();
                LoadingUtils.dismiss();
            }

        });
    }
    /**
     * Index of the row whose images are being uploaded; upload advances it past empty rows, and
     * Sethead advances it when a row finishes.
     */
    int uploadingRow=0;
    /**
     * Uploads every image of the row at uploadingRow, preferring the compressed file when one
     * exists. A row without images records "" and moves on to the next row. Once the last row is passed, the
     * payload is built and sent.
     */
    private void upload(List<LocalMedia> list) {
        // LOCALE_IMG gathers the returned names for this row only, so it starts empty for each
        // row.
        LOCALE_IMG="";
        if (list != null && list.size() != 0) {
            // Every image of the row is sent at once; their responses are counted in Sethead, not
            // awaited here.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCompressed()) {
                    path = list.get(i).getCompressPath();
                } else {
                    path = list.get(i).getPath();
                }
                Sethead(path);
            }
        }else {
            // Inserting at index uploadingRow keeps rowPics aligned with the row order.
            rowPics.add(uploadingRow,"");
            // Trace with two rows that both have no images: row 0 records "" and moves to row 1,
            // which records "" and moves to index 2; fstMap has no entry there, so list is null
            // and this branch runs again, and with uploadingRow equal to 2 the payload is built
            // from rowPics entries 0 and 1.
            if (uploadingRow!=lvpja.size()){
                uploadingRow++;
                upload(fstMap.get(uploadingRow));
            }else {
                // Built the same way as the no-image payload, except that pics takes the row's
                // joined names.
                for (int i = 0; i < lvpja.size(); i++) {
                    obj = new JSONObject();
                    try {
                        obj.put("product_id", lvpja.get(i).getProduct_id());
                        obj.put("content", lvpja.get(i).getConnect());
                        obj.put("score", lvpja.get(i).getScrce()+"");
                        obj.put("pics", rowPics.get(i));
                        obj.put("video", "");
                        jsonArray.put(obj);
                        obj = null;

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Commit();
            }
        }

    }
    /**
     * Responses received for the current row's images; it returns to 0 when the row completes and
     * on each submit press.
     */
    private int coumt=0;
    private int newcoumt=0;
    private String LOCALE_IMG="";
    private String path="";
    /**
     * Uploads one image file as a multipart request with a directory field, the user id and the
     * picture, and appends each returned name to LOCALE_IMG; the response that completes a row
     * moves the chain on.
     */
    private void Sethead(String path) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("DIR", getTextRequestBody("user"));
        map.put("USER_ID", getTextRequestBody(sp.getString("APPUSER_ID", "")));
        // The part key holds the field name PIC followed by a filename made from the current time
        // in milliseconds with a .jpg ending.
        map.put("PIC\";filename=\"" + System.currentTimeMillis() + ".jpg", getImageRequestBody(path));
        new RxHttp<picinfobean<String>>().send(ApiManager.getService().uploadPic(map), new Response<picinfobean<String>>(this, false, "") {
            @Override
            public void onNext(picinfobean<String> result) {
                super.onNext(result);
                coumt++;
                // Names pile up with a trailing separator, for example a;b; after two responses.
                LOCALE_IMG += result.data + ";";

                // A row is complete when its responses equal its image count; with three images,
                // the third response brings coumt to 3.
                if (coumt == fstMap.get(uploadingRow).size()) {
                    coumt = 0;
                uploadingRow++;
                    // The trailing ';' is cut off, so a;b;c; becomes a;b;c, stored at the index of
                    // the row just finished.
                    rowPics.add(uploadingRow-1,LOCALE_IMG.substring(0, LOCALE_IMG.length()-1));
                    // Once rowPics holds one entry per row, the payload is built and sent;
                    // otherwise the next row starts.
                    if (rowPics.size()== lvpja.size()){
                        for (int i = 0; i < lvpja.size(); i++) {
                            obj = new JSONObject();
                            try {
                                obj.put("product_id", lvpja.get(i).getProduct_id());
                                obj.put("content", lvpja.get(i).getConnect());
                                obj.put("score", lvpja.get(i).getScrce()+"");
                                obj.put("pics", rowPics.get(i));
                                obj.put("video", "");
                                jsonArray.put(obj);
                                obj = null;

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Commit();
                    } else {
                        upload(fstMap.get(uploadingRow));
                    }
                }


            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                t.printStackTrace();
                // On a failed image the dialog closes and no later row is started.
                LoadingUtils.dismiss();
            }
        });
    }
    /**
     * 将字符串转为RequestBody ： 封装请求RequestBody
     *
     * @param name 字段
     */
    public static RequestBody getTextRequestBody(String name) {

        // Wraps a string as a text/plain request part.
        return RequestBody.create(MediaType.parse("text/plain"), name);
    }


    /**
     * Wraps the file at path as a request body typed image/png; OkHttp reads the file when the
     * request is written.
     */
    public static RequestBody getImageRequestBody(String path) {

        File file = new File(path);
        return RequestBody.create(MediaType.parse("image/png"), file);
    }
}
