/*
 * The count is fixed when the listener is built, so a changed plan count needs a new listener. The
 * static share method sends any text through a chooser and is also used by ShareFlagClickListener.
 */
package campus.app.common;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorrator.xzkd.HomeFragment;

/**
 * Shares the count of plans in progress as text.
 */
public class SharePlanClickListener implements View.OnClickListener {
    public HomeFragment fragment;
    public int count;

    public SharePlanClickListener(HomeFragment fragment, int count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        share(fragment, "我有" + count + "个计划正在进行中");
    }

    public static void share(Fragment fragment, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        fragment.startActivity(Intent.createChooser(intent, "分享"));
    }
}
