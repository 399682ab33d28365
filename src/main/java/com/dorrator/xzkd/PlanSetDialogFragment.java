/*
 * Shows a form with a title, a description and day, hour and minute fields in an alert dialog for
 * creating a plan, and reports the outcome to its target fragment. The fields and a fresh Plan are
 * public, and the save listener is built with this fragment. deliverResult sends only needUpdate,
 * under the target's request code.
 */
package com.dorrator.xzkd;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.core.logic.Plan;
import app.core.logic.SaveClickListener;

import android.app.AlertDialog;

public class PlanSetDialogFragment extends DialogFragment {
    public EditText title, things;
    /**
     * Fixed order filled by onCreateDialog: index 0 is the day field, 1 the hour field and 2 the
     * minute field.
     */
    public EditText[] dayHourMinuteFields = new EditText[3];
    /**
     * A new Plan is created with each fragment instance, before the dialog exists.
     */
    public Plan plan = new Plan();

    //创建新建计划对话框
    public static PlanSetDialogFragment newInstance() {
        // The bundle is empty because no argument is needed.
        Bundle args = new Bundle();
        PlanSetDialogFragment fragment = new PlanSetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //静态入口，交给deliverResult发送结果
    public static void sendResult(PlanSetDialogFragment fragment, int resultCode, int needUpdate) {
        fragment.deliverResult(resultCode, needUpdate);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.layout_plan_set, null);
        title = v.findViewById(R.id.plan_set_title);
        things = v.findViewById(R.id.plan_set_things);
        dayHourMinuteFields[0] = v.findViewById(R.id.plan_set_day);
        dayHourMinuteFields[1] = v.findViewById(R.id.plan_set_hour);
        dayHourMinuteFields[2] = v.findViewById(R.id.plan_set_minute);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        builder.setTitle("新建计划");
        builder.setPositiveButton("确定", new SaveClickListener(this));
        // Cancel dismisses the dialog without calling deliverResult, so the target receives
        // nothing.
        builder.setNegativeButton("取消", null);
        return builder.create();
    }

    public final void deliverResult(int resultCode, int needUpdate) {
        if (getTargetFragment() == null) return;
        Intent intent = new Intent();
        intent.putExtra("needUpdate", needUpdate);
        // Unlike PlanDialogFragment, no plan ID or title is attached, only needUpdate.
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
    }
}
