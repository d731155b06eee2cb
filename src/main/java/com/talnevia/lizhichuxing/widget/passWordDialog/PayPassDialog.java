package com.talnevia.lizhichuxing.widget.passWordDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.talnevia.lizhichuxing.R;

/**
 * The six-digit password dialog. It shows itself at the bottom of the screen as soon as it is
 * made; callers set it up through getPayPassView().
 */
public class PayPassDialog {
    private final Dialog dialog;
    private final PayPassView payPassView;
    private Runnable dismissCallback;

    public PayPassDialog(Context context) {
        payPassView = new PayPassView(context);
        dialog = new Dialog(context, R.style.Dialog_transparent);
        dialog.setContentView(payPassView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnDismissListener(d -> {
            if (dismissCallback != null) dismissCallback.run();
        });
        dialog.show();
    }

    public PayPassView getPayPassView() {
        return payPassView;
    }

    /** Runs whenever the dialog goes away, however it was closed. */
    public void setDismissCallback(Runnable callback) {
        dismissCallback = callback;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
