/*
 * Robolectric tests that drive MainActivity through real clicks and check the resulting
 * preferences and views. Each test instance builds a fresh activity and reads its "settings"
 * preferences. idle drains the main looper and forces a 1080x1920 layout, so dialogs appear and
 * list rows exist before assertions. settings opens the name dialog, checks the prefilled name,
 * enters a name and fixed id, then presses the given button. messages compares list rows with
 * MessageManager's messages, opens one and follows its intent into MsgActivity.
 */
package com.dorrator.xzkd;

import static org.junit.Assert.*;
import static android.app.AlertDialog.*;
import static org.robolectric.Shadows.shadowOf;
import static android.view.View.MeasureSpec.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import campus.app.common.AppMessage;
import campus.app.common.MessageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsMessagesTest {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SharedPreferences prefs = main.getSharedPreferences("settings", 0);

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        View d = main.getWindow().getDecorView();
        // Without an explicit measure and layout the RecyclerView attaches no rows, so getChildAt
        // would return null.
        d.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        d.layout(0, 0, 1080, 1920);
    }

    private void settings(String shown, String name, int button) {
        main.nameText.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Before any login the name field shows the logged-out prompt; afterwards it shows the
        // stored name.
        assertEquals(shown, text(dialog.getWindow().getDecorView(), R.id.student_name_set));
        ((TextView) dialog.findViewById(R.id.student_name_set)).setText(name);
        ((TextView) dialog.findViewById(R.id.student_id_set)).setText("PB01");
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void confirmCancel() {
        settings("请登录", "张三", BUTTON_POSITIVE);
        // Joining stored name, stored id and shown name checks all three in one assertion.
        assertEquals("张三PB01张三", prefs.getString("preference_stu_name", null)
                + prefs.getString("preference_stu_id", "") + main.nameText.getText());

        // Negative discards the edit, so both the stored and the shown name keep the earlier
        // value.
        settings("张三", "李四", BUTTON_NEGATIVE);
        assertEquals("张三张三", prefs.getString("preference_stu_name", null) + main.nameText.getText());
    }

    @Test
    public void logout() {
        // Setting an extra key shows that neutral clears every preference, not only name and id.
        prefs.edit().putBoolean("preference_autologin", true).apply();
        settings("请登录", "张三", BUTTON_POSITIVE);
        settings("张三", "", BUTTON_NEUTRAL);
        assertEquals("请登录", "" + main.nameText.getText());
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void messages() {
        idle();
        List<AppMessage> ms = MessageManager.get(main).getMessages();
        // All messages start unread, so the badge equals the full count.
        assertEquals("" + ms.size(), "" + main.badgeText.getText());
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(1);
        idle();
        RecyclerView list = main.findViewById(R.id.msg_recycler_view);
        int more = 0;
        // getChildAt only sees attached rows, so every row must fit in the 1920-pixel height.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getChildAt(i);
            AppMessage n = ms.get(i);
            assertEquals(n.getTitle() + n.getTime() + n.getSummary(),
                    text(row, R.id.msg_title) + text(row, R.id.msg_time)
                    + text(row, R.id.msg_message));
            // The more marker shows exactly when the summary is shorter than the message; the
            // later check requires both kinds to exist.
            boolean s = n.getSummary().length() < n.getMessage().length();
            more += s ? 1 : 0;
            assertEquals(s, row.findViewById(R.id.msg_more).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, row.findViewById(R.id.msg_new).getVisibility());
        }
        assertTrue(more > 0 && more < ms.size());

        AppMessage m = ms.get(1);
        list.getChildAt(1).performClick();
        idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        // Appending the expected id 1 checks component and msg_id extra together.
        assertEquals(MsgActivity.class.getName() + 1, started.getComponent().getClassName() + started.getIntExtra("msg_id", 0));
        assertTrue(m.isRead(main));
        // Opening a message marks it read, so the badge drops by one and its new marker hides.
        assertEquals("" + (ms.size() - 1), "" + main.badgeText.getText());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.msg_new).getVisibility());

        // The detail screen, built from the captured intent, shows the full message rather than
        // the summary.
        View v = Robolectric.buildActivity(MsgActivity.class, started).setup().get().getWindow().getDecorView();
        assertEquals(m.getTitle() + m.getMessage(),
                text(v, R.id.msg_view_title) + text(v, R.id.msg_view_text));
    }

    private static String text(View v, int id) {
        return "" + ((TextView) v.findViewById(id)).getText();
    }
}
