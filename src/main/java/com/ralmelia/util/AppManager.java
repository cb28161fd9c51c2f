package com.ralmelia.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the screens of the order flow that register themselves.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> orderActivities = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addorderActivity(Activity activity) {
        orderActivities.add(activity);
    }
}
