/*
 * Holds the fixed text of one message and keeps its read flag outside it. isRead and markRead
 * share the preference key "read_" + id, so the flag follows the id, not the text.
 */
package campus.app.common;

import android.content.Context;

/**
 * A message shipped with the app; whether it was read is kept in the "messages" preferences.
 */
public class AppMessage {
    private final int id;
    private final String title, time, message;

    public AppMessage(int id, String title, String time, String message) {
        this.id = id;
        this.title = title;
        this.time = time;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getSummary() {
        // A message over 40 characters becomes its first 39 plus an ellipsis, 40 in all; one of 40
        // or fewer stays whole.
        return message.length() > 40 ? message.substring(0, 39) + "…" : message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRead(Context context) {
        return context.getSharedPreferences("messages", Context.MODE_PRIVATE).getBoolean("read_" + id, false);
    }

    public void markRead(Context context) {
        context.getSharedPreferences("messages", Context.MODE_PRIVATE).edit().putBoolean("read_" + id, true).apply();
    }
}
