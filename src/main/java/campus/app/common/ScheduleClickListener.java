/*
 * Starts ScheduleActivity from the home fragment with an explicit intent that carries no extras.
 */
package campus.app.common;

import android.content.Intent;
import android.view.View;

import com.dorrator.xzkd.HomeFragment;
import com.dorrator.xzkd.ScheduleActivity;

/**
 * Opens the timetable.
 */
public class ScheduleClickListener implements View.OnClickListener {
    public HomeFragment fragment;

    public ScheduleClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), ScheduleActivity.class));
    }
}
