/*
 * Passes the study entries to Resource.list under kind 3, as alternating titles and bodies; each
 * body is a link or a short HTML paragraph.
 */
package app.core.logic;

import android.content.Context;

import java.util.List;

/** Study material. */
public class KindThreeResources {
    public static List<Resource> load(Context ctx) {
        return Resource.list(3,
                "图书馆", "https://library.example.com",
                "课程资料", "https://course.example.com",
                "学习方法", "<p>课前预习，课后复习，每周整理一次笔记。</p>");
    }
}
