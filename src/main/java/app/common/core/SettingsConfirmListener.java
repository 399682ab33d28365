/*
 * Copies the dialog's name and id fields into MainActivity's static fields and into the "settings"
 * preferences. It then updates the badges and passes RESULT_OK with code 1 on.
 */
package app.common.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.dorrator.xzkd.MainActivity;
import com.dorrator.xzkd.SettingsDialogFragment;

/**
 * Saves the typed student name and id.
 */
public class SettingsConfirmListener implements DialogInterface.OnClickListener {
    private final SettingsDialogFragment fragment;

    public SettingsConfirmListener(SettingsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The static fields are assigned first, so the preference write and updateBadges both use
        // the new values. Text is saved exactly as typed, including empty strings.
        MainActivity.studentName = fragment.name.getText().toString();
        MainActivity.studentId = fragment.id.getText().toString();
        fragment.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("preference_stu_name", MainActivity.studentName)
                .putString("preference_stu_id", MainActivity.studentId).apply();
        MainActivity.updateBadges(fragment.getActivity());
        SettingsDialogFragment.sendResult(fragment, Activity.RESULT_OK, 1);
    }
}
