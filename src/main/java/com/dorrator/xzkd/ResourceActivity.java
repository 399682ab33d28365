/*
 * Shows a screen titled from the "kind" extra (0 when absent) and hosts a ResourceFragment built
 * for that same value, adding the fragment only when the container holds none yet.
 */
package com.dorrator.xzkd;

import android.os.Bundle;
import android.util.Log;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class ResourceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);

        int type = getIntent().getIntExtra("kind", 0);
        setTitle(GuideInfo.getTitle(type));

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.resource_frameLayout);

        // On recreation the fragment manager restores the earlier fragment into the container, so
        // this null check keeps a second copy from being stacked on top.
        if (fragment == null) {
            Log.e("fragment","null");
            fragment = ResourceFragment.newInstance(type);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.resource_frameLayout, fragment);

            transaction.commit();
        }
        else{
            Log.e("fragment","not null");
        }
    }
}
