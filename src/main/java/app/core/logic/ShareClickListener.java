/*
 * Builds a plain-text ACTION_SEND from the "title" extra of the intent it was given and starts it
 * through a chooser from the fragment, so the user picks the receiving app every time.
 */
package app.core.logic;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrator.xzkd.PlanFragment;

/** Shares the finished plan's title as text. */
public class ShareClickListener implements DialogInterface.OnClickListener {
    private final PlanFragment fragment;
    private final Intent data;

    public ShareClickListener(PlanFragment fragment, Intent data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "我完成了计划：" + data.getStringExtra("title"));
        fragment.startActivity(Intent.createChooser(send, "分享"));
    }
}
