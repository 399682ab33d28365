/*
 * Exercises the plan list under Robolectric. Plans are put straight into the PlanManager with add,
 * and start then builds a PlanActivity whose PlanFragment list, counters and dialogs are checked.
 * add sets the end relative to now, so a negative offset makes a plan already overdue. Rows exist
 * only after the decor view is measured and laid out, and dialogs only after the main looper
 * idles, which is why row and dialog do both first. As the tests show, state 1 is done, 0 is in
 * progress and -1 is timed out.
 */
package app.core.logic;

import static android.content.DialogInterface.*;
import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.dorrator.xzkd.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PlanTest {
    private PlanActivity activity;
    private PlanFragment fragment;

    private static PlanManager manager() {
        return PlanManager.get(RuntimeEnvironment.getApplication());
    }

    private static Plan add(String title, long end, int state) {
        Plan p = new Plan();
        p.title = title;
        p.end = System.currentTimeMillis() + end;
        p.state = state;
        manager().add(p);
        return p;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start() {
        activity = Robolectric.buildActivity(PlanActivity.class).setup().get();
        fragment = (PlanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.list_frame);
    }

    private View row(int i) {
        idle();
        View d = activity.getWindow().getDecorView();
        d.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        d.layout(0, 0, 1080, 1920);
        return fragment.planList.getChildAt(i);
    }

    private AlertDialog dialog() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private AlertDialog open() {
        row(0).performClick();
        return dialog();
    }

    private static void click(AlertDialog d, int button) {
        d.getButton(button).performClick();
        idle();
    }

    private String counts() {
        return fragment.countsView.getText().toString();
    }

    @Test
    public void listCountsColourReload() {
        // A is done and B is running. C is still in progress but overdue, and it counts as
        // unfinished.
        add("A", -1000, 1);
        add("B", 60000, 0);
        add("C", -1000, 0);
        start();
        assertEquals("已完成 1   进行中 1   未完成 1", counts());
        TextView t = row(2).findViewById(R.id.plan_title);
        // Row 2 is C, drawn in the undone colour.
        assertEquals(activity.getColor(R.color.plan_undone), t.getCurrentTextColor());
        add("D", 60000, 0);
        // D was saved after the list loaded, and the refresh menu item picks it up.
        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        assertEquals("计划已刷新", ShadowToast.getTextOfLatestToast());
        assertTrue(counts().contains("进行中 2"));
        add("E", 60000, 0);
        new RefreshListener(fragment).onRefresh(fragment.refreshLayout);
        assertTrue(counts().contains("进行中 3"));
        // Detaching and reattaching rebuilds the fragment's view, which must still hold all five
        // plans.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertNotNull(row(4));
    }

    @Test
    public void newPlan() {
        start();
        int[] ids = {R.id.plan_set_title, R.id.plan_set_day, R.id.plan_set_hour, R.id.plan_set_minute};
        // Each row gives title, days, hours and minutes. The first two rows lack minutes and must
        // be refused, and the third is 1 day, 2 hours and 3 minutes.
        for (String[] c : new String[][]{{"", "1", "", ""}, {"T", "", "0", ""}, {"T", "1", "2", "3"}}) {
            shadowOf(activity).clickMenuItem(R.id.menu_new);
            AlertDialog d = dialog();
            for (int i = 0; i < 4; i++) ((EditText) d.findViewById(ids[i])).setText(c[i]);
            click(d, BUTTON_POSITIVE);
            if (c[3].isEmpty()) {
                assertEquals("信息不完整,无法新建计划", ShadowToast.getTextOfLatestToast());
                assertTrue(manager().getPlans().isEmpty());
            }
        }
        Plan p = fragment.plans.get(0);
        assertEquals("T", p.getTitle());
        // The duration is (1440 + 120 + 3) = 1563 minutes, times 60000 ms.
        assertEquals((1440 + 120 + 3) * 60000L, p.end - p.start);
    }

    @Test
    public void doneThenShare() {
        Plan p = add("Run", 3600000, 0);
        start();
        // Neutral on the info dialog marks the plan done, and then a share dialog appears. Its
        // positive button starts a chooser wrapping the text intent.
        click(open(), BUTTON_NEUTRAL);
        assertEquals(1, manager().getPlan(p.id).getState());
        click(dialog(), BUTTON_POSITIVE);
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("Run"));
    }

    @Test
    public void timeout() {
        Plan late = add("Late", 60000, 0);
        start();
        AlertDialog d = open();
        ((PlanDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("info")).plan.end = 0;
        // The dialog's plan end was just set to 0, so the plan is overdue when neutral is pressed.
        click(d, BUTTON_NEUTRAL);
        assertEquals("已超时", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, manager().getPlan(late.id).getState());
    }

    @Test
    public void deleteBehindPassword() {
        Plan p = add("X", 3600000, 0);
        start();
        AlertDialog d = open();
        // Without a password the delete button is hidden.
        assertEquals(View.GONE, d.getButton(BUTTON_NEGATIVE).getVisibility());
        d.dismiss();
        MainActivity.password = "ADMIN_PASSWORD_PLACEHOLDER";
        d = open();
        // The password is cleared before the click, which still deletes, so the button's state is
        // fixed when the dialog is built. Clearing it also keeps the static from carrying into
        // other tests.
        MainActivity.password = "";
        click(d, BUTTON_NEGATIVE);
        assertNull(manager().getPlan(p.id));
        assertEquals(0, fragment.plans.size());
    }
}
