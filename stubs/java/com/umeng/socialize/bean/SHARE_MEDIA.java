// Plain stand-in written for this project for the Umeng share service (com.umeng.socialize),
// which can't be had here. Only what the app calls is here.
package com.umeng.socialize.bean;

/** The share targets the app names. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
