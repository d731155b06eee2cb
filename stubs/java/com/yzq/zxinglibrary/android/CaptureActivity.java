// Stand-in for zxinglibrary's CaptureActivity (com.yzq.zxinglibrary.android), which no registry serves: the camera
// scan is a device's part, so this screen finishes at once with the code that the run gives in the system property
// zxing.capture.code, in the result extra "codedContent" (RESULT_OK), or cancelled when none is given.
// It must be declared in the app's manifest.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = System.getProperty("zxing.capture.code");
        if (code == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", code));
        }
        finish();
    }
}
