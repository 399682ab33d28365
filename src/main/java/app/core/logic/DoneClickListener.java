/*
 * Finishes the plan shown in a PlanDialogFragment, saves it through PlanManager, and reports the
 * outcome as the code passed to sendResult.
 */
package app.core.logic;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorrator.xzkd.PlanDialogFragment;

/** Marks the shown plan done, or unfinished if its end has passed meanwhile. */
public class DoneClickListener implements DialogInterface.OnClickListener {
    private final PlanDialogFragment fragment;

    public DoneClickListener(PlanDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Plan plan = fragment.plan;
        // An end strictly after now gives done (1) and code 100. An end at or before now gives
        // unfinished (-1) and code -1.
        plan.state = plan.end > System.currentTimeMillis() ? 1 : -1;
        PlanManager.get(fragment.getActivity()).update(plan);
        PlanDialogFragment.sendResult(fragment, Activity.RESULT_OK, plan.state == 1 ? 100 : -1);
    }
}
