package com.dorrator.xzkd;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

/** Hosts PlanFragment. */
public class PlanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.plan_frameLayout) == null) {
            fragmentManager.beginTransaction().add(R.id.plan_frameLayout, new PlanFragment()).commit();
        }
    }
}
