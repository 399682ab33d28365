/*
 * Deletes the course shown by the ScheduleDialogFragment, matched by its number, then passes
 * RESULT_OK with code 1 to ScheduleDialogFragment.sendResult.
 */
package app.common.core;

import android.app.Activity;
import android.content.DialogInterface;
import com.dorrator.xzkd.ScheduleDialogFragment;

/** Deletes the shown course and sends 1. */
public class DeleteScheduleClickListener implements DialogInterface.OnClickListener {
    public ScheduleDialogFragment fragment;

    public DeleteScheduleClickListener(ScheduleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CourseRepository.get(fragment.getActivity()).delete(fragment.scheduleItem);
        ScheduleDialogFragment.sendResult(fragment, Activity.RESULT_OK, 1);
    }
}
