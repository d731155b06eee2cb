/*
 * Builds the chat input bar from views attached one at a time with the bind methods, then wires
 * them up in build, which must be called last. Every view has to be bound first; an unbound one
 * throws a NullPointerException either in build or when its listener runs. Typing swaps the send
 * and add buttons. The emoji and add buttons toggle their panel inside bottomLayout in place of
 * the soft keyboard, and the audio icon swaps the text field for the hold-to-talk button. Each
 * switch between keyboard and panel runs lockContentHeight first and unlockContentHeightDelayed
 * last.
 */
package com.talnevia.lizhichuxing.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.adapter.EmojiAdapter;
import com.talnevia.lizhichuxing.bean.EmojiBean;
import com.talnevia.lizhichuxing.util.text.SimpleTextWatcher;
import com.talnevia.lizhichuxing.widget.RecordButton;
import com.talnevia.lizhichuxing.widget.StateButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen's input bar: switches between the keyboard, the emoji panel, the "more" panel
 * and hold-to-talk, and shows the send button while there is text. While a panel takes the
 * keyboard's place, the content above keeps its height so the list does not jump.
 */
public class InputHelper {

    private final Activity activity;
    private final InputMethodManager inputManager;
    private LinearLayout contentLayout;
    private StateButton sendButton;
    private EditText editText;
    private RelativeLayout bottomLayout;
    private LinearLayout emotionLayout;
    private LinearLayout addLayout;
    private ImageView addButton;
    private ImageView emotionButton;
    private RecordButton audioButton;
    private ImageView audioIcon;

