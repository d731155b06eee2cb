// Stand-in for AndroidScreenAdaptation's ScreenAdapterTools (com.yatoooon.screenadaptation), which no registry
// serves here. The app's layouts here are written in dp, which Android itself scales to the screen, so
// reset and loadView leave the views as they are; init must still come first, as with the library.
package com.yatoooon.screenadaptation;

import android.content.Context;
import android.view.View;

public class ScreenAdapterTools {
    private static ScreenAdapterTools instance;

    public static void init(Context context) {
        instance = new ScreenAdapterTools();
    }

    public static ScreenAdapterTools getInstance() {
        if (instance == null) throw new IllegalStateException("ScreenAdapterTools.init(Context) was not called");
        return instance;
    }

    public void reset(Context context) {
    }

    public void loadView(View view) {
    }
}
