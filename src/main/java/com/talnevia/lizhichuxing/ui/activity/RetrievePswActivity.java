/*
 * Lets the signed-in user reset a password through an SMS code sent to the phone number held by
 * UserManager. Tapping get-code calls sendCode, and the countdown starts only when the server
 * confirms. Typing a code enables commit, and commit runs verifyCode. A verified code hides the
 * keyboard and opens a PayPassDialog. A password entered there goes to updatePassword, which
 * stores it locally and shows a success dialog once the server accepts it. An EventBus event
 * tagged 9 closes the screen.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ApiSubscriber;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.util.text.SimpleTextWatcher;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.CodeCountDownTimer;
import com.talnevia.lizhichuxing.utils.DialogHelper;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.talnevia.lizhichuxing.widget.passWordDialog.PayPassDialog;
import com.talnevia.lizhichuxing.widget.passWordDialog.PayPassView;

/**
 * 功能简介：找回密码
 */
public class RetrievePswActivity extends BaseActivity {
  @BindView(R.id.toolbar_text)
  TextView mToolbarText;

  @BindView(R.id.et_code)
  EditText mEtCode;

  @BindView(R.id.tv_get_code)
  TextView mTvGetCode;

  @BindView(R.id.tv_commit)
  TextView mTvCommit;

  @BindView(R.id.tv_phone)
  TextView mTvPhone;
  /**
   * Created in initView, started only after a successful send, and cancelled in onDestroy.
   */
  private CodeCountDownTimer countDownTimer;

  @Override
  protected void initView(Bundle savedInstanceState) {
    mToolbarText.setText(getResources().getString(R.string.retrieve_password));
    // Commit starts disabled because the code field is empty, and the watcher below is the only
    // thing that toggles it afterwards.
    mTvCommit.setEnabled(false);
    // Runs for 59000 ms in 1000 ms ticks, which is 59 ticks, and is given the get-code label to
    // drive.
    countDownTimer = new CodeCountDownTimer(mTvGetCode, 59000, 1000);
    mEtCode.addTextChangedListener(
        new SimpleTextWatcher() {
          @Override
          public void afterTextChanged(Editable s) {
            // Any non-empty text gives commit the active background and white text and enables it.
            // Deleting back to length 0 restores the grey look and disables it again.
            if (s.length() > 0) {
              mTvCommit.setBackground(getResources().getDrawable(R.drawable.bg_1ad9c4_r_25));
              mTvCommit.setTextColor(getResources().getColor(R.color.ffffffff));
              mTvCommit.setEnabled(true);
            } else {
              mTvCommit.setBackground(getResources().getDrawable(R.drawable.bg_eeeeee_r_25));
              mTvCommit.setTextColor(getResources().getColor(R.color.ff999999));
              mTvCommit.setEnabled(false);
            }
          }
        });
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // The phone number shown here is the same one sendCode and verifyCode send to the server.
    mTvPhone.setText(getResources().getString(R.string.mobile_phone_number)+UserManager.getInstance().getPhone());
  }

  @Override
  protected boolean showBackButton() {
    return true;
  }

  @Override
  protected boolean useEventBus() {
    // Turning the event bus on is what routes events to handleMessage below.
    return true;
  }

  @OnClick({R.id.tv_get_code, R.id.tv_commit})
  public void onClick(View view) {
    // Throttle is asked with the tapped view's id, and a throttled tap is dropped before any
    // request starts.
    if (Throttle.shouldThrottle(view.getId())) {
      return;
    }
    switch (view.getId()) {
      case R.id.tv_get_code:
        sendCode();
        break;
      case R.id.tv_commit:
        // The field is checked again here even though commit is only enabled when text is present,
        // so an empty code never reaches the server.
        if (TextUtils.isEmpty(mEtCode.getText())){
          AppUtils.showToast("请输入验证码");
          return;
        }
        verifyCode();
        break;
      default:
        break;
    }
  }

