// placeholder until the product-detail issue lands
package com.ralmelia.ui.activity.home;

import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;

/**
 * Stands in for the product detail screen, which the lists and searches open, until the
 * product-detail issue brings the real one.
 */
public class NewShopdetailActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.placeholder_shopdetail;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
