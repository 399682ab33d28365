/*
 * Only calls hostList, so after recreation the restored MolecularMassFragment is kept and the new
 * one dropped.
 */
package com.dorrator.xzkd;

import android.os.Bundle;

/** Hosts the molecule table, a MolecularMassFragment in the frame. */
public class MolecularActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostList(new MolecularMassFragment());
    }
}
