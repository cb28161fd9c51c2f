package com.ralmelia.host;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's side of a run under Robolectric (a stand-in for the device that would run the app):
 * signs a user in as the login screen does, lets the main thread run until the app's answers
 * have arrived, and reads or pictures what a screen shows.
 */
public final class Host {

    private Host() {
    }

    /** Stores the user in "mofanUserInfo" under the keys that forget3Activity writes. */
    public static void signIn(Map<String, ?> user) {
        RuntimeEnvironment.getApplication().getSharedPreferences("mofanUserInfo", Context.MODE_PRIVATE).edit()
                .putString("APPUSER_ID", String.valueOf(user.get("user_id")))
                .putString("PHONE", String.valueOf(user.get("phone")))
                .putString("token", String.valueOf(user.get("token")))
                .putString("nikename", String.valueOf(user.get("nickname")))
                .putString("code", String.valueOf(user.get("my_code")))
                .putString("logo", String.valueOf(user.get("logo")))
                .commit();
    }

    /** Runs the main thread until the condition holds; false when it didn't within the time. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs the main thread until the text that the view shows has stayed the same for a while. */
    public static String settle(View view) {
        String[] last = {text(view)};
        long[] since = {System.currentTimeMillis()};
        idleUntil(() -> {
            String now = text(view);
            if (!now.equals(last[0])) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 1500;
        }, 15000);
        return last[0];
    }

    /** The texts of the shown TextViews below view, a line each, in layout order. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the view into a PNG file. */
    public static void picture(View view, String file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
