/*
 * Shows the weekly timetable in a ScheduleView and owns the options menu for adding a course and
 * toggling whether all courses are shown. The toggle is read from the "settings" preferences in
 * onCreateView, pushed into the view by refreshSchedule, and written back when the menu item
 * changes. refreshSchedule runs on view creation, on resume, and after the toggle. It also runs
 * when onActivityResult receives RESULT_OK on request code 0 with needUpdate equal to 1. The add
 * dialog's widgets and this fragment are handed to listener classes.
 */
package com.dorrator.xzkd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import app.common.core.AddScheduleClickListener;
import app.common.core.CancelAddScheduleListener;
import app.common.core.Course;
import app.common.core.CourseRepository;
import app.common.core.StartTimeSelectedListener;

import android.support.v4.app.Fragment;

public class ScheduleFragment extends Fragment {
    public CourseRepository courseRepository;
    public ScheduleView scheduleView;
    public Course selectedItem = null;
    /**
     * Defaults to true, the same default used when the preference key is absent.
     */
    public boolean showAllSchedules = true;

    public ScheduleFragment() {
    }

    public static void refresh(ScheduleFragment fragment) {
        fragment.refreshSchedule();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_schedule, container, false);

        // Read before the first refreshSchedule so that the initial draw already uses the saved
        // choice.
        showAllSchedules = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean("preference_show_all_schedules", true);

        courseRepository = CourseRepository.get(getActivity());
        scheduleView = view.findViewById(R.id.schedules);
        // scheduleView must be assigned first, since refreshSchedule dereferences it; calling
        // refreshSchedule before onCreateView would throw.
        refreshSchedule();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are
        // never invoked.
        setHasOptionsMenu(true);
    }

    /**
     * The flag is pushed before update because update passes it to the repository query.
     */
    public final void refreshSchedule() {
        scheduleView.setGetAll(showAllSchedules);
        scheduleView.update();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.schedule_menu, menu);
        MenuItem item = menu.findItem(R.id.get_all_schedule);
        // Mirrors the loaded preference into the checkable menu item so the menu matches what is
        // drawn.
        item.setChecked(showAllSchedules);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.add_schedule) {
            // Period labels numbered 1 to 13 fill the start spinner, one per period.
            List<String> starts = new ArrayList<>();
            for (int i = 1; i <= 13; ++i) {
                starts.add("第" + i + "节");
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_schedule_set, null);
            builder.setView(v);
            EditText txtName = v.findViewById(R.id.schedule_name_set);
            EditText txtPlace = v.findViewById(R.id.schedule_place_set);
            CheckBox checkBox1 = v.findViewById(R.id.checkBox1);
            CheckBox checkBox2 = v.findViewById(R.id.checkBox2);
            Spinner day = v.findViewById(R.id.schedule_day_set);
            day.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"}));

            Spinner start = v.findViewById(R.id.schedule_start_set);
            start.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, starts));
            Spinner end = v.findViewById(R.id.schedule_end_set);
            // The end spinner starts with a single placeholder prompt. StartTimeSelectedListener
            // receives this spinner together with the fragment.
            end.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, new String[]{"请选择开始时间"}));
            start.setOnItemSelectedListener(new StartTimeSelectedListener(this, end));
            builder.setTitle("添加课程")
                    .setPositiveButton("确定", new AddScheduleClickListener(this, txtName, start, checkBox1, checkBox2, day, end, txtPlace))
                    .setNegativeButton("取消", new CancelAddScheduleListener(this));
            builder.create().show();
            return true;
        } else if (id == R.id.get_all_schedule) {
            // Checkable menu items do not toggle themselves, so the state is flipped by hand
            // before it is read below.
            item.setChecked(!item.isChecked());
            SharedPreferences preferences = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("preference_show_all_schedules", item.isChecked());
            showAllSchedules = item.isChecked();
            refreshSchedule();
            // commit writes synchronously. It runs after the redraw, so the view reflects the new
            // state before it is stored.
            editor.commit();
        }
        // The toggle branch also ends here, so it returns the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSchedule();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, including a cancel, changes nothing.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 0) {
            // The dialog fragments' deliverResult always attaches an Intent, so data is non-null
            // when the result comes from them.
            if (data.getIntExtra("needUpdate", 0) == 1) {
                refreshSchedule();
            }
        }

    }
}
