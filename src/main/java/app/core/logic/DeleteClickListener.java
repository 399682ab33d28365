/*
 * Deletes the plan shown in the PlanDialogFragment by its id through PlanManager, then passes
 * RESULT_OK with code 1 to PlanDialogFragment.sendResult.
 */
package app.core.logic;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorrator.xzkd.PlanDialogFragment;

/** Deletes the shown plan. */
public class DeleteClickListener implements DialogInterface.OnClickListener {
    private final PlanDialogFragment fragment;

    public DeleteClickListener(PlanDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlanManager.get(fragment.getActivity()).delete(fragment.plan.getID());
        PlanDialogFragment.sendResult(fragment, Activity.RESULT_OK, 1);
    }
}
