/*
 * Passes the text straight to AppUtils.showToast and adds nothing.
 */
package com.talnevia.lizhichuxing.utils;

public class ToastUtils {
    public static void showToast(String text) {
        AppUtils.showToast(text);
    }
}
