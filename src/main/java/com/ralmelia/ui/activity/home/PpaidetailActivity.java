// placeholder until the product-detail issue lands
package com.ralmelia.ui.activity.home;

import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;

public class PpaidetailActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_placeholder_ppaidetail;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
