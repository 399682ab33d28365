/*
 * Draws a week of courses as seven vertical LinearLayout columns, where one weight unit stands for
 * one period. update clears each column and fetches courses from CourseRepository, filtered by
 * showAllCourses. For each course it appends a transparent spacer for any gap since that day's
 * previous course, then a button weighted by the course's period count. Children get zero height
 * and a weight, so each column is split in proportion to periods. Each course button gets a
 * CourseClickListener holding this view and the course.
 */
package com.dorrator.xzkd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import app.common.core.Course;
import app.common.core.CourseClickListener;
import app.common.core.CourseRepository;

import android.support.v4.widget.TextViewCompat;

public class ScheduleView extends FrameLayout {
    public Context mContext;
    public View rootView;
    public boolean showAllCourses;
    /**
     * Indexed by day 1 to 7; slot 0 is never assigned, so course days outside 1..7 cannot be
     * drawn.
     */
    public LinearLayout[] dayColumns = new LinearLayout[8];

    public ScheduleView(Context context) {
        this(context, null);
    }

    public ScheduleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public static Context getContextOf(ScheduleView view) {
        return view.mContext;
    }

    public void setGetAll(boolean getAll) {
        showAllCourses = getAll;
    }

    public void update() {
        List<Course> courses = CourseRepository.get(mContext).getCourses(showAllCourses);
        // Last occupied period per day, where 0 means nothing placed yet. Sized 8 to match the day
        // indexing.
        int[] lastCourse = new int[8];
        for (int i = 1; i <= 7; ++i) {
            dayColumns[i].removeAllViews();
            lastCourse[i] = 0;
        }
        // Views are appended in arrival order, so one day's courses must come sorted by start
        // period and without overlap for rows to line up with periods.
        for (Course course : courses) {
            int day = course.getDay();
            // Fill the gap before this course with a transparent button
            if (lastCourse[day] + 1 < course.getStart()) {
                Button b = new Button(mContext);
                b.setBackgroundColor(Color.argb(0, 0, 0, 0));
                b.setText("");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                layoutParams.weight = course.getStart() - lastCourse[day] - 1;
                dayColumns[day].addView(b, layoutParams);
                Log.e("Schedule", "添加了一个空白");
            }
            Button button = new Button(mContext);
            // Alpha 13 out of 255 gives only a faint tint.
            button.setBackgroundColor(Color.argb(13, 0, 0x94, 0xff));
            button.setText(course.toString("N\nc\nP"));
            button.setTextSize(10);
            // Auto-size shrinks the text from 10 down to 5 in steps of 1, in unit 1 (dip), so
            // longer text fits the button.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(button, 5, 10, 1, 1);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            // Inclusive range: periods 3 to 4 give weight 2, the same as two empty periods.
            layoutParams.weight = course.getEnd() - course.getStart() + 1;
            layoutParams.setMargins(2,2,2,2);
            button.setOnClickListener(new CourseClickListener(this, course));
            dayColumns[day].addView(button, layoutParams);
            Log.e("Schedule", "添加了一个课程" + course.toString("N  C  P  T"));
            // The next course on this day measures its gap from this end period.
            lastCourse[day] = course.getEnd();
        }
    }

    public final void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // With attachToRoot true, the layout is added under this FrameLayout and the returned root
        // is this view itself.
        rootView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.schedule_view, this, true);
        dayColumns[1] = rootView.findViewById(R.id.day1);
        dayColumns[2] = rootView.findViewById(R.id.day2);
        dayColumns[3] = rootView.findViewById(R.id.day3);
        dayColumns[4] = rootView.findViewById(R.id.day4);
        dayColumns[5] = rootView.findViewById(R.id.day5);
        dayColumns[6] = rootView.findViewById(R.id.day6);
        dayColumns[7] = rootView.findViewById(R.id.day7);
    }
}
