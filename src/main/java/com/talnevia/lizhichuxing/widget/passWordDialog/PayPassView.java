/*
 * Inflates the layout, then builds the number pad and the boxes in code: twelve keys from one key
 * layout, each key's role set by its place in the keys array, and six box views. Every press goes
 * through onKey, which edits the input buffer and redraws the boxes with showInput. The listener
 * is read at each press, so it can be set after construction.
 */
package com.talnevia.lizhichuxing.widget.passWordDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnevia.lizhichuxing.R;

/**
 * Six password boxes over a number pad. The sixth digit hands the password to the listener; the
 * close button, the pad's cancel key and the link under the boxes (setCancelText; "" hides it)
 * each have their own callback.
 */
public class PayPassView extends LinearLayout {
    /**
     * Sets the number of boxes, the cap on input and the point at which the password is reported.
     */
    private static final int LENGTH = 6;

    private final StringBuilder input = new StringBuilder();
    private final TextView hint;
    private final TextView cancelLink;
    private final LinearLayout boxes;
    private PayClickListener listener;

    public PayPassView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_pay_pass, this, true);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.ffffffff);
        hint = findViewById(R.id.tv_pass_hint);
        cancelLink = findViewById(R.id.tv_pass_forget);
        boxes = findViewById(R.id.ll_pass_boxes);
        findViewById(R.id.tv_pass_close).setOnClickListener(v -> {
            if (listener != null) listener.onClose();
        });
        cancelLink.setOnClickListener(v -> {
            if (listener != null) listener.onForgetPassword();
        });
        GridLayout pad = findViewById(R.id.gl_pass_keys);
        // Index 9 is cancel and index 11 is delete. onKey checks these indexes, not the key text,
        // so this order must match those checks.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9",
                context.getString(R.string.pay_pass_cancel), "0", context.getString(R.string.pay_pass_delete)};
        for (int i = 0; i < keys.length; i++) {
            TextView key = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pay_pass_key, pad, false);
            key.setText(keys[i]);
            final int index = i;
            // Passes the key's shown text; for a digit key that digit is what gets appended.
            key.setOnClickListener(v -> onKey(index, ((TextView) v).getText().toString()));
            pad.addView(key);
        }
        // showInput reads the first LENGTH children of boxes as these boxes.
        for (int i = 0; i < LENGTH; i++) {
            TextView box = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pay_pass_box, boxes, false);
            boxes.addView(box);
        }
    }

    private void onKey(int index, String key) {
        if (index == 9) {
            if (listener != null) listener.onCancel();
        } else if (index == 11) {
            // Delete on empty input only redraws.
            if (input.length() > 0) input.deleteCharAt(input.length() - 1);
            showInput();
        } else if (input.length() < LENGTH) {
            input.append(key);
            showInput();
            // The buffer is not cleared here; to let the user retry, a caller must call
            // clearInput.
            if (input.length() == LENGTH && listener != null) listener.onPasswordEntered(input.toString());
        }
    }

    /**
     * Each box shows a dot while a digit is held at its position. With 3 digits in, boxes 0 to 2
     * show the dot and boxes 3 to 5 are blank.
     */
    private void showInput() {
        for (int i = 0; i < LENGTH; i++) {
            ((TextView) boxes.getChildAt(i)).setText(i < input.length() ? "●" : "");
        }
    }

    public void setPayClickListener(PayClickListener listener) {
        this.listener = listener;
    }

    public void setHintText(String text) {
        hint.setText(text);
    }

    public void setCancelText(String text) {
        cancelLink.setText(text);
        // Empty or null text hides the link, so onForgetPassword cannot fire while it is hidden.
        cancelLink.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void clearInput() {
        input.setLength(0);
        showInput();
    }

    public interface PayClickListener {
        /** All six digits are in. */
        void onPasswordEntered(String password);

        /** The close button. */
        void onClose();

        /** The pad's cancel key. */
        void onCancel();

        /** The link under the boxes (its text set by setCancelText). */
        void onForgetPassword();
    }
}
