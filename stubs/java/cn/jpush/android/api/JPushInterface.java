// Plain stand-in written for this project for the JPush push service (cn.jpush.android.api),
// which can't be had here. Only what the app calls is here.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Collections;

/**
 * The push service's entry. No push server is reached: setAlias logs the alias this device
 * would be known by and answers success.
 */
public class JPushInterface {

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        Log.i("JPush", "alias set: " + alias);
        if (callback != null) {
            callback.gotResult(0, alias, Collections.<String>emptySet());
        }
    }
}
