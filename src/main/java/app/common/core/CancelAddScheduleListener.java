/*
 * Dismisses the dialog whose button it handles. The fragment passed to the constructor is not
 * stored.
 */
package app.common.core;

import android.content.DialogInterface;
import com.dorrator.xzkd.ScheduleFragment;

/** Cancel of the add-course dialog: closes it. */
public class CancelAddScheduleListener implements DialogInterface.OnClickListener {
    public CancelAddScheduleListener(ScheduleFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
