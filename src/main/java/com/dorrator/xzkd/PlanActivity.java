package com.dorrator.xzkd;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

/** Hosts PlanFragment. */
public class PlanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_host);
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.list_frame) == null) {
            fm.beginTransaction().add(R.id.list_frame, new PlanFragment()).commit();
        }
    }
}
