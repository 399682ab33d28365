/*
 * Keeps a recent list in the "resources" preferences under the key "recent". records parses it,
 * and open and remove both rewrite it through save, which puts the given entry first and drops
 * every older line with the same source.
 */
package app.util.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/** Records opened resources in preferences, one "source\tname" line each, newest first. */
public class ResourceOpener {
    public static List<String[]> records(Context ctx) {
        List<String[]> list = new ArrayList<>();
        // An empty or missing value splits into one empty line, which is skipped, so no records
        // come back.
        for (String line : prefs(ctx).getString("recent", "").split("\n")) {
            if (!line.isEmpty()) list.add(line.split("\t", 2));
        }
        return list;
    }

    public static void open(Context ctx, String source, String name) {
        save(ctx, source, name);
    }

    public static void remove(Context ctx, String source) {
        save(ctx, source, null);
    }

    private static void save(Context ctx, String source, String name) {
        StringBuilder text = new StringBuilder();
        if (name != null) text.append(source).append('\t').append(name).append('\n');
        for (String[] r : records(ctx)) {
            // Filtering by source keeps one line per source: with lines a then b, open(ctx, "b",
            // "B2") rewrites them as b (now named B2) then a.
            if (!r[0].equals(source)) text.append(r[0]).append('\t').append(r[1]).append('\n');
        }
        prefs(ctx).edit().putString("recent", text.toString()).apply();
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("resources", Context.MODE_PRIVATE);
    }
}
