/*
 * A web view that, each time its over-scroll mode is set, also resets the screen adaptation tool
 * for its context.
 */
package com.talnevia.lizhichuxing.widget;

import android.content.Context;

import com.just.agentweb.AgentWebView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class MyAgentWebview extends AgentWebView {

    public MyAgentWebview(Context context) {
        super(context);
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
        ScreenAdapterTools.getInstance().reset(getContext());
    }
}
