/*
 * Turns the records kept by ResourceOpener into Resource objects, keeping their order.
 */
package app.core.logic;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.util.common.ResourceOpener;

/** The recently opened resources, newest first. */
public class KindOneResources {
    public static List<Resource> load(Context ctx) {
        List<Resource> list = new ArrayList<>();
        for (String[] r : ResourceOpener.records(ctx)) {
            // The limit of 3 keeps commas inside the third part, so "3,1,a,b" splits into 3, 1 and
            // "a,b". The first two parts must be integers, or parseInt throws.
            String[] s = r[0].split(",", 3);
            list.add(new Resource(Integer.parseInt(s[0]), Integer.parseInt(s[1]), r[1], s[2]));
        }
        return list;
    }
}
