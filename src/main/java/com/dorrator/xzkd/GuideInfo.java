/*
 * Holds one guide's title and text. The static getTitle maps a 1-based kind into KINDS, so kind 1
 * gives the first entry and a kind of 0 or above 6 throws ArrayIndexOutOfBoundsException.
 */
package com.dorrator.xzkd;

/** One guide: a title and its text; also names the resource kinds. */
public class GuideInfo {
    public static final String[] KINDS = {"最近打开", "新生指南", "学习资料", "实验工具", "校园生活", "化学工具"};
    public String title;
    public String content;

    public GuideInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public static String getTitle(int kind) {
        return KINDS[kind - 1];
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
