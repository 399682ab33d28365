/*
 * Only calls hostList, so a restored BookFragment is kept when the activity is recreated.
 */
package com.dorrator.xzkd;

import android.os.Bundle;

/** Hosts the book list, a BookFragment in the frame. */
public class BookActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostList(new BookFragment());
    }
}
