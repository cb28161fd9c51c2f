// Small stand-in written for this project in place of the PictureSelector library, which no
// registry serves. Only what the app calls is here.
package com.luck.picture.lib.permissions;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: request answers true when all are granted, false when one is
 * refused. Permissions not held yet are asked for through a fragment without a view that
 * receives the answer.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                boolean granted = true;
                for (String p : permissions) {
                    granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else {
                    asker().ask(permissions, emitter);
                }
            }
        });
    }

    private Asker asker() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Asker asker = (Asker) fm.findFragmentByTag(TAG);
        if (asker == null) {
            asker = new Asker();
            fm.beginTransaction().add(asker, TAG).commitNow();
        }
        return asker;
    }

    /** Receives the answers to its requests and hands each to its emitter. */
    public static class Asker extends Fragment {

        private final List<ObservableEmitter<Boolean>> waiting = new ArrayList<>();

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            waiting.add(emitter);
            requestPermissions(permissions, waiting.size());
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
            if (requestCode < 1 || requestCode > waiting.size() || waiting.get(requestCode - 1) == null) {
                return;
            }
            ObservableEmitter<Boolean> emitter = waiting.set(requestCode - 1, null);
            boolean granted = results.length > 0;
            for (int r : results) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
