package com.ralmelia.http;

import android.content.Context;

import rx.Subscriber;

/**
 * The callback of a request. onNext gets every parsed envelope, whatever its code; onError gets
 * network and parse failures. Both close the loading dialog that showLoading opened.
 */
public class Response<T> extends Subscriber<T> {

    public Response(Context context, boolean showLoading, String message) {
        if (showLoading) {
            LoadingUtils.show(context, message);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        LoadingUtils.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        LoadingUtils.dismiss();
    }
}
