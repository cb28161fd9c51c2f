// Plain stand-in written for this project for the Umeng share service (com.umeng.socialize),
// which can't be had here. Only what the app calls is here.
package com.umeng.socialize.media;

import android.content.Context;

/** A picture to share, named by its address. */
public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
