package com.talnevia.lizhichuxing.widget;

import android.app.Dialog;
import android.content.Context;

import com.talnevia.lizhichuxing.R;

/**
 * The loading dialog shown while a request runs: a spinner and a line of text.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
    }
}
