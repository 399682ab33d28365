/*
 * Leaves the preferences and MainActivity untouched and only passes RESULT_CANCELED with code 0 to
 * SettingsDialogFragment.sendResult.
 */
package app.common.core;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorrator.xzkd.SettingsDialogFragment;

/**
 * Closes the settings dialog without changes.
 */
public class SettingsCancelListener implements DialogInterface.OnClickListener {
    private final SettingsDialogFragment fragment;

    public SettingsCancelListener(SettingsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsDialogFragment.sendResult(fragment, Activity.RESULT_CANCELED, 0);
    }
}
