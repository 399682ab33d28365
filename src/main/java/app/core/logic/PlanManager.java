/*
 * Stores plans in one SQLite table and maps rows to Plan objects through the values and query
 * helpers, which must stay in step with the table's column order. get returns one shared helper
 * bound to the application context. refresh marks overdue in-progress plans unfinished, so counts
 * and lists read after it reflect the current time. add writes the generated row id back into the
 * plan.
 */
package app.core.logic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** The plans, kept in SQLite; one instance per application. */
public class PlanManager extends SQLiteOpenHelper {
    private static PlanManager instance;
    private final Context app;

    private PlanManager(Context app) {
        super(app, "plans.db", null, 1);
        this.app = app;
    }

    public static synchronized PlanManager get(Context ctx) {
        Context app = ctx.getApplicationContext();
        // Synchronized so that concurrent calls share one helper. A different application context
        // replaces the helper.
        if (instance == null || instance.app != app) instance = new PlanManager(app);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE plan (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, things TEXT,"
                + " start INTEGER, end_time INTEGER, state INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Plan> getPlans() {
        return query(null, null);
    }

    public Plan getPlan(int id) {
        List<Plan> found = query("id = ?", new String[]{String.valueOf(id)});
        // Returns null when no row has that id.
        return found.isEmpty() ? null : found.get(0);
    }

    public int countByState(int state) {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "plan", "state = ?",
                new String[]{String.valueOf(state)});
    }

    /** In-progress plans whose end has passed become unfinished. */
    public void refresh() {
        ContentValues values = new ContentValues();
        values.put("state", -1);
        // An end equal to now already counts as passed here. This matches DoneClickListener, which
        // marks a plan done only when its end is strictly later than now.
        getWritableDatabase().update("plan", values, "state = 0 AND end_time <= ?",
                new String[]{String.valueOf(System.currentTimeMillis())});
    }

    public void add(Plan plan) {
        // insert returns the new row id, or -1 if the insert fails, and that value becomes
        // plan.id.
        plan.id = (int) getWritableDatabase().insert("plan", null, values(plan));
    }

    public void update(Plan plan) {
        getWritableDatabase().update("plan", values(plan), "id = ?", new String[]{String.valueOf(plan.id)});
    }

    public void delete(int id) {
        getWritableDatabase().delete("plan", "id = ?", new String[]{String.valueOf(id)});
    }

    private static ContentValues values(Plan plan) {
        ContentValues values = new ContentValues();
        values.put("title", plan.title);
        values.put("things", plan.things);
        values.put("start", plan.start);
        values.put("end_time", plan.end);
        values.put("state", plan.state);
        return values;
    }

    private List<Plan> query(String where, String[] args) {
        List<Plan> plans = new ArrayList<>();
        // A null column list returns all columns in table order, which indices 0 to 5 below rely
        // on. Rows come back ordered by id.
        Cursor c = getReadableDatabase().query("plan", null, where, args, null, null, "id");
        while (c.moveToNext()) {
            Plan plan = new Plan();
            plan.id = c.getInt(0);
            plan.title = c.getString(1);
            plan.things = c.getString(2);
            plan.start = c.getLong(3);
            plan.end = c.getLong(4);
            plan.state = c.getInt(5);
            plans.add(plan);
        }
        c.close();
        return plans;
    }
}
