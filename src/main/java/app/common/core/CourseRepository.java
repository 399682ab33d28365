/*
 * Stores courses in one SQLite table and turns rows back into Course objects. Every read goes
 * through query, which sorts by day and then start period. getCourses returns all rows or only
 * those of the week number held in MainActivity, and getCurrentCourse builds on it to find the
 * next slot. Writes use the course number as the row id, with 0 meaning a new row.
 */
package app.common.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.dorrator.xzkd.MainActivity;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The courses, kept in SQLite. */
public class CourseRepository extends SQLiteOpenHelper {
    private static CourseRepository instance;
    private static Context app;

    private CourseRepository(Context ctx) {
        super(ctx, "courses.db", null, 1);
    }

    public static CourseRepository get(Context ctx) {
        // Builds a new helper whenever a different application context is passed. It always keeps
        // the application context, never the caller's own context.
        if (app != ctx.getApplicationContext()) instance = new CourseRepository(app = ctx.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE course (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, place TEXT,"
                + " day INTEGER, start INTEGER, finish INTEGER, weeks INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int o, int n) {}

    public List<Course> getCourses(boolean all) {
        return all ? query("") : ofWeek(MainActivity.weekNumber);
    }

    private List<Course> ofWeek(long week) {
        // Odd weeks drop even-only rows, even weeks drop odd-only rows, and every-week rows (0)
        // stay. For week 3, 3 % 2 == 1, so rows with weeks 2 are left out.
        return query("WHERE weeks != ?", week % 2 == 1 ? "2" : "1");
    }

    public Course getCourse(int index) {
        // The index must be an existing _id, because an empty result makes get(0) throw.
        return query("WHERE _id = ?", "" + index).get(0);
    }

    /** The first course of this week from today on, else the first of next week, or null. */
    public Course getCurrentCourse() {
        // Maps Calendar's Sunday=1..Saturday=7 onto Monday=1..Sunday=7. Monday (2) gives (7 % 7) +
        // 1 = 1, and Sunday (1) gives (6 % 7) + 1 = 7.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // Only the day is compared, not the periods, so any named course later this week,
        // including earlier today, qualifies. Rows with empty names are free time and are skipped.
        for (Course c : getCourses(false))
            if (c.day >= today && !c.name.isEmpty()) return c;
        for (Course c : ofWeek(MainActivity.weekNumber + 1))
            if (!c.name.isEmpty()) return c;
        return null;
    }

    /** Adds a course of number 0, else updates it. */
    public void save(Course c) {
        // A null id lets AUTOINCREMENT choose a new _id, while a nonzero number replaces the row
        // with that id. Values follow the column order, so c.end is stored in finish. The Course's
        // number is not updated after an insert.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO course VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{c.number == 0 ? null : c.number, c.name, c.place, c.day, c.start, c.end, c.weeks});
    }

    public void delete(Course c) {
        getWritableDatabase().execSQL("DELETE FROM course WHERE _id = ?", new Object[]{c.number});
    }

    private List<Course> query(String where, String... args) {
        List<Course> list = new ArrayList<>();
        // SELECT * returns columns in table order, and the indices below rely on that order. The
        // where text is concatenated into the SQL, while its values are bound from args.
        Cursor cur = getReadableDatabase().rawQuery("SELECT * FROM course " + where + " ORDER BY day, start", args);
        while (cur.moveToNext()) {
            Course c = new Course();
            c.number = cur.getInt(0);
            c.name = cur.getString(1);
            c.place = cur.getString(2);
            c.day = cur.getInt(3);
            c.start = cur.getInt(4);
            c.end = cur.getInt(5);
            c.weeks = cur.getInt(6);
            list.add(c);
        }
        cur.close();
        return list;
    }
}
