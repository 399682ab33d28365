/*
 * Passes the campus-life entries to Resource.list under kind 5, as alternating titles and bodies;
 * each body is a link or a short HTML paragraph.
 */
package app.core.logic;

import android.content.Context;

import java.util.List;

/** Campus life. */
public class KindFiveResources {
    public static List<Resource> load(Context ctx) {
        return Resource.list(5,
                "校园地图", "https://map.example.com",
                "食堂时间", "<p>早餐 6:30-9:00，午餐 11:00-13:00，晚餐 17:00-19:00。</p>",
                "校车", "<p>校车每半小时一班，往返东西两区。</p>");
    }
}
