/*
 * A hold-to-talk button that records a voice message through the YIMClient SDK and shows a
 * centered dialog during the press. Pressing starts recording and opens the dialog. Moving decides
 * whether a release should send or cancel, by testing the finger against the button bounds.
 * Releasing cancels or stops and sends, then closes the dialog. The view tag carries that choice
 * between touch events: "1" means a release sends, "2" means it cancels and "3" is the idle state
 * after a release or cancel. When the SDK reports the send start without error, the listener gets
 * the file path and recorded seconds.
 */
package com.talnevia.lizhichuxing.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.talnevia.lizhichuxing.R;
import com.youme.imsdk.YIMClient;
import com.youme.imsdk.callback.YIMEventCallback;
import com.youme.imsdk.internal.SendVoiceMsgInfo;

public class RecordButton extends AppCompatButton {

    /**
     * Static, so it is shared by all buttons and each construction overwrites it; stateImage and
     * stateText keep references into the layout this instance inflated.
     */
    private static View dialogView;
    private Dialog recordDialog;
    private TextView stateText;
    private ImageView stateImage;
    private static int[] volumeIcons = {R.drawable.ic_volume_0, R.drawable.ic_volume_1,
            R.drawable.ic_volume_2, R.drawable.ic_volume_3, R.drawable.ic_volume_4, R.drawable.ic_volume_5,
            R.drawable.ic_volume_6, R.drawable.ic_volume_7, R.drawable.ic_volume_8};
    private AnimationDrawable animationDrawable;
    private OnRecordFinishedListener finishedListener;
    /**
     * Recipient id as text, passed to the SDK when a press starts recording.
     */
    private String receiverId;

    public RecordButton(Context context) {
        super(context);
        initView();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        // Builds the dialog once per button and reuses it for every press; the mic animation is
        // started here and is not stopped anywhere in this class.
        recordDialog = new Dialog(getContext(), R.style.like_toast_dialog_style);
        dialogView = View.inflate(getContext(), R.layout.dialog_record, null);
        stateImage = dialogView.findViewById(R.id.rc_audio_state_image);
        stateText = dialogView.findViewById(R.id.rc_audio_state_text);
        stateImage.setImageDrawable(getResources().getDrawable(R.drawable.anim_mic));
        // The cast requires anim_mic to resolve to an AnimationDrawable, otherwise construction
        // throws ClassCastException.
        animationDrawable = (AnimationDrawable) stateImage.getDrawable();
        animationDrawable.start();
        stateImage.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        recordDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        recordDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    /**
     * Coordinates are relative to the button: any x outside its width, or any y more than 50 px
     * above or below it, counts as cancel. For a 200 by 100 button, (100, -40) still sends and
     * (100, -60) cancels.
     */
    private boolean isCancelArea(int x, int y) {
        if (x < 0 || x > getWidth()) {
            return true;
        }
        if (y < -50 || y > getHeight() + 50) {
            return true;
        }
        return false;
    }


    /**
     * Until this is called, receiverId is null and String.valueOf sends the text "null" to
     * startRecordAudioMessage.
     */
    public void setReceiverId(int receiverId) {
        this.receiverId = String.valueOf(receiverId);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press only enters the recording state when this call returns error code 0;
                // otherwise text, tag and dialog are left as they were.
                YIMClient.MessageSendStatus startStatus = YIMClient.getInstance().startRecordAudioMessage(String.valueOf(receiverId), 1, "语音", false, false);
                Log.e("YOUMI", "语音启动返回code-----" + startStatus.getErrorCode());
                if (startStatus.getErrorCode() == 0) {
                    setText("松开结束");
                    stateText.setText("手指上滑，取消发送");
                    setTag("1");
                    recordDialog.show();
                }

                break;

            case MotionEvent.ACTION_MOVE:
                // 手指是否移出了按钮范围（取消区域）
                if (isCancelArea(x, y)) {
                    setText("松开结束");
                    stateText.setText("松开手指，取消发送");
                    // The button text is the same in both branches; only the dialog hint and the
                    // tag, which ACTION_UP reads, change.
                    setTag("2");
                } else {
                    setText("松开结束");
                    stateText.setText("手指上滑，取消发送");
                    setTag("1");
                }
                break;

            // A parent took the gesture over: the recording is dropped and the button and dialog
            // go back as on a release.
            case MotionEvent.ACTION_CANCEL:
                YIMClient.getInstance().cancleAudioMessage();
                setText("按住说话");
                setTag("3");
                if (recordDialog.isShowing()) {
                    recordDialog.dismiss();
                }
                break;

            case MotionEvent.ACTION_UP:
                // Read before the tag is reset two lines below, since the reset would erase the
                // cancel mark.
                boolean cancelled = "2".equals(getTag());
                setText("按住说话");
                setTag("3");// 重置状态标志位
                if (cancelled) {
                    // 在取消区域松开手指时不发送
                    YIMClient.getInstance().cancleAudioMessage();
                } else {
                    // The callback runs when the SDK reports back. The listener receives the file
                    // path and the recorded seconds, unless the SDK reports an error.
                    YIMClient.getInstance().stopAndSendAudioMessage(new YIMEventCallback.AudioMsgEventCallback() {

                        @Override
                        public void onStartSendAudioMessage(long requestID, int errorCode, String text, String filePath, int recordSeconds) {
                            Log.e("YOUMI", "录音成功，文本：" + text + "-----------" + filePath);
                            if (finishedListener != null && errorCode == 0) {
                                finishedListener.onRecordFinished(filePath, recordSeconds);
                            }
                        }

                        @Override
                        public void onSendAudioMessageStatus(int errorCode, SendVoiceMsgInfo sendVoiceMsgInfo) {
                            if (errorCode == 0) {
                                Log.e("YOUMI", "成功发送语音");
                            } else {
                                Log.e("YOUMI", "发送失败" + errorCode);
                            }
                        }
                    });
                }
                // Closed whether the message was cancelled or sent.
                if (recordDialog.isShowing()) {
                    recordDialog.dismiss();
                }
                break;
            default:
                break;
        }
        // Every event is consumed so MOVE and UP keep arriving after DOWN; the base button's own
        // touch handling, including click listeners, is not run.
        return true;
    }

    public void setOnFinishedRecordListener(OnRecordFinishedListener listener) {
        this.finishedListener = listener;
    }


    /**
     * recordTime receives the SDK's int recordSeconds widened to long.
     */
    public interface OnRecordFinishedListener {
        void onRecordFinished(String mediaPath, long recordTime);
    }
}
