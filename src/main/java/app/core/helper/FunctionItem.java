/*
 * Describes the app's functions by id 0 to 12, using the parallel NAMES, SCREENS and ICONS arrays
 * indexed by id. The user's order is stored in the "settings" preferences as one letter per id.
 * getAllFunctions reads that order, getCustomFunctions takes a prefix for display, and saveOrder
 * writes a new order. open starts an item's screen and adds its kind for the resource screens.
 */
package app.core.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorrator.xzkd.*;

import java.util.ArrayList;
import java.util.List;

/** A function of the app: name, icon and the screen it opens; the user's order is kept in "settings". */
public class FunctionItem {
    /**
     * Id of the 更多 entry. The default order holds only a to l (ids 0 to 11), so this entry is
     * added by getCustomFunctions and is never stored.
     */
    public static final int MORE = 12;
    /**
     * Entries 3 to 8 are null because those names come from GuideInfo.getTitle instead.
     */
    public static final String[] NAMES = {"课表", "计划", "书籍", null, null, null, null, null, null,
            "分子量表", "分子量计算", "不确定度计算", "更多"};
    public static final Class<?>[] SCREENS = {ScheduleActivity.class, PlanActivity.class, BookActivity.class,
            ResourceActivity.class, ResourceActivity.class, ResourceActivity.class, ResourceActivity.class,
            ResourceActivity.class, ResourceActivity.class, MolecularActivity.class, MolMassCalcActivity.class,
            UncertaintyActivity.class, FunctionActivity.class};
    public static final int[] ICONS = {R.drawable.ic_function_0, R.drawable.ic_function_1, R.drawable.ic_function_2,
            R.drawable.ic_function_3, R.drawable.ic_function_4, R.drawable.ic_function_5, R.drawable.ic_function_6,
            R.drawable.ic_function_7, R.drawable.ic_function_8, R.drawable.ic_function_9, R.drawable.ic_function_10,
            R.drawable.ic_function_11, R.drawable.ic_function_12};

    public int id;
    public int kind;
    public String name;

    public FunctionItem(int id) {
        this.id = id;
        // Ids 3 to 8 open ResourceActivity and map to kinds 1 to 6, so id 5 gives kind 3. Every
        // other id gets kind 0.
        kind = id >= 3 && id <= 8 ? id - 2 : 0;
        name = kind > 0 ? GuideInfo.getTitle(kind) : NAMES[id];
    }

    public String getName() {
        return name;
    }

    public int getIconResource() {
        return ICONS[id];
    }

    /** The order is a string with one letter per function, 'a' + id. */
    public static List<FunctionItem> getAllFunctions(Context context) {
        String order = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("preference_function_order", "abcdefghijkl");
        List<FunctionItem> list = new ArrayList<>();
        // Each letter becomes id c - 'a', so 'd' gives id 3. A stored letter outside a to m would
        // make the array lookups fail.
        for (char c : order.toCharArray()) list.add(new FunctionItem(c - 'a'));
        return list;
    }

    public static List<FunctionItem> getCustomFunctions(Context context, int n, boolean more) {
        // n must not exceed the number of stored functions. The copy lets callers add to the list
        // without touching the subList view.
        List<FunctionItem> list = new ArrayList<>(getAllFunctions(context).subList(0, n));
        if (more) list.add(new FunctionItem(MORE));
        return list;
    }

    /** Saves the given functions first ("更多" left out), then the others in their saved order. */
    public static void saveOrder(Context context, List<FunctionItem> first) {
        StringBuilder order = new StringBuilder();
        // Example: first = [c, a, 更多] with the default stored order gives "ca", then the rest in
        // saved order, for "cabdefghijkl". Letters already present are skipped, so each id appears
        // once.
        for (FunctionItem f : first) if (f.id != MORE) order.append((char) ('a' + f.id));
        for (FunctionItem f : getAllFunctions(context))
            if (order.indexOf("" + (char) ('a' + f.id)) < 0) order.append((char) ('a' + f.id));
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("preference_function_order", order.toString()).apply();
    }

    public static void open(Activity activity, FunctionItem item) {
        Intent intent = new Intent(activity, SCREENS[item.id]);
        // Only resource entries (kind 1 to 6) carry the "kind" extra.
        if (item.kind > 0) intent.putExtra("kind", item.kind);
        activity.startActivity(intent);
    }
}
