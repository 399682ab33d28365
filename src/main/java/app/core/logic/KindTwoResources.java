/*
 * Builds one kind-2 Resource per entry of GuideProvider.GUIDES, using the position as index, the
 * guide's title and an empty body.
 */
package app.core.logic;

import android.content.Context;

import com.dorrator.xzkd.GuideProvider;

import java.util.ArrayList;
import java.util.List;

/** The guides. */
public class KindTwoResources {
    public static List<Resource> load(Context ctx) {
        List<Resource> list = new ArrayList<>();
        for (int i = 0; i < GuideProvider.GUIDES.length; i++) {
            list.add(new Resource(2, i, GuideProvider.get(i).getTitle(), ""));
        }
        return list;
    }
}
