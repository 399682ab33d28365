/*
 * One object serves two buttons. A non-positive button of the course dialog builds an edit form
 * prefilled from the shown course. The form's positive button is wired to this same listener: it
 * saves through the superclass and then passes RESULT_OK with code 1 on. The inherited fields
 * start null and are filled only by the form-building branch, so that branch must run before any
 * save.
 */
package app.common.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import com.dorrator.xzkd.R;
import com.dorrator.xzkd.ScheduleDialogFragment;
import com.dorrator.xzkd.ScheduleFragment;

/** 修改/添加: the course form filled with the shown slot; its OK saves and sends 1. */
public class EditScheduleClickListener extends AddScheduleClickListener {
    public ScheduleDialogFragment shown;

    public EditScheduleClickListener(ScheduleDialogFragment f) {
        super(null, null, null, null, null, null, null, null);
        shown = f;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // Because the form's OK button uses this listener too, the button that opens the form must
        // not be BUTTON_POSITIVE.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            super.onClick(d, which);
            ScheduleDialogFragment.sendResult(shown, Activity.RESULT_OK, 1);
            return;
        }
        Activity a = shown.getActivity();
        // Setting course makes the superclass update this row instead of inserting a new one.
        Course c = course = shown.scheduleItem;
        fragment = (ScheduleFragment) shown.getTargetFragment();
        View v = View.inflate(a, R.layout.layout_schedule_set, null);
        name = v.findViewById(R.id.schedule_name_set);
        place = v.findViewById(R.id.schedule_place_set);
        odd = v.findViewById(R.id.checkBox1);
        even = v.findViewById(R.id.checkBox2);
        day = v.findViewById(R.id.schedule_day_set);
        start = v.findViewById(R.id.schedule_start_set);
        end = v.findViewById(R.id.schedule_end_set);
        name.setText(c.name);
        place.setText(c.place);
        odd.setChecked(c.weeks == 1);
        even.setChecked(c.weeks == 2);
        day.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_spinner_item, Course.DAYS));
        day.setSelection(c.day - 1);
        StartTimeSelectedListener.fill(start, 1);
        start.setSelection(c.start - 1);
        // The end spinner starts at the course's start period, so its position is end - start. For
        // start 3 and end 4, position 1 is selected.
        StartTimeSelectedListener.fill(end, c.start);
        end.setSelection(c.end - c.start);
        // Attached after the selections are made. When it fires, fill keeps the same end label
        // selected as long as it still lies at or after the new start.
        start.setOnItemSelectedListener(new StartTimeSelectedListener(fragment, end));
        new AlertDialog.Builder(a).setView(v).setTitle("修改课程")
                .setPositiveButton("确定", this).setNegativeButton("取消", null).show();
    }
}
