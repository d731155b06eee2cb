package com.talnevia.lizhichuxing.utils;

import android.content.Context;

import com.talnevia.lizhichuxing.app.MyApplicationLike;

/**
 * 轻量级存储
 *
 */
public class SpUtils {

    /**
     * All methods here need MyApplicationLike.context set first. commit() writes synchronously and
     * blocks the calling thread until the file is saved.
     */
    public static void putBoolean2(String fileName, String KEY, boolean value) {
        MyApplicationLike.context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY, value).commit();
    }

    public static boolean getBoolean2(String fileName, String KEY, boolean default_value) {
        return MyApplicationLike.context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getBoolean(KEY, default_value);
    }

    public static void putString2(String fileName, String KEY, String value) {
        MyApplicationLike.context.getSharedPreferences(fileName
                , Context.MODE_PRIVATE).edit().putString(KEY, value).commit();
    }

    public static String getString2(String fileName, String KEY, String default_value) {
        return MyApplicationLike.context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getString(KEY, default_value);
    }

    /**
     * Removes every key in the named file, not just one.
     */
    public static void clearPreferences(String fileName) {
        MyApplicationLike.context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit();
    }
}
