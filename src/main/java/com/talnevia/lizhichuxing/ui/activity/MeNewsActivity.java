/*
 * Shows the signed-in user's profile (name, masked phone, sex, points, birthday and avatar) and
 * lets the user change each editable row. initData loads the profile once. Each edit updates its
 * row at once and then sends only the changed field through saveUserInfo. On success saveUserInfo
 * snapshots the rows into stored; otherwise it calls showStored to put them back. An avatar change
 * passes from an action sheet through a permission request and the picture selector to
 * onActivityResult, uploadAvatar and then saveUserInfo. A new name arrives in handleMessage as a
 * tag 11 event, and other screens are told of changes with tags 10 and 12.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.bean.MeNewsHeadPhotoResponseBean;
import com.talnevia.lizhichuxing.bean.MeNewsInfoResponseBean;
import com.talnevia.lizhichuxing.bean.MeNewsLoadBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SwipeRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.DateUtils;
import com.talnevia.lizhichuxing.utils.ImageLoader;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeNewsActivity extends BaseActivity {
    /**
     * Built once by initTimePicker from initView; the birthday row's click only shows it.
     */
    private TimePickerView timePicker;

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvater;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    /**
     * The name, sex and birthday rows and the avatar path as the server last stored them (the
     * cached path until the profile loads). A save that it does not store puts them back.
     */
    private CharSequence[] stored = {null, null, null, UserManager.getInstance().getAvatarPath()};


    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_news;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("个人信息");
        initTimePicker();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadUserInfo();
    }

    /**
     * Loads the profile data that fills every row on the screen.
     */
    private void loadUserInfo() {
        // SwipeRefreshSubscriber hands the response to the ResultCallback. A failed request ends
        // in the empty onFailure, which leaves the rows as laid out and leaves null in stored for
        // the three text rows.
        addSubscription(ApiClient.getInstance().requestNewsInfo(new SwipeRefreshSubscriber(new ResultCallback<MeNewsInfoResponseBean>() {
            @Override
            public void onResult(MeNewsInfoResponseBean result) {
                // Both the success flag and code 200 are required; any other response only shows
                // the server message.
                if (result.isSuccess() && result.getCode() == 200) {
                    MeNewsInfoResponseBean.DataBean data = result.getData();

                    mTvName.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
                    // Masks the middle digits by keeping characters 0 to 2 and everything from
                    // index 7 on, so 12345678901 shows as 123 **** 8901. An empty number or one
                    // shorter than 11 characters leaves the phone row unchanged.
                    if (!TextUtils.isEmpty(data.getMobile()) && data.getMobile().length() >= 11) {
                        mTvPhone.setText(data.getMobile().substring(0, 3) + " **** " + data.getMobile().substring(7, data.getMobile().length()));
                    }
                    // The server codes sex as "1" or "2"; any other value, null included, blanks
                    // the row.
                    if (TextUtils.equals(data.getSex(), "1")) {
                        mTvSex.setText("男");
                    } else if (TextUtils.equals(data.getSex(), "2")) {
                        mTvSex.setText("女");
                    } else {
                        mTvSex.setText("");
                    }
                    mTvPoint.setText(TextUtils.isEmpty(data.getTotalPoint()) ? "" : data.getTotalPoint());
                    // The birthday arrives as yyyy-MM-dd and is shown in the format of the
                    // one-argument DateUtils.formatDate.
                    mTvBirthday.setText(TextUtils.isEmpty(data.getBirthday()) ? "" : DateUtils.formatDate(DateUtils.parseDate(data.getBirthday(), "yyyy-MM-dd")));
                    // The server holds a relative path, so the image base url is put in front of
                    // it. With no path, the avatar view keeps whatever it showed.
                    if (!TextUtils.isEmpty(data.getImgurl())) {
                        Log.e("tag", UserManager.getInstance().getImageBaseUrl() + data.getImgurl());
                        ImageLoader.loadImage(MeNewsActivity.this, UserManager.getInstance().getImageBaseUrl() + data.getImgurl(), mIvAvater, R.drawable.ic_lizhi);
                    }
                    // Snapshots the rows as displayed rather than the raw server values, so
                    // showStored can put back exactly this text. The avatar slot keeps the
                    // relative path, which showStored also prefixes with the base url.
                    stored = new CharSequence[]{mTvName.getText(), mTvSex.getText(), mTvBirthday.getText(), data.getImgurl()};
                } else {
                    AppUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this), UserManager.getInstance().getUserId()));
    }

    /**
     * Each caller sends a bean holding only the user id and the one changed field. The view is
     * updated before this request; a save that fails puts back what the server last stored.
     */
    private void saveUserInfo(final MeNewsLoadBean bean) {
        addSubscription(ApiClient.getInstance().requestNewsLoad(new SwipeRefreshSubscriber(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean result) {
                // On success the current rows become the new stored state, together with the
                // cached avatar path that uploadAvatar may have just set.
                if (result.isSuccess() && result.getCode() == 200) {
                    AppUtils.showToast("保存成功");
                    // An empty name row does not overwrite the cached user name.
                    if (!TextUtils.isEmpty(mTvName.getText())) {
                        UserManager.getInstance().setUserName(mTvName.getText().toString());
                    }
                    // Tag 10 is posted on every successful save, whichever field changed.
                    EventBus.getDefault().post(new TaggedValue<>(10));
                    stored = new CharSequence[]{mTvName.getText(), mTvSex.getText(), mTvBirthday.getText(), UserManager.getInstance().getAvatarPath()};
                } else {
                    AppUtils.showToast(result.getMessage());
                    // A rejected save and a failed request both end in showStored, which undoes
                    // the row update the caller made before sending.
                    showStored();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                showStored();
            }
        }, this), bean));
    }

    /**
     * Shows again what the server last stored. An uploaded avatar that was not saved also leaves the
     * cached path, and tag 12 tells the other screens.
     */
    private void showStored() {
        mTvName.setText(stored[0]);
        mTvSex.setText(stored[1]);
        mTvBirthday.setText(stored[2]);
        // Text rows are always put back. The avatar is restored, and tag 12 posted, only when the
        // cached path differs from the stored one, as after an upload whose save did not succeed.
        if (!TextUtils.equals(stored[3], UserManager.getInstance().getAvatarPath())) {
            // stored[3] may be null before the profile loads, so it is converted to a String only
            // when present.
            UserManager.getInstance().setAvatarLocalPath(stored[3] == null ? null : stored[3].toString());
            ImageLoader.loadImage(this, UserManager.getInstance().getImageBaseUrl() + stored[3], mIvAvater, R.drawable.ic_lizhi);
            EventBus.getDefault().post(new TaggedValue<>(12));
        }
    }


    @OnClick({R.id.rl_icon, R.id.rl_name, R.id.rl_sex, R.id.rl_birthday})
    public void onClick(View v) {
        // Repeated taps on the same row within the throttle window are dropped before any sheet or
        // picker opens.
        if (Throttle.shouldThrottle(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_icon:
                showAvatarSheet();
                break;
            case R.id.rl_name:
                // The name is edited on another screen, reached by route path with the current
                // name as NAME (an empty string when the row is empty). This screen saves a name
                // only when a tag 11 event reaches handleMessage.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/UpdateNameActivity")
                        .withString("NAME", TextUtils.isEmpty(mTvName.getText()) ? "" : mTvName.getText().toString())
                        .navigation();
                break;
            case R.id.rl_sex:
                showSexSheet();
                break;
            case R.id.rl_birthday:
                // The picked date is handled by onTimeSelected, which both shows and saves it.
                timePicker.show(v);
                break;
        }
    }

    private void initTimePicker() {
        // The picker opens on the current date.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so the month arguments 1 and 2 mean the second and
        // third months of the year. Days outside this range cannot be picked.
        startDate.set(1950, 1, 23);
        Calendar endDate = Calendar.getInstance();
        // The builder below shows only the year, month and day wheels, as set by the setType
        // flags, with blank labels for those three. It hands the confirmed date to onTimeSelected.
        endDate.set(2021, 2, 28);
        //时间选择器
        timePicker = new TimePickerBuilder(this, (date, v) -> onTimeSelected(date, v))
                .setTimeSelectChangeListener(date -> onTimeSelectChanged(date))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(18)
                .setLabel(" ", " ", " ", "时", "分", "秒")
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(getResources().getColor(R.color.colorBlue))
                .setTextColorOut(getResources().getColor(R.color.textColorBlack66))
                .setCancelColor(getResources().getColor(R.color.textColorBlack66))
                .setSubmitColor(getResources().getColor(R.color.textColorBlack66))
                .isDialog(false)
                .build();

    }

    private void onTimeSelected(Date date, View v) {
        // The row shows the day only, while the request carries a full date-time string built from
        // the same Date.
        mTvBirthday.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
        MeNewsLoadBean bean = new MeNewsLoadBean();
        bean.setId(UserManager.getInstance().getUserId());
        bean.setBirthday(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
        saveUserInfo(bean);
    }

    /**
     * Only logs while the wheels turn; the row and the server change only once onTimeSelected
     * runs.
     */
    private static void onTimeSelectChanged(Date date) {
        Log.i("pvTime", "onTimeSelectChanged");
    }

    private void showSexSheet() {
        // Cancel, or a touch outside the sheet, closes it without any change, since onDismiss does
        // nothing.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("男", "女")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Index 0 and 1 follow the order of the buttons "男", "女". They map to
                        // codes "1" and "2", the same codes loadUserInfo reads.
                        switch (index) {
                            case 0:
                                // The row is set before the request so the choice shows at once;
                                // saveUserInfo reverts it if the save does not succeed.
                                mTvSex.setText("男");
                                MeNewsLoadBean bean = new MeNewsLoadBean();
                                bean.setId(UserManager.getInstance().getUserId());
                                bean.setSex("1");
                                saveUserInfo(bean);
                                break;
                            case 1:
                                mTvSex.setText("女");
                                MeNewsLoadBean bean1 = new MeNewsLoadBean();
                                bean1.setId(UserManager.getInstance().getUserId());
                                bean1.setSex("2");
                                saveUserInfo(bean1);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    private void showAvatarSheet() {
        // Index 0 is the album button and index 1 the camera button. The index is carried through
        // the permission request to choose the image source.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("相册", "拍照")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        checkPermissionAndPick(index);
                    }
                })
                .show();
    }

    private void checkPermissionAndPick(int index) {
        // Camera and storage permissions are both asked for, even when the album is chosen.
        // RxPermissions emits a single boolean that is true only when every requested permission
        // is granted.
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> onPermissionResult(index, granted));
    }

    private void onPermissionResult(int index, Boolean result) {
        // A refusal only shows a toast, and no picker opens.
        if (result) {
            switch (index) {
                case 0:
                    openGallery();
                    break;
                case 1:
                    openCamera();
                    break;
                default:
                    break;
            }
        } else {
            AppUtils.showToast("请同意权限后进行操作");
        }
    }

    private void openGallery() {
        // Single selection with compression on, so onActivityResult can read each item's
        // compressed path. It uses the same CHOOSE_REQUEST code as openCamera, so both share one
        // result branch.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)//主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .setOutputCameraPath("/LiZhiChuXing")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .compressSavePath(AppUtils.getImageSavePath())
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(0, 0)// 裁剪比例
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void openCamera() {
        // Differs from openGallery only in starting the camera and in isCamera(true); the result
        // arrives under the same request code.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)//主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .setOutputCameraPath("/LiZhiChuXing")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .compressSavePath(AppUtils.getImageSavePath())
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(0, 0)// 裁剪比例
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Selection is limited to one image, so usually one upload starts. Each item
                    // uploads its compressed file, not the original.
                    for (LocalMedia media : selectList) {
                        Log.i("tag", "压缩---->" + media.getCompressPath());
                        Log.i("tag", "原图---->" + media.getPath());
                        Log.i("tag", "裁剪---->" + media.getCutPath());
                        uploadAvatar(new File(media.getCompressPath()));
                    }
                    break;
            }
        }
    }

    private void uploadAvatar(File file) {
        addSubscription(ApiClient.getInstance().uploadHeadPhoto(new SwipeRefreshSubscriber(new ResultCallback<MeNewsHeadPhotoResponseBean>() {
            @Override
            public void onResult(MeNewsHeadPhotoResponseBean result) {
                if (result.isSuccess() && result.getCode() == 200) {
                    // Without data or a full url, the upload ends silently, with no toast and no
                    // save.
                    if (result.getData() != null && !TextUtils.isEmpty(result.getData().getFileFullUrl())) {
                        // The avatar is shown from the full url at once, while the local path is
                        // what gets cached and saved.
                        ImageLoader.loadImage(MeNewsActivity.this, result.getData().getFileFullUrl(), mIvAvater, R.drawable.ic_lizhi);
                        // The cache is updated before saveUserInfo runs. If the save then fails,
                        // showStored finds the cached path different from stored[3] and restores
                        // the old avatar.
                        UserManager.getInstance().setAvatarLocalPath(result.getData().getFileLocalPath());
                        EventBus.getDefault().post(new TaggedValue<>(12));
                        MeNewsLoadBean bean = new MeNewsLoadBean();
                        bean.setId(UserManager.getInstance().getUserId());
                        bean.setImgurl(result.getData().getFileLocalPath());
                        saveUserInfo(bean);
                    }
                } else {
                    AppUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this), UserManager.getInstance().getUserId(), file));
    }

    @Override
    protected void handleMessage(TaggedValue event) {
        // Tag 11 carries the new name as a String; other tags are ignored here.
        if (event.getFirst() == 11) {
            String newName = (String) event.getValue();
            // Set before saving so the row shows the name at once. saveUserInfo reverts it on
            // failure and, on success, also caches it as the user name.
            mTvName.setText(newName);
            MeNewsLoadBean bean = new MeNewsLoadBean();
            bean.setId(UserManager.getInstance().getUserId());
            bean.setName(newName);
            saveUserInfo(bean);
        }
    }
}
