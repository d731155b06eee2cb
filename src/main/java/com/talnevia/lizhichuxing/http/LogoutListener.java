/*
 * Holds one callback, which LoadingHandler calls when its cancelable dialog is cancelled.
 */
package com.talnevia.lizhichuxing.http;

public interface LogoutListener {
    void onLogout();
}
