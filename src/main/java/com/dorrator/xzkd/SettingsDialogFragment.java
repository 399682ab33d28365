/*
 * Edits the student's name and ID in an alert dialog prefilled from the static
 * MainActivity.studentName and studentId. The confirm, cancel and logout buttons each get a
 * listener holding this fragment, and the public name and id fields are reachable from them.
 * deliverResult sends needUpdate back to the target fragment via onActivityResult with the target
 * request code, and does nothing if no target is set.
 */
package com.dorrator.xzkd;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.core.LogoutListener;
import app.common.core.SettingsCancelListener;
import app.common.core.SettingsConfirmListener;

import android.app.AlertDialog;

public class SettingsDialogFragment extends DialogFragment {
    public EditText name;
    public EditText id;

    /**
     * Static entry that forwards to deliverResult on the given fragment.
     */
    public static void sendResult(SettingsDialogFragment fragment, int resultCode, int needUpdate) {
        fragment.deliverResult(resultCode, needUpdate);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){

        View v=LayoutInflater.from(getActivity()).inflate(R.layout.layout_student_set,null);

        name=v.findViewById(R.id.student_name_set);
        id=v.findViewById(R.id.student_id_set);

        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setView(v);
        builder.setTitle("信息设置");
        name.setText(MainActivity.studentName);
        id.setText(MainActivity.studentId);

        builder.setPositiveButton("确定", new SettingsConfirmListener(this));
        builder.setNegativeButton("取消", new SettingsCancelListener(this));

        builder.setNeutralButton("退出登录", new LogoutListener(this));
        return builder.create();
    }

    public final void deliverResult(int resultCode, int needUpdate) {
        if (getTargetFragment() == null){
            return;
        }
        // Unlike ScheduleDialogFragment, only needUpdate is sent, with no index extra.
        Intent intent=new Intent();
        intent.putExtra("needUpdate",needUpdate);
        getTargetFragment().onActivityResult(getTargetRequestCode(),resultCode,intent);
    }
}
