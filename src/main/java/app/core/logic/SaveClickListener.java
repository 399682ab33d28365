/*
 * Turns the plan dialog's fields into a timed plan. It sums the three duration fields into
 * minutes, checks the title and the duration, stores the plan through PlanManager and reports the
 * outcome code to PlanSetDialogFragment.sendResult.
 */
package app.core.logic;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorrator.xzkd.PlanSetDialogFragment;

/** Saves a new plan from the dialog's title, things and day/hour/minute duration, starting now. */
public class SaveClickListener implements DialogInterface.OnClickListener {
    /**
     * Minutes per day, hour and minute, in the order of dayHourMinuteFields; for example, 1, 2 and
     * 30 give 1440 + 120 + 30 = 1590 minutes.
     */
    private static final long[] MINUTES = {24 * 60, 60, 1};
    private final PlanSetDialogFragment fragment;

    public SaveClickListener(PlanSetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        long minutes = 0;
        for (int i = 0; i < 3; i++) {
            String text = fragment.dayHourMinuteFields[i].getText().toString().trim();
            if (!text.isEmpty()) minutes += Long.parseLong(text) * MINUTES[i];
        }
        Plan plan = fragment.plan;
        // The title is written into the fragment's plan before the check, so a rejected save still
        // leaves it changed; a rejection sends -2 and a success sends 1.
        plan.title = fragment.title.getText().toString().trim();
        if (plan.title.isEmpty() || minutes <= 0) {
            PlanSetDialogFragment.sendResult(fragment, Activity.RESULT_OK, -2);
            return;
        }
        plan.things = fragment.things.getText().toString();
        plan.start = System.currentTimeMillis();
        plan.end = plan.start + minutes * 60000;
        PlanManager.get(fragment.getActivity()).add(plan);
        PlanSetDialogFragment.sendResult(fragment, Activity.RESULT_OK, 1);
    }
}
