/*
 * Sets the title and back button in initView, then loads the page in initData, the step a subclass
 * can replace to load other content.
 */
package com.ralmelia.ui.activity.user;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralmelia.R;
import com.ralmelia.base.BaseActivity;

/**
 * A page of the web under a title bar: extras "name" (the title) and "url".
 */
public class H5urlActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_h5;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        WebView webView = findViewById(R.id.webview);
        // Without a client, tapped links would be handed to another app; this keeps navigation
        // inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
