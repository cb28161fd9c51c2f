package com.ralmelia.host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralmelia.server.ShopServer;
import com.ralmelia.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The start (see README): the host opens one activity of the app against the server stand-in,
 * prints what the screen shows and writes a picture of it. System properties: start.activity,
 * start.extras ("key=value,key=value"), start.serial (one Serializable extra, "key:class:json",
 * "class[]" for a list), start.user (a user id of the seed), start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void start() throws Exception {
        Store store = ShopServer.start();
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            Host.signIn(store.user(user));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName(System.getProperty("start.activity", "com.ralmelia.MainActivity")));
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                intent.putExtra(extra.substring(0, eq).trim(), extra.substring(eq + 1));
            }
        }
        // start.serial: one Serializable extra as key:class:json, "[]" after the class for a list
        String serial = System.getProperty("start.serial", "");
        if (!serial.isEmpty()) {
            String[] parts = serial.split(":", 3);
            boolean list = parts[1].endsWith("[]");
            Class<?> type = Class.forName(parts[1].replace("[]", ""));
            intent.putExtra(parts[0], (Serializable) new Gson().fromJson(parts[2],
                    list ? TypeToken.getParameterized(ArrayList.class, type).getType() : type));
        }
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        System.out.print(Host.settle(screen));
        String png = System.getProperty("start.png", "target/start.png");
        Host.picture(screen, png);
        System.out.println("== picture: " + png);
    }
}
