// Plain stand-in written for this project for the JPush push service (cn.jpush.android.api),
// which can't be had here. Only what the app calls is here.
package cn.jpush.android.api;

import java.util.Set;

/** The answer to setting an alias: 0 is success. */
public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
