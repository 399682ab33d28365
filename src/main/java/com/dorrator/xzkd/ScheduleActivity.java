/*
 * Hosts the timetable screen and keeps its header showing the current week number and date. On
 * create it adds a ScheduleFragment to the frame layout, wires the help button, and fills the
 * header. The header is filled again on every resume. countWeek is static and writes the shared
 * MainActivity.weekNumber, which refreshDate reads right after calling it.
 */
package com.dorrator.xzkd;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.core.TimetableHelpClickListener;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;

public class ScheduleActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);

        FragmentManager fm = getSupportFragmentManager();

        // A fragment restored after recreation already sits in the container, so adding one
        // unconditionally would stack a second copy.
        if (fm.findFragmentById(R.id.timetable_frameLayout) == null) {
            ScheduleFragment fragment = new ScheduleFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.timetable_frameLayout, fragment);
            transaction.commit();
        }

        refreshDate();
        Button btn_help=findViewById(R.id.timetable_help);
        btn_help.setOnClickListener(new TimetableHelpClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDate();
    }

    public void refreshDate() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd E");
        TextView textViewDate = findViewById(R.id.textViewDate);
        // Must run before the text is built, because the string reads MainActivity.weekNumber.
        countWeek();
        textViewDate.setText("第"+MainActivity.weekNumber+"周    "+formatter.format(date));
    }

    /** Sets MainActivity.weekNumber; also run when the app starts, so home uses this week before the timetable opens. */
    public static void countWeek() {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Week number counted from the semester start date
            Date d1=simpleDateFormat.parse("2019-09-02");
            // Integer division by one week of milliseconds, plus 1: twenty days after the start
            // gives 20/7 = 2, so week 3. Truncation toward zero means the six days before the
            // start also give week 1. A parse failure falls into the empty catch and leaves
            // weekNumber as it was.
            MainActivity.weekNumber=(1+(System.currentTimeMillis()-d1.getTime())/1000/3600/24/7);
        }catch (Exception e){}
    }
}
