/*
 * Handles the OK button of the course form. An empty course name only shows a toast. Otherwise the
 * widget values are copied into a Course, saved through CourseRepository, and the ScheduleFragment
 * is refreshed. The widgets come from the constructor, or a subclass assigns them before the click
 * can happen.
 */
package app.common.core;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;
import com.dorrator.xzkd.ScheduleFragment;

/** OK of the course form: saves a new course (or {@link #course}) and refreshes. */
public class AddScheduleClickListener implements DialogInterface.OnClickListener {
    public ScheduleFragment fragment;
    public EditText name, place;
    public Spinner start, day, end;
    public CheckBox odd, even;
    /**
     * When null, a new Course with number 0 is built and saved as a new row. When set, that course
     * is edited and its row is replaced.
     */
    public Course course;

    public AddScheduleClickListener(ScheduleFragment f, EditText name, Spinner start, CheckBox odd,
                                    CheckBox even, Spinner day, Spinner end, EditText place) {
        fragment = f;
        this.name = name;
        this.start = start;
        this.odd = odd;
        this.even = even;
        this.day = day;
        this.end = end;
        this.place = place;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (name.length() == 0) {
            Toast.makeText(name.getContext(), "课程名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Course c = course == null ? new Course() : course;
        c.name = name.getText().toString();
        c.place = place.getText().toString();
        c.day = day.getSelectedItemPosition() + 1;
        c.start = start.getSelectedItemPosition() + 1;
        // The end spinner lists periods from the chosen start onward, so its position is an
        // offset. Start position 2 gives start 3, and end position 1 then gives end 4.
        c.end = c.start + end.getSelectedItemPosition();
        // If both boxes are checked or both are unchecked, weeks is 0 (every week). Only odd gives
        // 1, and only even gives 2.
        c.weeks = odd.isChecked() == even.isChecked() ? 0 : odd.isChecked() ? 1 : 2;
        CourseRepository.get(name.getContext()).save(c);
        ScheduleFragment.refresh(fragment);
    }
}
