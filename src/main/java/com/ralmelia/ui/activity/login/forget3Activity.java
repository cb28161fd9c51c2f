/*
 * Runs a two-step verification screen. The user picks one of two input tabs, requests a code for
 * the entered value, types the code and submits it together with the tag and open_id taken from
 * the starting intent. All clicks reach onViewClicked, which calls setcode or connect. The fields
 * phone_type and terr are state shared by the tab buttons, the country-code picker and those
 * requests. A successful code request starts a 60-second TimeCount that locks the code button. A
 * successful connect stores the returned user data in SharedPreferences, sets a push alias, opens
 * MainActivity and finishes this screen.
 */
package com.ralmelia.ui.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ralmelia.MainActivity;
import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;
import com.ralmelia.bean.Userinfobean;
import com.ralmelia.http.ApiManager;
import com.ralmelia.http.BaseResult;
import com.ralmelia.http.GlobalParams;
import com.ralmelia.http.Response;
import com.ralmelia.http.RxHttp;

import java.util.Set;
import java.util.TreeMap;

public class forget3Activity extends BaseActivity {


    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_btm1)
    TextView tvBtm1;
    @InjectView(R.id.tv_btm2)
    TextView tvBtm2;
    @InjectView(R.id.tv_codephone)
    TextView tvCodephone;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.rled1)
    RelativeLayout rled1;
    @InjectView(R.id.et_phone2)
    EditText etPhone2;
    @InjectView(R.id.rled2)
    RelativeLayout rled2;
    @InjectView(R.id.fg_code)
    EditText fgCode;
    @InjectView(R.id.bt_getAuthCode)
    TextView btGetAuthCode;
    @InjectView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @InjectView(R.id.comnit)
    Button comnit;
    /**
     * Holds the last successful connect payload. It is only assigned, never read here.
     */
    Userinfobean userinfo;
    /**
     * "1" selects the first tab (etPhone in rled1) and "2" the second (etPhone2 in rled2). setcode
     * sends it, but connect does not.
     */
    private String phone_type = "1";
    /**
     * Country calling code sent with both requests. It stays 86 until PhoneCodeActivity returns a
     * value through onActivityResult.
     */
    private String terr = "86";
    private SharedPreferences sp;
    private String tag;
    private String open_id;

    private TimeCount timeCount;

    @Override
    public void initView() {
        // Both extras are read once here and reused unchanged by every connect call.
        tag = getIntent().getExtras().getString("tag");
        open_id = getIntent().getExtras().getString("open_id");
        // 60000 ms total with a tick every 1000 ms gives roughly sixty onTick calls before
        // onFinish re-enables the button.
        timeCount = new TimeCount(60000, 1000);//构造CountDownTimer对象
        sp = getSharedPreferences("mofanUserInfo", MODE_PRIVATE);
    }

    @OnClick({R.id.back, R.id.tv_btm1, R.id.tv_btm2, R.id.tv_codephone, R.id.bt_getAuthCode, R.id.comnit})
    public void onViewClicked(View view) {
        // The underline drawable is loaded on every click but only used by the two tab cases.
        // setBounds is needed because setCompoundDrawables draws nothing without bounds.
        Drawable drawable1 = getResources().getDrawable(R.mipmap.line2);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_btm1:

                // Moves the underline to the first tab and clears it from the second. This keeps
                // exactly one tab marked, in step with phone_type.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvBtm1.setCompoundDrawables(null, null, null, drawable1);
                tvBtm2.setCompoundDrawables(null, null, null, null);
                phone_type = "1";
                rled2.setVisibility(View.GONE);
                rled1.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_btm2:
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvBtm2.setCompoundDrawables(null, null, null, drawable1);
                tvBtm1.setCompoundDrawables(null, null, null, null);
                phone_type = "2";
                rled2.setVisibility(View.VISIBLE);
                rled1.setVisibility(View.GONE);
                break;
            case R.id.tv_codephone:
                Intent intent = new Intent(this, PhoneCodeActivity.class);
                // Request code 123 must match the check in onActivityResult, or the chosen country
                // code is ignored.
                startActivityForResult(intent, 123);
                break;
            case R.id.bt_getAuthCode:

                // The active tab decides which field is sent. A value typed in the hidden tab is
                // never used.
                if (phone_type.equals("1")) {
                    if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                        setcode(etPhone.getText().toString());
                    } else {
                        toastLong("请输入正确的手机号码");
                    }

                } else {
                    if (!TextUtils.isEmpty(etPhone2.getText().toString())) {
                        setcode(etPhone2.getText().toString());
                    } else {
                        toastLong("请输入您的邮箱号");
                    }
                }

                break;
            case R.id.comnit:
                // Unlike the code button, submit also requires fgCode to be non-empty, so a
                // missing code is caught before any network call.
                if (phone_type.equals("1")) {
                    if (!etPhone.getText().toString().equals("")) {
                        if (!fgCode.getText().toString().equals("")) {
                            connect(etPhone.getText().toString());
                        } else {
                            toastLong("请输入短信验证码");
                        }

                    } else {
                        toastLong("请输入手机号");
                    }
                } else {
                    if (!etPhone2.getText().toString().equals("")) {
                        if (!fgCode.getText().toString().equals("")) {
                            connect(etPhone2.getText().toString());
                        } else {
                            toastLong("请输入短信验证码");
                        }

                    } else {
                        toastLong("请输入邮箱号");
                    }
                }

                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activit_forget3;
    }


    /**
     * Uses the outer activity's btGetAuthCode, so ticks must not arrive after the views are gone.
     * onDestroy cancels it for that reason.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btGetAuthCode.setText("发送验证码");
            btGetAuthCode.setClickable(true);
            btGetAuthCode.setTextColor(0xFF008AFF);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btGetAuthCode.setClickable(false);
            // Integer division truncates. For example, 42800 ms left shows 42.
            btGetAuthCode.setText(millisUntilFinished / 1000 + "秒");
            btGetAuthCode.setTextColor(0xFF999999);
        }
    }

    /**
     * Sends a code request for the value from the active tab, with phone_type, terr and category
     * fixed at 1.
     */
    private void setcode(String phone) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("phone", phone);
        params.put("phone_type", phone_type);
        params.put("terr", terr);
        params.put("category", "1");
        // sign is computed over the four entries already in the TreeMap, which keeps its keys
        // sorted, and is put in afterwards so it is not part of its own input.
        params.put("sign", GlobalParams.encrypt(params));
        new RxHttp<BaseResult>().send(ApiManager.getService().mobileCode(
                params), new Response<BaseResult>(this, true, "") {
            @Override
            public void onNext(BaseResult result) {
                super.onNext(result);
                // Only code 0 starts the countdown. Any other code just shows the server message,
                // and the button stays usable.
                if (result.code.toString().equals("0")) {
                    toastLong(result.msg);
                    timeCount.start();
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
     * Submits the identifier, terr, the typed code, tag and open_id. The server's user record
     * comes back in result.data.
     */
    private void connect(String phone) {


        TreeMap<String, String> params = new TreeMap<>();
        params.put("phone", phone);
        params.put("terr", terr);
        params.put("authCode", fgCode.getText().toString());
        params.put("tag", tag);
        params.put("open_id", open_id);
        params.put("sign", GlobalParams.encrypt(params));

        new RxHttp<BaseResult<Userinfobean>>().send(ApiManager.getService()
                        .connect(params),
                new Response<BaseResult<Userinfobean>>(this, true, "") {
                    @Override
                    public void onNext(BaseResult<Userinfobean> result) {
                        super.onNext(result);
                        if (result.code.toString().equals("0")) {

                            userinfo = result.data;
                            // Each key is written with its own commit, so the six values are saved
                            // one synchronous write at a time rather than in one batch.
                            sp.edit().putString("APPUSER_ID", result.data.getUser_id())
                                    .commit();
                            sp.edit().putString("PHONE", result.data.getPhone())
                                    .commit();
                            sp.edit().putString("token", result.data.getToken())
                                    .commit();
                            sp.edit().putString("nikename", result.data.getNickname())
                                    .commit();
                            sp.edit().putString("code", result.data.getMy_code())
                                    .commit();
                            sp.edit().putString("logo", result.data.getLogo())
                                    .commit();
                            // The alias is the prefix "mofan" joined to the returned phone. The
                            // callback is empty, so a failed alias call goes unnoticed and login
                            // continues.
                            JPushInterface.setAlias(forget3Activity.this, "mofan" + result.data.getPhone(), new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {

                                }
                            });
                            toastLong("登录成功");
                            Intent intent = new Intent(forget3Activity.this, MainActivity.class);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so Back from
                            // MainActivity does not return here.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs only after super.onCreate returns. Until then, every injected field is
        // null.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks before teardown, so onTick and onFinish cannot touch btGetAuthCode
        // afterwards.
        timeCount.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            // resultCode is not checked. Only a missing Intent is skipped, so any returned data
            // with a terr extra replaces the country code, for example 44 shows +44.
            if (data != null) {
                terr = data.getExtras().getString("terr");
                tvCodephone.setText("+" + terr);
            }
        }

    }
}
