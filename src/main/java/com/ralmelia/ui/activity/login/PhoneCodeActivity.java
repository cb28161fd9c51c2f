/*
 * Lists every entry of the area code array. A tap returns that entry's code as the activity result
 * and closes. Back closes without setting a result, so a caller that started this for a result
 * sees the default canceled code.
 */
package com.ralmelia.ui.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;

/**
 * Picks the area code of a phone number from the list shipped as R.array.area_codes ("name
 * +code" each) and returns it in "terr", without the "+".
 */
public class PhoneCodeActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activit_phonecode;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name)).setText("选择国家和地区");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Final so the click listener can map the tapped position back to the same array the
        // adapter shows.
        final String[] codes = getResources().getStringArray(R.array.area_codes);
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, codes));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Keeps what follows the last '+', so "Name +44" gives "44"; an entry without '+'
                // is returned whole, since lastIndexOf gives -1 and substring(0) is the full
                // string.
                intent.putExtra("terr", codes[position].substring(codes[position].lastIndexOf('+') + 1));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }
}
