/*
 * Checks the function list screen. FunctionActivity shows one fragment with all functions and one
 * with the user's custom order, and the home page shows that custom order. fragment lays the
 * window out so view holders exist before they are clicked or dragged, and click returns the
 * intent the tap started. The drag test calls FunctionTouchCallback.onMove directly and then reads
 * the saved order back through FunctionItem, the other fragment and a new MainActivity.
 */
package com.dorrator.xzkd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.helper.FunctionItem;
import app.core.helper.FunctionTouchCallback;

@RunWith(RobolectricTestRunner.class)
public class FunctionTest {

    FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class).setup().get();

    FunctionListFragment fragment(int frame) {
        View d = activity.getWindow().getDecorView();
        d.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        return (FunctionListFragment) activity.getSupportFragmentManager().findFragmentById(frame);
    }

    Intent click(FunctionListFragment f, int position) {
        f.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openingAFunctionStartsItsScreen() {
        FunctionListFragment all = fragment(R.id.function_all_frame);
        assertEquals(12, all.recyclerView.getAdapter().getItemCount());
        Intent i = click(all, 0);
        assertEquals(ScheduleActivity.class.getName(), i.getComponent().getClassName());
        // The first entry opens its screen with no kind extra, unlike the resource entry at
        // position 5.
        assertFalse(i.hasExtra("kind"));
        i = click(all, 5);
        assertEquals(ResourceActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("kind", 0));
        i = click(all, 11);
        assertEquals(UncertaintyActivity.class.getName(), i.getComponent().getClassName());

        FunctionListFragment custom = fragment(R.id.function_custom_frame);
        // Index 8 of the custom list is the extra entry that reopens this screen.
        assertEquals("更多", custom.functions.get(8).getName());
        i = click(custom, 8);
        assertEquals(FunctionActivity.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void dragSavesTheOrderButNeverMovesMore() {
        FunctionListFragment custom = fragment(R.id.function_custom_frame);
        RecyclerView rv = custom.recyclerView;
        FunctionTouchCallback callback = new FunctionTouchCallback(custom);
        String first = custom.functions.get(0).getName(), third = custom.functions.get(2).getName();

        // Moving 0 onto 2 is accepted, but moving from index 8 or onto it is refused.
        assertTrue(callback.onMove(rv, rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(2)));
        assertFalse(callback.onMove(rv, rv.findViewHolderForAdapterPosition(8), rv.findViewHolderForAdapterPosition(0)));
        assertFalse(callback.onMove(rv, rv.findViewHolderForAdapterPosition(7), rv.findViewHolderForAdapterPosition(8)));
        List<FunctionItem> all = FunctionItem.getAllFunctions(activity);
        assertEquals(12, all.size());
        for (FunctionItem f : all) assertNotEquals("更多", f.getName());
        // The saved list has 12 entries and no extra one. After the move, [a, b, c, …] became [b,
        // c, a, …], so the first item now sits at index 2.
        assertEquals(first, all.get(2).getName());
        assertEquals(first, FunctionListFragment.getAdapter(fragment(R.id.function_all_frame)).functions.get(2).getName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.homepage_function);
        List<FunctionItem> home = ((HomeFragment.FunctionListAdapter) grid.getAdapter()).items;
        // The home grid holds eight cells in the new order, with the extra entry last.
        assertEquals(8, home.size());
        assertEquals(third, home.get(1).getName());
        assertEquals(first, home.get(2).getName());
        assertEquals("更多", home.get(7).getName());
    }
}
