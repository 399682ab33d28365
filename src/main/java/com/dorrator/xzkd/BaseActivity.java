/*
 * Common parent of the app's activities, holding the helper that lays out the single-frame list
 * screen.
 */
package com.dorrator.xzkd;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of every activity in the app.
 */
public class BaseActivity extends AppCompatActivity {

    /** Shows the list host layout with fragment in its frame, unless the frame already holds one. */
    protected void hostList(Fragment fragment) {
        setContentView(R.layout.activity_list_host);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the old fragment into the frame, so the
        // new one is dropped instead of being stacked on top.
        if (fm.findFragmentById(R.id.list_frame) == null) {
            fm.beginTransaction().add(R.id.list_frame, fragment).commit();
        }
    }
}
