package com.lanvifen.mybaselibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens: every BaseActivity adds itself in onCreate and leaves in onDestroy.
 */
public class ActUtil {

    private static ActUtil instance;
    private List<Activity> activities = new ArrayList<>();

    public static ActUtil getInstance() {
        if (instance == null) {
            instance = new ActUtil();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen but current, which the caller finishes itself after starting
     * the next one.
     */
    public void killAllActivity(Activity current) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != current) {
                activity.finish();
            }
        }
    }
}
