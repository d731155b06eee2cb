package com.talnevia.lizhichuxing.share;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talnevia.lizhichuxing.share.helper.ShareHelper;

/**
 * 在onDestroy时释放ShareHelper。
 */
public abstract class BaseShareableActivity extends AppCompatActivity implements ShareHelper.ShareHelperCallback {
    protected ShareHelper shareHelper;

    public void startShare(View anchorView) {
        showShareBoard(anchorView, false);
    }

    public void showShareBoard(View anchorView, boolean forceReCreate) {
        if (shareHelper == null || forceReCreate) {
            // Created on the first share and reused afterwards, unless forceReCreate asks for a new
            // one. This activity is both the host and the callback.
            shareHelper = ShareHelper.create(this, this);
        }
        shareHelper.show(anchorView);
    }

    @Override
    protected void onDestroy() {
        if (shareHelper != null) {
            // Done before super.onDestroy. Clearing the field makes a later share build a new
            // helper.
            shareHelper.release();
            shareHelper = null;
        }
        super.onDestroy();
    }
}
