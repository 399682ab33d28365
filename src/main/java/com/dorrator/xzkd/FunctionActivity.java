/*
 * Lays out two frames and fills them with FunctionListFragment instances for kinds 1 and 2.
 */
package com.dorrator.xzkd;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

/** Hosts the reorderable function list (kind 1) above all functions (kind 2). */
public class FunctionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);

        FragmentManager fm = getSupportFragmentManager();
        // Only the first frame is checked because both fragments are added in one transaction, so
        // after recreation both are already restored and neither is added twice.
        if (fm.findFragmentById(R.id.function_custom_frame) == null) {
            fm.beginTransaction()
                    .add(R.id.function_custom_frame, FunctionListFragment.newInstance(1))
                    .add(R.id.function_all_frame, FunctionListFragment.newInstance(2))
                    .commit();
        }
    }
}
