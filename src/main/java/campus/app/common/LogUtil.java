/*
 * Sends every message at debug level under the caller's tag.
 */
package campus.app.common;

import android.util.Log;

/**
 * Writes to the Android log.
 */
public class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
