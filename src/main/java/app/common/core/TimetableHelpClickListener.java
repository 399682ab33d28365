/*
 * Shows a dialog titled 课表帮助 that explains the menu's add and show-all items and says tapping a
 * course allows editing or deleting it. Its only button dismisses the dialog.
 */
package app.common.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/** The help button: tells how the timetable is used. */
public class TimetableHelpClickListener implements View.OnClickListener {
    public Activity activity;

    public TimetableHelpClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setTitle("课表帮助")
                .setMessage("菜单“添加”新建课程；“显示全部”切换全部与本周课程；点击课程可修改、删除。")
                .setPositiveButton("知道了", null).show();
    }
}
