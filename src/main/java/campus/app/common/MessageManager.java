/*
 * A lazily built singleton that parses the message array once and keeps the application context
 * rather than an activity. A message's id is its position, which both MsgActivity's "msg_id" and
 * AppMessage's read keys depend on.
 */
package campus.app.common;

import android.content.Context;

import com.dorrator.xzkd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages shipped with the app (R.array.messages, "title|time|text" each).
 */
public class MessageManager {
    private static MessageManager instance;
    private final List<AppMessage> messages = new ArrayList<>();

    private MessageManager(Context context) {
        String[] items = context.getResources().getStringArray(R.array.messages);
        for (int i = 0; i < items.length; i++) {
            // A limit of 3 splits only at the first two bars, so the text may contain "|"; an item
            // with fewer than two bars throws ArrayIndexOutOfBoundsException.
            String[] parts = items[i].split("\\|", 3);
            messages.add(new AppMessage(i, parts[0], parts[1], parts[2]));
        }
    }

    public static MessageManager get(Context context) {
        if (instance == null) instance = new MessageManager(context.getApplicationContext());
        return instance;
    }

    public List<AppMessage> getMessages() {
        return messages;
    }
}
