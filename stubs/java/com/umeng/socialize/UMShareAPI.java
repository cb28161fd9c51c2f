// Plain stand-in written for this project for the Umeng share service (com.umeng.socialize),
// which can't be had here. Only what the app calls is here.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * The share service's entry. The stand-in shares through Android's chooser, which reports
 * nothing back, so there is no result to take in.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
