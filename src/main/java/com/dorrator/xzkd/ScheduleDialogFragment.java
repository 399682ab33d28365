/*
 * Shows one course slot as an alert dialog, with the slot looked up in CourseRepository by the
 * "index" argument. A slot with a non-empty name gets edit and delete buttons. An empty name marks
 * a free period, so the place row is hidden and the same edit listener is offered as "add".
 * deliverResult returns an Intent with needUpdate and a slot index to the target fragment through
 * onActivityResult, using the target request code.
 */
package com.dorrator.xzkd;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.common.core.Course;
import app.common.core.CourseRepository;
import app.common.core.DeleteScheduleClickListener;
import app.common.core.EditScheduleClickListener;

import android.app.AlertDialog;

public class ScheduleDialogFragment extends DialogFragment {
    public Course scheduleItem;
    public TextView name, placeView, time;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Requires arguments carrying "index". With no arguments set, args is null and this line
        // throws.
        int index = args.getInt("index");
        scheduleItem = CourseRepository.get(getActivity()).getCourse(index);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_schedule_info, null);
        name = v.findViewById(R.id.schedule_info_name);
        placeView = v.findViewById(R.id.schedule_info_place);
        time = v.findViewById(R.id.schedule_info_time);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        builder.setTitle("课程信息");
        builder.setPositiveButton("确定", null);
        // The empty string is what distinguishes a free slot from a real course here.
        if (!scheduleItem.getName().equals("")) {
            name.setText(scheduleItem.getName());
            placeView.setText(scheduleItem.getPlace());
            time.setText(scheduleItem.getTime());
            builder.setNegativeButton("修改", editListener);
            builder.setNeutralButton("删除", new DeleteScheduleClickListener(this));
        } else {
            name.setText("空闲时间");
            placeView.setVisibility(View.GONE);
            time.setText(scheduleItem.getTime());
            builder.setNegativeButton("添加", editListener);
        }
        return builder.create();
    }

    public static void sendResult(ScheduleDialogFragment fragment, int resultCode, int needUpdate) {
        fragment.deliverResult(resultCode, needUpdate);
    }

    public final void deliverResult(int resultCode, int needUpdate) {
        // With no target fragment set, the result is dropped without notice.
        if (getTargetFragment() == null)
            return;
        Intent intent = new Intent();
        intent.putExtra("needUpdate", needUpdate);
        // Slot index is (day - 6) + number * 5; for example, day 7 with number 2 gives 1 + 10 =
        // 11.
        intent.putExtra("index", (scheduleItem.getDay() - 6) + scheduleItem.getNumber() * 5);
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
    }

    /**
     * Field initializers run during construction, before onCreateDialog, so both dialog branches
     * receive this same non-null listener.
     */
    public DialogInterface.OnClickListener editListener = new EditScheduleClickListener(this);
}
