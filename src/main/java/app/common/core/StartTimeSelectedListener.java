/*
 * Keeps the end-period spinner consistent with the start spinner. Each start choice rebuilds the
 * end list, running from that period to period 13.
 */
package app.common.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import com.dorrator.xzkd.ScheduleFragment;
import java.util.ArrayList;
import java.util.List;

/** Fills the end spinner with the periods from the chosen start to 13, keeping the chosen end. */
public class StartTimeSelectedListener implements AdapterView.OnItemSelectedListener {
    public Spinner end;

    public StartTimeSelectedListener(ScheduleFragment f, Spinner end) {
        this.end = end;
    }

    public static void fill(Spinner s, int from) {
        List<String> l = new ArrayList<>();
        for (int i = from; i <= 13; ++i) l.add("第" + i + "节");
        // The old label is read before the adapter is replaced. If it is missing from the new list
        // (null on the first fill, or earlier than the new start), indexOf gives -1 and the first
        // item is chosen. So end 第5节 stays 第5节 after start 3, but becomes 第7节 after start 7.
        Object old = s.getSelectedItem();
        s.setAdapter(new ArrayAdapter<>(s.getContext(), android.R.layout.simple_spinner_item, l));
        s.setSelection(Math.max(0, l.indexOf(old)));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions count from period 1, so position 2 means period 3.
        fill(end, position + 1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
