/*
 * Builds its own background in code: a StateListDrawable of three rounded colour shapes, picked by
 * the enabled and pressed states, with white text.
 */
package com.talnevia.lizhichuxing.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A rounded button whose colour tells its states apart: normal, pressed and disabled.
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first entry that matches. Disabled is listed first, so it
        // wins even while pressed, and the empty state set comes last to catch every other state.
        background.addState(new int[]{-android.R.attr.state_enabled}, rounded(Color.parseColor("#FFBFBFBF")));
        background.addState(new int[]{android.R.attr.state_pressed}, rounded(Color.parseColor("#FF0FA898")));
        background.addState(new int[]{}, rounded(Color.parseColor("#FF1AD9C4")));
        setBackground(background);
        setTextColor(Color.WHITE);
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // This is 4 dp in pixels. At a density of 2 the radius is 8 px.
        shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        return shape;
    }
}
