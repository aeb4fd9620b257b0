/*
 * Static wrappers over android.util.Log that tag each message with one fixed TAG string.
 */
package oo.max.carriernamedetector.log;

import android.util.Log;

public class Logger {

    public static final String TAG = "oo.max.carrierdetector";

    public static void debug(String message) {
        // debug writes at error level, not debug level, so these messages appear under error-level
        // filters.
        Log.e(TAG, message);
    }

    public static void error(Throwable e) {
        Log.e(TAG, e.getMessage(), e);
    }

    public static void info(String s) {
        Log.i(TAG, s);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
