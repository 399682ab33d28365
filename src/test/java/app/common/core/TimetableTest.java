/*
 * Drives the timetable screen under Robolectric. Each test builds a ScheduleActivity, takes its
 * ScheduleFragment and the CourseRepository, acts through menus, dialogs and day-column cells,
 * then checks both the repository and the drawn views. Dialog and menu work is posted to the main
 * looper, so every action is followed by idle before anything is read. MainActivity.weekNumber is
 * static and feeds the week filter and current-course lookups, so tests set it before querying.
 */
package app.common.core;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import com.dorrator.xzkd.*;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimetableTest {
    ScheduleActivity a = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
    ScheduleFragment f = (ScheduleFragment) a.getSupportFragmentManager().findFragmentById(R.id.timetable_frameLayout);
    CourseRepository r = CourseRepository.get(a);

    /**
     * Saves a one-period course, since start and end are equal. weeks is the week rule, which
     * showAllAndWeekFilter shows to be 1 for odd weeks, 2 for even weeks and 0 for every week.
     */
    void add(String name, int day, int start, int weeks) {
        Course c = new Course();
        c.name = name;
        c.day = day;
        c.start = c.end = start;
        c.weeks = weeks;
        r.save(c);
    }

    String names(boolean all) {
        return r.getCourses(all).stream().map(Course::getName).toList().toString();
    }

    /**
     * Inflates the options menu into a throwaway popup menu so a real item can be selected, then
     * reports the item's checked state after posted work has run.
     */
    boolean select(int id) {
        Menu m = new PopupMenu(a, f.scheduleView).getMenu();
        f.onCreateOptionsMenu(m, a.getMenuInflater());
        f.onOptionsItemSelected(m.findItem(id));
        idle();
        return m.findItem(id).isChecked();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    AlertDialog click(View v) {
        v.performClick();
        idle();
        return getLatestAlertDialog();
    }

    View cell(int day, int i) {
        return f.scheduleView.dayColumns[day].getChildAt(i);
    }

    String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void headerAndHelp() {
        assertTrue(text(a.findViewById(R.id.textViewDate)).startsWith("第" + MainActivity.weekNumber + "周"));
        assertEquals("课表帮助", shadowOf(click(a.findViewById(R.id.timetable_help))).getTitle());
    }

    @Test
    public void addFromMenu() {
        select(R.id.add_schedule);
        AlertDialog d = getLatestAlertDialog();
        Spinner end = d.findViewById(R.id.schedule_end_set);
        ((Spinner) d.findViewById(R.id.schedule_start_set)).setSelection(2);
        idle();
        // Start index 2 is period 3, so the end spinner is rebuilt to begin there: 11 entries, the
        // first being period 3.
        assertEquals("11 第3节", end.getCount() + " " + end.getItemAtPosition(0));
        end.setSelection(1);
        ((Spinner) d.findViewById(R.id.schedule_day_set)).setSelection(1);
        ((CheckBox) d.findViewById(R.id.checkBox1)).setChecked(true);
        ((EditText) d.findViewById(R.id.schedule_name_set)).setText("物理");
        click(d.getButton(BUTTON_POSITIVE));
        assertEquals("物理 星期二 第3-4节 单周", r.getCourses(true).get(0).toString("N C T c"));
        assertEquals("物理\n单周\n", text(cell(2, 1)));
        // A two-period course gets layout weight 2.
        assertEquals(2, ((LinearLayout.LayoutParams) cell(2, 1).getLayoutParams()).weight, 0);

        select(R.id.add_schedule);
        click(getLatestAlertDialog().getButton(BUTTON_POSITIVE));
        // An empty name is rejected with a toast, and the repository still holds only the first
        // course.
        assertEquals("课程名不能为空 [物理]", ShadowToast.getTextOfLatestToast() + " " + names(true));
    }

    @Test
    public void showAllAndWeekFilter() {
        add("单", 1, 1, 1);
        add("双", 1, 2, 2);
        add("每", 1, 3, 0);
        MainActivity.weekNumber = 3;
        // Reading the setting back with a default of true shows that false was actually stored.
        assertFalse(select(R.id.get_all_schedule));
        assertFalse(a.getSharedPreferences("settings", 0).getBoolean("preference_show_all_schedules", true));
        assertEquals("", text(cell(1, 1)));
        assertEquals("[单, 每]", names(false));
        MainActivity.weekNumber = 4;
        assertEquals("[双, 每]", names(false));
    }

    @Test
    public void tapEditDelete() {
        add("化学", 3, 2, 0);
        // add bypasses the fragment, so the fragment must redraw before the course cell exists.
        f.refreshSchedule();
        AlertDialog d = click(cell(3, 1));
        assertEquals("星期三 第2-2节 每周", text(d.findViewById(R.id.schedule_info_time)));
        d = click(d.getButton(BUTTON_NEGATIVE));
        ((EditText) d.findViewById(R.id.schedule_name_set)).setText("生物");
        click(d.getButton(BUTTON_POSITIVE));
        assertEquals("生物\n每周\n", text(cell(3, 1)));

        // Neutral on a new info dialog deletes the course, after which the Wednesday column has no
        // children.
        click(click(cell(3, 1)).getButton(BUTTON_NEUTRAL));
        assertEquals("[] null", names(true) + " " + cell(3, 0));
    }

    @Test
    public void orderAndCurrent() {
        MainActivity.weekNumber = 1;
        assertNull(r.getCurrentCourse());
        // Maps Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7: Monday gives (2+5)%7+1 = 1,
        // and Sunday gives (1+5)%7+1 = 7.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        add("双", today, 2, 2);
        assertEquals("双", r.getCurrentCourse().getName()); // none left in odd week 1: even week 2's first
        add("C", 7, 4, 0);
        add("B", today, 3, 0);
        add("", today, 1, 0);
        // Courses come ordered by day and then period, so today's courses come before day 7 even
        // though C was added earlier.
        assertEquals("[, 双, B, C] B", names(true) + " " + r.getCurrentCourse().getName());
        View home = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.textView_mySchedule);
        assertEquals(r.getCurrentCourse().toString(), text(home));
        MainActivity.weekNumber = 0;
        // Re-running the application's onCreate with the week cleared recomputes it as whole weeks
        // since a fixed start date, plus one.
        a.getApplication().onCreate();
        assertEquals(ChronoUnit.WEEKS.between(LocalDate.of(2019, 9, 2), LocalDate.now()) + 1, MainActivity.weekNumber);
    }
}
