/*
 * Reads and writes booleans and strings in named private SharedPreferences files through the
 * static application context in MyApplicationLike, so no Context is passed in. That field has to
 * be set before any call.
 */
package com.talnevia.lizhichuxing.utils;

import android.content.Context;

import com.talnevia.lizhichuxing.app.MyApplicationLike;

/**
 * 轻量级存储
 *
 */
public class SpUtils {

    public static void putBoolean(String fileName, String key, boolean value) {
        // commit writes to disk synchronously on the calling thread, and its success result is
        // discarded.
        MyApplicationLike.context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String fileName, String key, boolean defaultValue) {
        return MyApplicationLike.context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    public static void putString(String fileName, String key, String value) {
        MyApplicationLike.context.getSharedPreferences(fileName
                , Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getString(String fileName, String key, String defaultValue) {
        return MyApplicationLike.context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    /**
     * Removes every key in the named file, so later reads return the defaults passed to them.
     */
    public static void clearPreferences(String fileName) {
        MyApplicationLike.context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit();
    }
}
