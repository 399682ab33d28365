/*
 * Main screen with a two-page pager for home and messages, two tabs that switch pages and a name
 * label that opens the settings dialog. Its static fields hold student and flag data shared across
 * the app, and updateBadges refreshes the label and the unread count from any context.
 */
package com.dorrator.xzkd;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import campus.app.common.AppMessage;
import campus.app.common.MessageManager;

/**
 * The launcher: home and message pages, the student name and the unread badge.
 */
public class MainActivity extends BaseActivity {
    public static long weekNumber;
    public static String studentName, studentId, studentDepartment, studentPassword;
    /**
     * Only password starts as an empty string; the other static strings start as null.
     */
    public static String password = "";
    public static boolean autoLogin, autoUpdate;
    public static int flagTime, flagFailCount;

    public TextView nameText, badgeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        nameText = findViewById(R.id.main_name);
        badgeText = findViewById(R.id.main_badge);
        nameText.setOnClickListener(v -> new SettingsDialogFragment().show(getSupportFragmentManager(), "settings"));
        ViewPager pager = findViewById(R.id.main_pager);
        // FragmentPagerAdapter calls getItem only for a page it does not already hold, so a page
        // is created only then.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new HomeFragment() : new MessageFragment();
            }
        });
        findViewById(R.id.main_tab_home).setOnClickListener(v -> pager.setCurrentItem(0));
        findViewById(R.id.main_tab_msg).setOnClickListener(v -> pager.setCurrentItem(1));
    }

    /** Shows the student name and the unread count on MainActivity; does nothing elsewhere. */
    public static void updateBadges(Context context) {
        // Callers may pass any context; only the main activity has the views to update.
        if (!(context instanceof MainActivity)) return;
        MainActivity activity = (MainActivity) context;
        int unread = 0;
        for (AppMessage message : MessageManager.get(context).getMessages()) {
            if (!message.isRead(context)) unread++;
        }
        activity.badgeText.setText(String.valueOf(unread));
        // For example, five messages with two read shows "3"; with none unread the badge is
        // hidden.
        activity.badgeText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        activity.nameText.setText(studentName);
    }
}
