package com.ralmelia.ui.activity.user;

import android.webkit.WebView;

import com.ralmelia.R;

/**
 * Like H5urlActivity, but shows the HTML content of extra "connect" instead of a url.
 */
public class H5Activity extends H5urlActivity {

    @Override
    public void initData() {
        ((WebView) findViewById(R.id.webview)).loadDataWithBaseURL(null, getIntent().getStringExtra("connect"),
                "text/html", "utf-8", null);
    }
}
