// Stand-in for ActionSheet (com.baoyz.actionsheet), which no registry serves: a dialog fragment at the bottom of
// the screen with one button per other-button title and a cancel button below them. A tap on a button reports
// its index through onOtherButtonClick; every dismissal reports onDismiss, with isCancel true unless a button
// other than cancel was tapped.
package com.baoyz.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Unlike the library's ActionSheet, a plain Fragment that adds its own panel to the activity's
 * window, this stub is a DialogFragment that shows an ordinary Dialog anchored at the bottom of
 * the screen.
 */
public class ActionSheet extends DialogFragment {
    private static final String ARG_CANCEL_TITLE = "cancel_button_title";
    private static final String ARG_OTHER_TITLES = "other_button_titles";
    private static final String ARG_CANCELABLE_OUTSIDE = "cancelable_ontouchoutside";

    private ActionSheetListener listener;
    private boolean isCancel = true;

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    /**
     * The context is ignored here; the library's builder keeps it.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();
        private ActionSheetListener listener;

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            args.putString(ARG_CANCEL_TITLE, title);
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            args.putStringArray(ARG_OTHER_TITLES, titles);
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            args.putBoolean(ARG_CANCELABLE_OUTSIDE, cancelable);
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet();
            sheet.setArguments(args);
            sheet.listener = listener;
            sheet.show(fragmentManager, "actionSheet");
            return sheet;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        Bundle args = requireArguments();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int gap = dp(8);
        root.setPadding(gap, gap, gap, gap);
        String[] titles = args.getStringArray(ARG_OTHER_TITLES);
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                final int index = i;
                TextView button = button(context, titles[i]);
                button.setOnClickListener(v -> {
                    isCancel = false;
                    if (listener != null) {
                        listener.onOtherButtonClick(this, index);
                    }
                    dismiss();
                });
                root.addView(button, buttonParams(i == 0 ? 0 : 1));
            }
        }
        TextView cancel = button(context, args.getString(ARG_CANCEL_TITLE, "Cancel"));
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel, buttonParams(gap));

        Dialog dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_OUTSIDE));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private LinearLayout.LayoutParams buttonParams(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        return params;
    }

    private TextView button(Context context, String title) {
        TextView button = new TextView(context);
        button.setText(title);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(0xFF1E82D2);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(0, dp(12), 0, dp(12));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(6));
        button.setBackground(background);
        return button;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(this, isCancel);
        }
    }
}
