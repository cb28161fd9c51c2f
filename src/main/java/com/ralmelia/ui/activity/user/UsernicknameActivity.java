/*
 * Screen for editing a user nickname. It reads the current name from the launching intent,
 * prefills the edit field and shows the commit button. On commit it returns the edited text to the
 * caller. Back closes the screen without returning a result.
 */
package com.ralmelia.ui.activity.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;

public class UsernicknameActivity extends BaseActivity {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.ed_nickname)
    EditText edNickname;
    private String name;
    private SharedPreferences sp;
    private String title;

    @Override
    public void initView() {
        // The launching intent must carry extras holding a "name" string; that value prefills the
        // field.
        name = getIntent().getExtras().getString("name");
        tvName.setText("昵称");
        edNickname.setText(name);
        commit.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activit_nikename;
    }

    @OnClick({R.id.back, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();

                break;
            case R.id.commit:
                // Only an exactly empty string is rejected, so input such as "  " is returned as
                // the new name.
                if (!edNickname.getText().toString().equals("")) {
                    Intent intent = new Intent();
                    intent.putExtra("name", edNickname.getText().toString());
                    // The caller reads the new nickname from the "name" extra of this result,
                    // which uses result code 110.
                    setResult(110, intent);
                    finish();
                } else {
                    toastLong("请输入");
                }
            default:
                break;
        }
    }
}
