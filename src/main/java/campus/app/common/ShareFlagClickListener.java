/*
 * Builds the flag sentence from MainActivity's static flagTime and flagFailCount at click time, so
 * it shows their values at that moment, and hands it to SharePlanClickListener.share.
 */
package campus.app.common;

import android.view.View;

import com.dorrator.xzkd.HomeFragment;
import com.dorrator.xzkd.MainActivity;

/**
 * Shares the flag figures as text.
 */
public class ShareFlagClickListener implements View.OnClickListener {
    public HomeFragment fragment;

    public ShareFlagClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SharePlanClickListener.share(fragment, "我坚持过" + MainActivity.flagTime + "分钟不玩手机，Flag倒下过"
                + MainActivity.flagFailCount + "次");
    }
}
