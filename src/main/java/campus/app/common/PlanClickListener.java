/*
 * Starts PlanActivity from the home fragment with an explicit intent that carries no extras.
 */
package campus.app.common;

import android.content.Intent;
import android.view.View;

import com.dorrator.xzkd.HomeFragment;
import com.dorrator.xzkd.PlanActivity;

/**
 * Opens the plan screen.
 */
public class PlanClickListener implements View.OnClickListener {
    public HomeFragment fragment;

    public PlanClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), PlanActivity.class));
    }
}
