/*
 * Logs the student out. It removes the stored name, id, department, password and auto-login
 * entries from the "settings" preferences, then resets MainActivity's static name and id. It then
 * updates the badges and passes RESULT_OK with code 1 on. apply writes the preferences
 * asynchronously, while the static fields change at once.
 */
package app.common.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.dorrator.xzkd.MainActivity;
import com.dorrator.xzkd.SettingsDialogFragment;

/**
 * Clears the student's settings, so the name reads "请登录" again.
 */
public class LogoutListener implements DialogInterface.OnClickListener {
    private final SettingsDialogFragment fragment;

    public LogoutListener(SettingsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .remove("preference_stu_name").remove("preference_stu_id")
                .remove("preference_stu_department").remove("preference_stu_password")
                .remove("preference_autologin").apply();
        MainActivity.studentName = "请登录";
        MainActivity.studentId = "";
        MainActivity.updateBadges(fragment.getActivity());
        SettingsDialogFragment.sendResult(fragment, Activity.RESULT_OK, 1);
    }
}