  /** 校验验证码 */
  private void verifyCode() {
    // Sends the stored phone number with the typed code. Only isSuccess together with code 200
    // counts as verified; any other reply shows the server's message and leaves the screen as it
    // is.
    addSubscription(
        ApiClient.getInstance()
            .checkMobileCode(
                new ApiSubscriber(
                    new ResultCallback<BaseBean>() {
                      @Override
                      public void onResult(BaseBean b) {
                        if (!b.isSuccess() || b.getCode() != 200) {
                          AppUtils.showToast(b.getMessage());
                        } else {
                          // The keyboard is hidden first, so it is gone before the password pad
                          // appears.
                          onPasswordVerified();
                          showPayPassDialog();
                        }
                      }

                      @Override
                      public void onFailure(Throwable e) {}
                    }),
                UserManager.getInstance().getPhone(),
                mEtCode.getText().toString()
                ));
  }

  /** The code is accepted: the keyboard makes way for the password pad. */
  private void onPasswordVerified() {
    hideKeyboard();
  }

  private void sendCode() {
    // The server's message is shown on success and on failure alike. Only success with code 200
    // starts the countdown, so a failed send leaves get-code usable.
    addSubscription(
        ApiClient.getInstance()
            .sendMobileCode(
                new ApiSubscriber(
                    new ResultCallback<BaseBean>() {
                      @Override
                      public void onResult(BaseBean b) {
                        if (b.isSuccess() && b.getCode() == 200) {
                          countDownTimer.start();
                        }
                        AppUtils.showToast(b.getMessage());
                      }

                      @Override
                      public void onFailure(Throwable e) {}
                    }),
                UserManager.getInstance().getPhone()));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_retrieve;
  }

  @Override
  protected void onDestroy() {
    // countDownTimer is set in initView, so it is already non-null by the time the activity is
    // destroyed.
    countDownTimer.cancel();
    super.onDestroy();
  }

  @Override
  protected void handleMessage(TaggedValue event) {
    // Only tag 9 closes the screen; every other tag is ignored.
    if (event.getFirst() == 9) {
      onBackPressed();
    }
  }
  /**
   * Sends the user id and the entered password. The local copy in UserManager changes only after
   * the server answers with success and code 200, so a rejected update leaves the cached password
   * untouched.
   */
  private void updatePassword(final String password) {
    addSubscription(
            ApiClient.getInstance()
                    .updatePrivacyPassword(
                            new ApiSubscriber(
                                    new ResultCallback<BaseBean>() {
                                      @Override
                                      public void onResult(BaseBean b) {
                                        if (!b.isSuccess() || b.getCode() != 200) {
                                          AppUtils.showToast(b.getMessage());
                                        } else {
                                          UserManager.getInstance().setPayPassword(password);

                                          DialogHelper.showPswSetSuccessDialog(RetrievePswActivity.this);
                                        }
                                      }

                                      @Override
                                      public void onFailure(Throwable e) {}
                                    }),
                            UserManager.getInstance().getUserId(),
                            password));
  }
  /**
   * Every listener path dismisses the dialog. Only onPasswordEntered goes on to
   * update the password.
   */
  private void showPayPassDialog() {
    final PayPassDialog payPassDialog = new PayPassDialog(this);
    payPassDialog
            .getPayPassView()
            .setPayClickListener(
                    new PayPassView.PayClickListener() {

                      @Override
                      public void onClose() {
                        payPassDialog.dismiss();
                      }

                      @Override
                      public void onPasswordEntered(String password) {
                        // The dialog is dismissed before the request is made, so it is not left
                        // open while the update runs.
                        payPassDialog.dismiss();
                        updatePassword(password);
                      }

                      @Override
                      public void onForgetPassword() {
                        payPassDialog.dismiss();
                      }

                      @Override
                      public void onCancel() {
                        payPassDialog.dismiss();
                      }
                    });
  }
}
