/*
 * Opens a ScheduleDialogFragment for the tapped course. The course number goes in as the "index"
 * argument, and the fragment in R.id.timetable_frameLayout becomes the target with request code 0.
 */
package app.common.core;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import com.dorrator.xzkd.R;
import com.dorrator.xzkd.ScheduleDialogFragment;
import com.dorrator.xzkd.ScheduleView;

/** Shows the tapped course's ScheduleDialogFragment, target the ScheduleFragment, code 0. */
public class CourseClickListener implements View.OnClickListener {
    public ScheduleView view;
    public Course course;

    public CourseClickListener(ScheduleView view, Course course) {
        this.view = view;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the context obtained for the view to be a FragmentActivity.
        FragmentManager fm = ((FragmentActivity) ScheduleView.getContextOf(view)).getSupportFragmentManager();
        ScheduleDialogFragment d = new ScheduleDialogFragment();
        d.setArguments(new Bundle());
        d.getArguments().putInt("index", course.getNumber());
        d.setTargetFragment(fm.findFragmentById(R.id.timetable_frameLayout), 0);
        d.show(fm, "course");
    }
}
