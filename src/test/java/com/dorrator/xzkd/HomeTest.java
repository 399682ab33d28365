/*
 * Tests the home page fragment of MainActivity: the looping ad banner, pull-to-refresh, the plan
 * and timetable lines, and the flag countdown. home finds the HomeFragment among the activity's
 * fragments. idle advances the main looper's clock by whole seconds so timed posts run, such as
 * the banner's auto-advance. next and shared read the intents the page started. tapWord lays the
 * window out and sends a real touch at the label's centre, so it checks that a tap on the label
 * starts the share.
 */
package com.dorrator.xzkd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.logic.Plan;
import app.core.logic.PlanManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity a = c.get();
    HomeFragment f = home();

    HomeFragment home() {
        for (Fragment x : a.getSupportFragmentManager().getFragments())
            if (x instanceof HomeFragment) return (HomeFragment) x;
        // Returns null when no HomeFragment is attached.
        return null;
    }

    void idle(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    String shared() {
        // Shares go through a chooser, so the text sits inside its EXTRA_INTENT.
        return next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    void layOut() {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
    }

    /** Taps the share button where its word is shown. */
    void tapWord(View button) {
        layOut();
        ViewGroup frame = (ViewGroup) button.getParent();
        TextView word = (TextView) frame.getChildAt(1);
        assertEquals("分享", word.getText().toString());
        assertTrue(word.isShown());
        float x = word.getLeft() + word.getWidth() / 2f, y = word.getTop() + word.getHeight() / 2f;
        // The point must lie before the button's right and bottom edges, both measured in the
        // frame's coordinates.
        assertTrue(x < button.getRight() && y < button.getBottom());
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adBannerLoopsAdvancesAndOpens() {
        int n = MyApplication.adList.size();
        assertEquals(1, f.adPager.getCurrentItem());
        // The pager has one extra page at each end for wrapping: n ads give n + 2 pages, and it
        // starts on page 1, the first ad.
        assertEquals(n + 2, f.adPager.getAdapter().getCount());
        f.adPager.setCurrentItem(0);
        // Landing on the leading extra page jumps to page n, the last real ad.
        assertEquals(n, f.adPager.getCurrentItem());
        // Inactive indicators get a grey filter, so the first indicator differs from the current
        // last one.
        assertEquals(new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) f.adIndicatorLayout.getChildAt(0)).getColorFilter());
        assertNotEquals(((ImageView) f.adIndicatorLayout.getChildAt(0)).getColorFilter(),
                ((ImageView) f.adIndicatorLayout.getChildAt(n - 1)).getColorFilter());
        f.adPager.setCurrentItem(n + 1);
        // The trailing extra page wraps to position 1.
        assertEquals(1, f.adCurrentPosition);
        idle(3);
        assertEquals(2, f.adPager.getCurrentItem());
        c.pause().resume();
        // One second after resuming is not enough for the banner to advance again.
        idle(1);
        assertEquals(2, f.adPager.getCurrentItem());

        layOut();
        // Page 2 shows ad index 1, whose link is sent as the url extra.
        AdFragment ad = (AdFragment) ((HomeFragment.AdPagerAdapter) f.adPager.getAdapter()).list.get(2);
        ad.getView().findViewById(R.id.ad_layout).performClick();
        assertEquals(MyApplication.adList.get(1).getLink(), next().getStringExtra("url"));
    }

    @Test
    public void refreshReloadsAndSharesFlag() {
        a.getSharedPreferences("settings", 0).edit().putInt("preference_flag_time", 25).apply();
        PlanManager.get(a).add(new Plan()); // in progress, ended long ago
        ((SmartRefreshLayout) f.view.findViewById(R.id.refresh)).autoRefresh();
        // Three seconds lets the refresh reload the flag time and the plans.
        idle(3);
        assertTrue(f.flagText.getText().toString().contains("25"));
        tapWord(f.shareFlagButton);
        assertTrue(shared().contains("25"));
        tapWord(f.sharePlanButton);
        // The plan that ended long ago is not counted.
        assertTrue(shared().contains("0个计划"));
    }

    @Test
    public void linesOpenPlanAndTimetable() {
        f.planText.performClick();
        assertEquals(PlanActivity.class.getName(), next().getComponent().getClassName());
        f.scheduleText.performClick();
        assertEquals(ScheduleActivity.class.getName(), next().getComponent().getClassName());
    }

    Intent flag(String minutes) {
        f.flagText.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(d).getView()).setText(minutes);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // Returns null when no activity was started, as with an empty entry.
        return next();
    }

    @Test
    public void flagCountsDown() {
        assertNull(flag(""));
        assertEquals("请输入分钟数", ShadowToast.getTextOfLatestToast());
        // Finishing the two-minute countdown early counts as one fall.
        Robolectric.buildActivity(FlagActivity.class, flag("2")).setup().get().finish();
        FlagActivity done = Robolectric.buildActivity(FlagActivity.class, flag("1")).setup().get();
        // 61 seconds lets the one-minute countdown end and finish the activity itself.
        idle(61);
        assertTrue(done.isFinishing());
        c.pause().resume();
        assertEquals("坚持过1分钟不玩手机\nFlag倒下过1次", f.flagText.getText().toString());
    }
}
