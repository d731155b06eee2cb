/*
 * Shows and hides one CustomDialog loading dialog in response to message codes 1 and 2. The dialog
 * is created lazily and dropped on dismiss, so the next show builds a fresh one. When built
 * cancelable, cancelling the dialog calls the LogoutListener.
 */
package com.talnevia.lizhichuxing.http;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.widget.CustomDialog;

public class LoadingHandler extends Handler {

    private CustomDialog dialog;
    private Context context;
    private LogoutListener listener;
    private boolean cancelable;

    /**
     * listener is used only when cancelable is true, so it may be null otherwise. The implicit
     * Handler() super call binds this handler to the current thread's Looper.
     */
    public LoadingHandler(Context context, LogoutListener listener, boolean cancelable) {
        this.context = context;
        this.listener = listener;
        this.cancelable = cancelable;
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = new CustomDialog(context, R.style.CustomDialog);
            dialog.setCancelable(cancelable);
            if (cancelable) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onLogout();
                    }
                });
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }


    }

    /**
     * dismiss() does not fire the OnCancelListener, so hiding the dialog this way never calls
     * onLogout.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 shows the dialog, 2 dismisses it, and any other value is ignored; sending 1 twice
        // while the dialog exists shows it only once.
        switch (msg.what) {
            case 1:
                showDialog();
                break;
            case 2:
                dismissDialog();
                break;
            default:
                break;
        }
    }
}
