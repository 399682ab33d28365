/*
 * Runs once per process before any activity: it counts the week first, then fills the static
 * adList whose size the banner code reads.
 */
package com.dorrator.xzkd;

import android.app.Application;
import android.graphics.Color;

import java.util.ArrayList;

import app.core.helper.AdItem;

/**
 * The app; counts the week and loads the ads that ship with it ("title|colour|summary|colour|link" items of R.array.ads).
 */
public class MyApplication extends Application {
    public static ArrayList<AdItem> adList;

    @Override
    public void onCreate() {
        super.onCreate();
        ScheduleActivity.countWeek();
        adList = new ArrayList<>();
        for (String s : getResources().getStringArray(R.array.ads)) {
            // Splitting on every bar needs exactly five fields, and a bad colour makes
            // Color.parseColor throw IllegalArgumentException.
            String[] f = s.split("\\|");
            adList.add(new AdItem(f[0], Color.parseColor(f[1]), f[2], Color.parseColor(f[3]), f[4]));
        }
    }
}
