/*
 * Holds the text, colours and link of one banner ad, plus an optional picture. The constructor
 * sets everything except picture, which stays null until assigned directly.
 */
package app.core.helper;

import android.graphics.Bitmap;

/**
 * One ad of the home banner.
 */
public class AdItem {
    public String title, summary, link;
    public int titleColor, summaryColor;
    public Bitmap picture;

    public AdItem(String title, int titleColor, String summary, int summaryColor, String link) {
        this.title = title;
        this.titleColor = titleColor;
        this.summary = summary;
        this.summaryColor = summaryColor;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public String getSummary() {
        return summary;
    }

    public int getSummaryColor() {
        return summaryColor;
    }

    public Bitmap getPicture() {
        return picture;
    }

    public String getLink() {
        return link;
    }
}
