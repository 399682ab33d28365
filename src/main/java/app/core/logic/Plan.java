/*
 * Holds one plan's fields and formats its times and state for display.
 */
package app.core.logic;

import com.dorrator.xzkd.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A plan with its time span; state 1 done, 0 in progress, -1 unfinished. */
public class Plan {
    public int id, state;
    public String title = "", things = "";
    public long start, end;

    public int getID() { return id; }
    public String getTitle() { return title; }
    public String getTitleText() { return title; }
    public String getThingsText() { return things; }
    public String getStartTimeText() { return format(start); }
    public String getEndTimeText() { return format(end); }
    public long getEndMillis() { return end; }
    public int getState() { return state; }

    public int getColor() {
        // Returns a colour resource id, not a colour value. Any state other than 1 or 0 uses
        // plan_undone.
        return state == 1 ? R.color.plan_done : state == 0 ? R.color.plan_doing : R.color.plan_undone;
    }

    private static String format(long millis) {
        // Formats as year-month-day hour:minute in the default time zone, creating a new formatter
        // on each call.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