    private InputHelper(Activity activity) {
        this.activity = activity;
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The constructor is private, so chaining starts here; each bind method returns this.
     */
    public static InputHelper create(Activity activity) {
        return new InputHelper(activity);
    }

    public InputHelper bindContentLayout(LinearLayout contentLayout) {
        this.contentLayout = contentLayout;
        return this;
    }

    public InputHelper bindSendButton(StateButton sendButton) {
        this.sendButton = sendButton;
        return this;
    }

    public InputHelper bindEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    public InputHelper bindBottomLayout(RelativeLayout bottomLayout) {
        this.bottomLayout = bottomLayout;
        return this;
    }

    public InputHelper bindEmotionLayout(LinearLayout emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    public InputHelper bindAddLayout(LinearLayout addLayout) {
        this.addLayout = addLayout;
        return this;
    }

    public InputHelper bindAddButton(ImageView addButton) {
        this.addButton = addButton;
        return this;
    }

    public InputHelper bindEmotionButton(ImageView emotionButton) {
        this.emotionButton = emotionButton;
        return this;
    }

    public InputHelper bindAudioButton(RecordButton audioButton) {
        this.audioButton = audioButton;
        return this;
    }

    public InputHelper bindAudioIcon(ImageView audioIcon) {
        this.audioIcon = audioIcon;
        return this;
    }

    public InputHelper build() {
        // Needs emotionLayout already bound, because the grid is added to it.
        initEmoji();
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Null or empty text hides send and shows add, so the two buttons are never
                // visible together.
                boolean hasText = !TextUtils.isEmpty(s);
                sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
                addButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }
        });
        // Tapping the field while a panel is open brings the keyboard back. Returning false still
        // lets the EditText take the touch for focus and cursor placement.
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && bottomLayout.isShown()) {
                showKeyboardInsteadOfPanel();
            }
            return false;
        });
        emotionButton.setOnClickListener(v -> togglePanel(emotionLayout));
        addButton.setOnClickListener(v -> togglePanel(addLayout));
        // Toggles the audio mode. Leaving it shows the field and keyboard; entering it hides the
        // keyboard and closes any panel first.
        audioIcon.setOnClickListener(v -> {
            if (audioButton.isShown()) {
                showTextInput();
                showKeyboard();
            } else {
                hideKeyboard();
                reset();
                editText.setVisibility(View.GONE);
                audioButton.setVisibility(View.VISIBLE);
                audioIcon.setImageResource(R.drawable.ic_keyboard);
            }
        });
        return this;
    }

    /** Fills the emoji panel: the Unicode emoticons, then the delete key (id 0). */
    private void initEmoji() {
        List<EmojiBean> emojis = new ArrayList<>();
        // 0x1F600 to 0x1F64F is 80 code points; with the delete key that makes 81 cells, which
        // fill 11 rows of the 8-column grid.
        for (int code = 0x1F600; code <= 0x1F64F; code++) {
            emojis.add(new EmojiBean(code, code));
        }
        emojis.add(new EmojiBean(0, 0));
        EmojiAdapter adapter = new EmojiAdapter(emojis, 0, 1);
        adapter.setOnItemClickListener((a, view, position) -> {
            EmojiBean emoji = emojis.get(position);
            // Id 0 marks the delete key. Every emoji has a nonzero code, so only that cell
            // matches.
            if (emoji.getId() == 0) {
                // Sends a backspace, so the EditText removes text in its usual way.
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                // Replaces the current selection, or inserts at the cursor when the selection is
                // empty. getSelectionStart is -1 when there is no selection, so Math.max then
                // inserts at 0.
                editText.getText().replace(Math.max(editText.getSelectionStart(), 0),
                        Math.max(editText.getSelectionEnd(), 0), emoji.getEmoji());
            }
        });
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 8));
        grid.setAdapter(adapter);
        emotionLayout.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /** Opens the given panel in the keyboard's place, or gives the keyboard back if it is open. */
    private void togglePanel(LinearLayout panel) {
        // A second tap on the button of the panel already open returns to the keyboard.
        if (bottomLayout.isShown() && panel.isShown()) {
            showKeyboardInsteadOfPanel();
            return;
        }
        // The height is locked before the keyboard hides, so the content does not grow when the
        // keyboard leaves and then shrink when the panel appears.
        lockContentHeight();
        hideKeyboard();
        showTextInput();
        emotionLayout.setVisibility(panel == emotionLayout ? View.VISIBLE : View.GONE);
        addLayout.setVisibility(panel == addLayout ? View.VISIBLE : View.GONE);
        emotionButton.setImageResource(panel == emotionLayout ? R.drawable.ic_keyboard : R.drawable.ic_emoji);
        setPanelVisible(true);
        unlockContentHeightDelayed();
    }

    private void showKeyboardInsteadOfPanel() {
        lockContentHeight();
        // Closes the panels before opening the keyboard, so only one takes the bottom space.
        reset();
        showKeyboard();
        unlockContentHeightDelayed();
    }

    private void showTextInput() {
        audioButton.setVisibility(View.GONE);
        editText.setVisibility(View.VISIBLE);
        audioIcon.setImageResource(R.drawable.ic_audio);
    }

    /** Shows or hides the panel area under the input bar. */
    public void setPanelVisible(boolean visible) {
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Closes the panels and puts the emoji icon back. */
    public void reset() {
        // Leaves the keyboard and the audio mode as they are; callers handle those separately.
        setPanelVisible(false);
        emotionLayout.setVisibility(View.GONE);
        addLayout.setVisibility(View.GONE);
        emotionButton.setImageResource(R.drawable.ic_emoji);
    }

    private void showKeyboard() {
        // Focus comes first because showSoftInput acts on the focused view.
        editText.requestFocus();
        inputManager.showSoftInput(editText, 0);
    }

    private void hideKeyboard() {
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void lockContentHeight() {
        // The cast requires contentLayout to sit in a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        params.height = contentLayout.getHeight();
        // Weight 0 with a fixed pixel height stops the LinearLayout from stretching or shrinking
        // the content while the keyboard or panel changes.
        params.weight = 0;
        contentLayout.setLayoutParams(params);
    }

    private void unlockContentHeightDelayed() {
        // Waits 200 ms so the keyboard and panel can settle before weight 1 lets the content
        // resize again.
        editText.postDelayed(() -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            params.weight = 1;
            contentLayout.setLayoutParams(params);
        }, 200);
    }
}
