package com.ralmelia.http;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends one request: subscribes once, does the work on an io thread and calls back on the main
 * thread. T only names the call; send takes any envelope.
 */
public class RxHttp<T> {

    public <R> void send(Observable<R> observable, Subscriber<? super R> response) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
}
