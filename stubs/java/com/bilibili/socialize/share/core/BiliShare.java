// Stand-in for BiliShare (com.bilibili.socialize.share.core), a share SDK that no registry serves: the platforms'
// own SDKs are not here, so a share goes through Android's share sheet (COPY puts the link, or the text, on the
// clipboard). The listener hears onStart, then onSuccess once the share is handed on, or onError when it can't be
// (not configured, or nothing can take it).
package com.bilibili.socialize.share.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bilibili.socialize.share.core.shareparam.BaseShareParam;

public final class BiliShare {
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_CANCEL = 201;
    public static final int STATUS_FAILED = 202;
    private static final BiliShare GLOBAL = new BiliShare();

    private BiliShareConfiguration configuration;

    private BiliShare() {
    }

    public static BiliShare global() {
        return GLOBAL;
    }

    public void config(BiliShareConfiguration configuration) {
        this.configuration = configuration;
    }

    public void share(Activity activity, SocializeMedia type, BaseShareParam param,
                      SocializeListeners.ShareListener listener) {
        listener.onStart(type);
        if (configuration == null) {
            listener.onError(type, STATUS_FAILED, new IllegalStateException("BiliShare is not configured"));
            return;
        }
        String link = param.getTargetUrl();
        String text = TextUtils.isEmpty(link) ? param.getContent()
                : TextUtils.isEmpty(param.getContent()) ? link : param.getContent() + " " + link;
        if (type == SocializeMedia.COPY) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(param.getTitle(), TextUtils.isEmpty(link) ? text : link));
            listener.onSuccess(type, STATUS_SUCCESS);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, param.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(Intent.createChooser(send, param.getTitle()));
            listener.onSuccess(type, STATUS_SUCCESS);
        } catch (ActivityNotFoundException e) {
            listener.onError(type, STATUS_FAILED, e);
        }
    }
}
