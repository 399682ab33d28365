/*
 * Pull-to-refresh callback for the home page: it calls HomeFragment.reloadData and closes the
 * spinner as soon as that call returns.
 */
package campus.app.common;

import com.dorrator.xzkd.HomeFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull to refresh reloads the home page.
 */
public class HomeRefreshListener implements OnRefreshListener {
    public HomeFragment fragment;

    public HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        fragment.reloadData();
        layout.finishRefresh();
    }
}
