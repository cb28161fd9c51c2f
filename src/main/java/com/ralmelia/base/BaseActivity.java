package com.ralmelia.base;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: Base2Activity's layout, binding and toast, with the bound views
 * reset when the screen is destroyed, so a late response sees them null.
 */
public abstract class BaseActivity extends Base2Activity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
