/*
 * Builds and shows the app's centered modal dialogs, one static method per dialog. Each method
 * inflates its own layout, wraps it in a transparent-themed Dialog via createDialog, shows it at
 * once and then wires its buttons. A button handler dismisses the dialog, opens a route through
 * ARouter, or posts a TaggedValue on the default EventBus for subscribers elsewhere to handle; the
 * TaggedValue carries an integer tag and sometimes a payload. No state survives between calls
 * except the static menuPopup used by the maintenance dialog's month picker. Each call creates and
 * shows a new Dialog, so callers run these methods on the UI thread with a context able to show
 * one.
 */
package com.talnevia.lizhichuxing.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.adapter.MonthMenuAdapter;
import com.talnevia.lizhichuxing.bean.MainAppointmentResponseBean;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.talnevia.lizhichuxing.widget.popupwin.CommonPopupWindow;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so the helper is used without instances; menuPopup is its only shared
 * state.
 */
public class DialogHelper {

    /**
     * 创建居中窗口
     */
    private static Dialog createDialog(Context context, View contentView, int themeResId){
        // Builds the dialog but does not show it, leaving that to the caller. The content view and
        // centered gravity are applied only when getWindow returns non-null, so in the null case
        // the returned dialog carries no content.
        Dialog dialog = new Dialog(context, themeResId);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setContentView(contentView);
        }
        return dialog;
    }

    /**
     * 第一次寻车_弹窗
     */
    public static void showFirstSeekCarDialog(Context context){
        View dialogView = AppUtils.inflateView(context, R.layout.dialog_seek_car_first);
        Dialog dialog = createDialog(context, dialogView, R.style.Dialog_transparent);
        // A dialog fresh from createDialog is not showing yet, so this guard passes and show runs;
        // calling the method twice opens two stacked dialogs.
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // Views are looked up after show; this works because dialogView is the same view tree the
        // window displays.
        TextView tv_no_notice = dialogView.findViewById(R.id.tv_no_notice);
        TextView tv_no_start = dialogView.findViewById(R.id.tv_no_start);
        TextView tv_start = dialogView.findViewById(R.id.tv_start);
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> {
            dialog.dismiss();
        });
        tv_no_notice.setOnClickListener(view -> {
            dialog.dismiss();
            // Dismisses first, then calls SpUtils.putBoolean with IS_FIRST_SEEK_CAR as both string
            // arguments and true as the value.
            SpUtils.putBoolean("IS_FIRST_SEEK_CAR","IS_FIRST_SEEK_CAR", true);
        });
        tv_no_start.setOnClickListener(view -> {
            // The two start buttons differ: this one opens the seek-car route directly, while
            // tv_start posts tag 8 and leaves the next step to its EventBus subscriber.
            dialog.dismiss();
            ARouter.getInstance()
                    .build("/activity/SeekCarActivity")
                    .navigation();
        });
        tv_start.setOnClickListener(view -> {
            dialog.dismiss();
            EventBus.getDefault().post(new TaggedValue(8));
        });
    }

    /**
     * 开启 HAM 弹窗
     */
    public static void showStartHamDialog(Context context){
        View dialogView = AppUtils.inflateView(context, R.layout.dialog_start_ham);
        Dialog dialog = createDialog(context, dialogView, R.style.Dialog_transparent);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        TextView tv_start_ham = dialogView.findViewById(R.id.tv_start_ham);
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);

        // Closing posts nothing; only tv_start_ham posts tag 19, after the dismissal.
        iv_close.setOnClickListener(view -> dialog.dismiss());

        tv_start_ham.setOnClickListener(view -> {
            dialog.dismiss();
            EventBus.getDefault().post(new TaggedValue(19));
        });
    }

    /**
     * 非首次寻车_弹窗(输入寻车密码)
     */
    public static void showNoFirstSeekCarDialog(Context context){
        View dialogView = AppUtils.inflateView(context, R.layout.dialog_seek_car_no_first);
        Dialog dialog = createDialog(context, dialogView, R.style.Dialog_transparent);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        EditText et_psw = dialogView.findViewById(R.id.et_psw);
        TextView tv_forget_psw = dialogView.findViewById(R.id.tv_forget_psw);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);

        // Cancel only dismisses, but the forgot-password link below navigates without dismissing,
        // so this dialog stays beneath the new screen.
        tv_cancel.setOnClickListener(view -> dialog.dismiss());

        tv_forget_psw.setOnClickListener(view -> {
            ARouter.getInstance()
                    .build("/activity/RetrievePswActivity")
                    .navigation();
        });
        tv_sure.setOnClickListener(view -> {
            // Three outcomes follow. An empty field shows a prompt toast and keeps the dialog
            // open. Text equal to the stored seek-car password dismisses the dialog and opens the
            // seek-car route. Anything else shows an error toast and keeps the dialog open for
            // another try. TextUtils.equals is null-safe, so a null stored password never matches
            // the non-empty input.
            if (TextUtils.isEmpty(et_psw.getText())){
                AppUtils.showToast("请输入密码");
            }else {
                if (TextUtils.equals(UserManager.getInstance().getSeekCarPassword(), et_psw.getText().toString())){
                    dialog.dismiss();
                    ARouter.getInstance()
                            .build("/activity/SeekCarActivity")
                            .navigation();
                }else {
                    AppUtils.showToast("密码输入有误");
                }
            }
        });
    }

    /**
     * 预约弹框
     */
    public static void showAppointmentDialog(Context context, MainAppointmentResponseBean.DataBean data){
        // data must be non-null, since its getters are called directly below.
        View dialogView = AppUtils.inflateView(context, R.layout.dialog_phone_appointment);
        Dialog dialog = createDialog(context, dialogView, R.style.Dialog_transparent);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        TextView tv_name = dialogView.findViewById(R.id.tv_name);
        TextView tv_address = dialogView.findViewById(R.id.tv_address);
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);

        TextView tv_phone1 = dialogView.findViewById(R.id.tv_phone1);
        TextView tv_phone2 = dialogView.findViewById(R.id.tv_phone2);
        TextView tv_phone3 = dialogView.findViewById(R.id.tv_phone3);
        TextView tv_phone4 = dialogView.findViewById(R.id.tv_phone4);
        TextView tv_phone5 = dialogView.findViewById(R.id.tv_phone5);
        TextView tv_phone6 = dialogView.findViewById(R.id.tv_phone6);

        // A missing name or address falls back to the empty_data string; the address is always
        // prefixed with the tv_address label.
        tv_name.setText(TextUtils.isEmpty(data.getName()) ? context.getString(R.string.empty_data):data.getName());
        tv_address.setText(context.getString(R.string.tv_address)+
                (TextUtils.isEmpty(data.getAddress()) ? context.getString(R.string.empty_data):data.getAddress()));

        iv_close.setOnClickListener(view -> dialog.dismiss());

        // The four conditions cover every combination of phone and contact phone being empty or
        // not, so exactly one branch runs. For example, a set phone with an empty contact phone
        // takes the second branch: one number is shown and only tv_phone3 gets a listener. Each
        // booking link posts tag 31 with the number it belongs to, then dismisses.
        if (!TextUtils.isEmpty(data.getPhone()) && !TextUtils.isEmpty(data.getContactPhone())){
            tv_phone1.setText(context.getResources().getString(R.string.contact_information));
            tv_phone2.setText(data.getPhone());
            tv_phone3.setText(" 预约");
            // With both numbers present, tv_phone4 is hidden with INVISIBLE, which keeps its
            // space. tv_phone5 and tv_phone6 then become the second number and its booking link.
            tv_phone4.setVisibility(View.INVISIBLE);
            tv_phone5.setText(data.getContactPhone());
            tv_phone6.setText("   预约");

            tv_phone3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new TaggedValue(31, data.getPhone()));
                    dialog.dismiss();
                }
            });

            tv_phone6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new TaggedValue(31, data.getContactPhone()));
                    dialog.dismiss();
                }
            });
        }else if (!TextUtils.isEmpty(data.getPhone()) && TextUtils.isEmpty(data.getContactPhone())){
            tv_phone1.setText(context.getResources().getString(R.string.contact_information));
            tv_phone2.setText(data.getPhone());
            tv_phone3.setText("   预约");
            // With only the store phone, the second row is cleared to empty text rather than
            // hidden.
            tv_phone4.setText("");
            tv_phone5.setText("");
            tv_phone6.setText("");
            tv_phone3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new TaggedValue(31, data.getPhone()));
                    dialog.dismiss();
                }
            });
        }else if (TextUtils.isEmpty(data.getPhone()) && !TextUtils.isEmpty(data.getContactPhone())){
            // With only the contact phone, that number moves into the first row under a literal
            // label. tv_phone4 to tv_phone6 are not touched here, so they keep whatever the layout
            // sets.
            tv_phone1.setText("联系方式：");
            tv_phone2.setText(data.getContactPhone());
            tv_phone3.setText("   预约");
            tv_phone3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new TaggedValue(31, data.getContactPhone()));
                    dialog.dismiss();
                }
            });
        }else if (TextUtils.isEmpty(data.getPhone()) && TextUtils.isEmpty(data.getContactPhone())) {
            // With neither number, the first row shows a not-found message and the second row
            // offers the fixed hotline. tv_phone4 is set VISIBLE explicitly. The tap target is the
            // hotline number itself (tv_phone5), not tv_phone6, and it posts tag 31 with that
            // literal number.
            tv_phone1.setText("未查询到您的专属4s店联系方式");
            tv_phone2.setText("");
            tv_phone3.setText("");
            tv_phone4.setText("请拨打免费服务热线");
            tv_phone5.setText("555-0100");
            tv_phone4.setVisibility(View.VISIBLE);
            tv_phone5.setTextColor(context.getResources().getColor(R.color.ff00d1ba));
            tv_phone6.setText("咨询");
            tv_phone6.setTextColor(context.getResources().getColor(R.color.ff333333));
            tv_phone5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new TaggedValue(31, "555-0100"));
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 绑定成功弹窗
     */
    public static void showBindSuccessDialog(Context context){
        View dialogView = AppUtils.inflateView(context, R.layout.dialog_bind_success);
        Dialog dialog = createDialog(context, dialogView, R.style.Dialog_transparent);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        TextView tv_back = dialogView.findViewById(R.id.tv_back);

        iv_close.setOnClickListener(view -> dialog.dismiss());
        // Posts tag 5 and then tag 7, both before dismissing; the close icon posts nothing.
        tv_back.setOnClickListener(view -> {
            EventBus.getDefault().post(new TaggedValue(5));
            EventBus.getDefault().post(new TaggedValue(7));
            dialog.dismiss();
        });
    }

    /**
     * 解绑成功弹窗
     */
    public static void showUnBindSuccessDialog(Context context){
        View dialogView = AppUtils.inflateView(context, R.layout.dialog_un_bind_success);
        Dialog dialog = createDialog(context, dialogView, R.style.Dialog_transparent);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);

        iv_close.setOnClickListener(view -> dialog.dismiss());
        tv_cancel.setOnClickListener(view -> dialog.dismiss());
        // Only the confirm button posts tag 30, after dismissal; close and cancel just dismiss.
        tv_sure.setOnClickListener(view -> {
            dialog.dismiss();
            EventBus.getDefault().post(new TaggedValue(30));
        });
    }

    /**
     * 密码设置成功
     */
    public static void showPswSetSuccessDialog(Context context){
        View dialogView = AppUtils.inflateView(context, R.layout.dialog_psw_set_success);
        Dialog dialog = createDialog(context, dialogView, R.style.Dialog_transparent);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        // Tapping close dismisses; the dismiss listener below posts tag 9 once.
        iv_close.setOnClickListener(view -> dialog.dismiss());

        // Every dismissal, the close icon, back press or outside touch, posts tag 9.
        dialog.setOnDismissListener(dialogInterface ->
                EventBus.getDefault().post(new TaggedValue(9)));
    }

    /**
     * 课程提醒弹窗
     */
    public static void showCourseRemindDialog(Context context, String dateStr){
        View dialogView = AppUtils.inflateView(context, R.layout.dialog_course_remind);
        Dialog dialog = createDialog(context, dialogView, R.style.Dialog_transparent);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        RelativeLayout rl_close = dialogView.findViewById(R.id.rl_close);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);

        rl_close.setOnClickListener(v -> dialog.dismiss());
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        // Confirm posts tag 4 carrying dateStr, then tag 15 with no payload, both after dismissal.
        // dateStr is passed on unchecked.
        tv_sure.setOnClickListener(view -> {
            dialog.dismiss();
            EventBus.getDefault().post(new TaggedValue(4, dateStr));
            EventBus.getDefault().post(new TaggedValue(15));
        });
    }

    /**
     * 课程OBD弹框
     */
    public static void showCourseObdDialog(Context context){
        View dialogView = AppUtils.inflateView(context, R.layout.dialog_course_obd);
        Dialog dialog = createDialog(context, dialogView, R.style.Dialog_transparent);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        RelativeLayout rl_close = dialogView.findViewById(R.id.rl_close);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);

        // Both controls only dismiss, and nothing is posted or opened.
        rl_close.setOnClickListener(v -> dialog.dismiss());
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * 无预约弹框
     */
    public static void showNoAppointmentDialog(Context context, String note){
        View dialogView = AppUtils.inflateView(context, R.layout.dialog_no_appointment);
        Dialog dialog = createDialog(context, dialogView, R.style.Dialog_transparent);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        RelativeLayout rl_close = dialogView.findViewById(R.id.rl_close);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);

        // A null or empty note leaves the layout's own text in tv_content.
        if (!TextUtils.isEmpty(note)){
            tv_content.setText(note);
        }
        rl_close.setOnClickListener(v -> dialog.dismiss());
        tv_sure.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * 车辆提醒
     */
    public static void showCarRemindDialog(Context context){
        View dialogView = AppUtils.inflateView(context, R.layout.dialog_car_remind);
        Dialog dialog = createDialog(context, dialogView, R.style.Dialog_transparent);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        RelativeLayout rl_close = dialogView.findViewById(R.id.rl_close);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);

        rl_close.setOnClickListener(v -> dialog.dismiss());
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        // Confirm dismisses and then opens the notice route; cancel and close only dismiss.
        tv_sure.setOnClickListener(v -> {
            dialog.dismiss();
            ARouter.getInstance()
                    .build("/activity/MeNoticeActivity")
                    .navigation();
        });
    }

    /**
     * HAM 退出弹窗
     */
    public static void showHamOutDialog(Context context){
        View dialogView = AppUtils.inflateView(context, R.layout.dialog_ham_out);
        Dialog dialog = createDialog(context, dialogView, R.style.Dialog_transparent);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        RelativeLayout rl_close = dialogView.findViewById(R.id.rl_close);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);

        rl_close.setOnClickListener(v -> dialog.dismiss());
        // Here cancel is the button with an effect, posting tag 28 after dismissal, while confirm
        // and close only dismiss.
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            EventBus.getDefault().post(new TaggedValue(28));
        });
        tv_sure.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * 分享弹框
     */
    public static void showShareMessageDialog(Context context){
        View dialogView = AppUtils.inflateView(context, R.layout.dialog_share_message);
        Dialog dialog = createDialog(context, dialogView, R.style.Dialog_transparent);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        RelativeLayout rl_close = dialogView.findViewById(R.id.rl_close);
        TextView tv_copy = dialogView.findViewById(R.id.tv_copy);

        rl_close.setOnClickListener(v -> dialog.dismiss());
        // Copies the share_content string resource, not text read from the dialog, then shows a
        // toast and dismisses.
        tv_copy.setOnClickListener(v -> {
            AppUtils.copyToClipboard(context, context.getResources().getString(R.string.share_content));
            AppUtils.showToast("已复制");
            dialog.dismiss();
        });
    }

    /**
     * 保养弹窗
     */
    public static void showCareDialog(Context context){
        View dialogView = AppUtils.inflateView(context, R.layout.dialog_care);
        Dialog dialog = createDialog(context, dialogView, R.style.Dialog_transparent);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        RelativeLayout rl_close = dialogView.findViewById(R.id.rl_close);
        TextView tv_month = dialogView.findViewById(R.id.tv_month);
        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);

        rl_close.setOnClickListener(v -> dialog.dismiss());
        tv_sure.setOnClickListener(v -> {
            // The chosen month is posted as its index in month_select, found by comparing
            // tv_month's text with each entry; if the third entry matches, tag 33 goes out with 2.
            // If the text matches no entry, nothing is posted and the dialog stays open. The loop
            // does not stop at a match, so every matching entry posts.
            List<String> monthArr = Arrays.asList(context.getResources().getStringArray(R.array.month_select));
            for (int i = 0; i < monthArr.size(); i ++){
                if (TextUtils.equals(tv_month.getText().toString(), monthArr.get(i))){
                    EventBus.getDefault().post(new TaggedValue(33, i));
                    dialog.dismiss();
                }
            }
        });

        tv_month.setOnClickListener(view -> {
            // menuPopup is static and shared by every care dialog; while one menu is showing,
            // further taps return here, so only one menu is open at a time.
            if (menuPopup != null && menuPopup.isShowing()) {
                return;
            }
            // The builder callback fills the menu with a vertical list of the same month array,
            // marking the current tv_month text as selected. Picking an item copies that month
            // into tv_month and dismisses through the static field. At that moment the field holds
            // this popup, because no new one can be built while it is showing.
            menuPopup = new CommonPopupWindow.Builder(context)
                    .setView(R.layout.dialog_care_menu)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimPopDown)
                    .setViewOnClickListener((menuView, layoutResId) -> {
                        if (layoutResId == R.layout.dialog_care_menu) {
                            RecyclerView recycler = menuView.findViewById(R.id.recycler);
                            recycler.setLayoutManager(new LinearLayoutManager(context));
                            MonthMenuAdapter monthMenuAdapter = new MonthMenuAdapter(R.layout.item_dialog_care_menu);
                            monthMenuAdapter.setSelectedMonth(tv_month.getText().toString());
                            recycler.setAdapter(monthMenuAdapter);

                            List<String> monthArr = Arrays.asList(context.getResources().getStringArray(R.array.month_select));
                            monthMenuAdapter.setNewData(monthArr);
                            monthMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    tv_month.setText(monthArr.get(position));
                                    menuPopup.dismiss();
                                }
                            });
                        }
                    }).setOutsideTouchable(true).create();
            // The menu opens anchored directly below tv_month.
            menuPopup.showAsDropDown(tv_month);

            // setCompoundDrawables draws with the drawable's own bounds, so setBounds must run
            // first or the icon would have zero size. The icon goes in the end (right) slot.
            if (menuPopup.isShowing()){
                // The arrow swaps to ic_care_botton only when the popup actually showed; the
                // dismiss listener below swaps it back to ic_care_right.
                Drawable drawableRight = context.getResources().getDrawable(R.drawable.ic_care_botton);
                drawableRight.setBounds(0,0,drawableRight.getMinimumWidth(),drawableRight.getMinimumHeight());
                tv_month.setCompoundDrawables(null,null,drawableRight,null);
            }

            // Registered after showing, it runs on each dismissal, whether from an item pick or an
            // outside touch enabled by setOutsideTouchable, and restores the closed-state icon.
            menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawableRight = context.getResources().getDrawable(R.drawable.ic_care_right);
                    drawableRight.setBounds(0,0,drawableRight.getMinimumWidth(),drawableRight.getMinimumHeight());
                    tv_month.setCompoundDrawables(null,null,drawableRight,null);
                }
            });
        });
    }

    /**
     * Holds the most recent month menu across calls. It is null until the first tap on tv_month
     * and is replaced each time a new menu opens.
     */
    private static CommonPopupWindow menuPopup;
    /**
     * 绑定硬件手动输入
     */
    public static void showBindInputDialog(Context context){
        View dialogView = AppUtils.inflateView(context, R.layout.dialog_bind_input_data);
        Dialog dialog = createDialog(context, dialogView, R.style.Dialog_transparent);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        EditText et_data = dialogView.findViewById(R.id.et_data);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);

        // Cancel shows the bind-failed toast and closes; nothing is posted.
        tv_cancel.setOnClickListener(v -> {
            AppUtils.showToast("绑定硬件失败");
            dialog.dismiss();
        });
        tv_sure.setOnClickListener(v -> {
            // Only emptiness is checked. The text is posted raw as a string with tag 34, with no
            // numeric parsing, so any non-empty entry is accepted and closes the dialog.
            if (TextUtils.isEmpty(et_data.getText())){
                AppUtils.showToast("请输入里程数");
            }else {
                EventBus.getDefault().post(new TaggedValue(34, et_data.getText().toString()));
                dialog.dismiss();
            }
        });
    }

    /**
     * 优惠券
     */
    public static void showVoucherDialog(Context context){
        View dialogView = AppUtils.inflateView(context, R.layout.dialog_voucher);
        Dialog dialog = createDialog(context, dialogView, R.style.Dialog_transparent);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        TextView tv_btn = dialogView.findViewById(R.id.tv_btn);
        // This is the dialog's only control, and tapping it just dismisses.
        tv_btn.setOnClickListener(v -> dialog.dismiss());
    }

}
