package com.altemex.common;

import android.util.Log;

/**
 * Logging helper for the com.altemex classes: writes through Android's log at debug level.
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
