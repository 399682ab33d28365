/*
 * A PlanFragment restored on recreation is kept, as in the other host activities.
 */
package com.dorrator.xzkd;

import android.os.Bundle;

/** Hosts PlanFragment. */
public class PlanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostList(new PlanFragment());
    }
}
