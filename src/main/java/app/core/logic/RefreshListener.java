/*
 * Ties the pull-to-refresh gesture to the plan list. It passes the held fragment to
 * PlanFragment.refreshPlans and closes the spinner as soon as that call returns.
 */
package app.core.logic;

import com.dorrator.xzkd.PlanFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** Pull to refresh reloads the plans. */
public class RefreshListener implements OnRefreshListener {
    private final PlanFragment fragment;

    public RefreshListener(PlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        PlanFragment.refreshPlans(fragment);
        layout.finishRefresh();
    }
}
