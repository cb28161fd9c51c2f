// Plain stand-in written for this project for the Umeng share service (com.umeng.socialize),
// which can't be had here. Only what the app calls is here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share: instead of the service's own panel of targets, open() hands the link on to
 * Android's share chooser (ACTION_SEND, text/plain). The chooser reports no outcome, so the
 * callback is kept but not called.
 */
public class ShareAction {

    private final Activity activity;
    private String text;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, web.shareText());
        activity.startActivity(Intent.createChooser(send, text));
    }
}
