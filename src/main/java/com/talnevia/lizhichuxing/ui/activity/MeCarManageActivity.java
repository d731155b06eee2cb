/*
 * Shows and edits the current user's car record. The car is loaded for the user id and its plate
 * is split into a one-character prefix and the rest, and the frame number, brand and mileage
 * fields are filled. The prefix is chosen from a popup grid, while brand and mileage come back
 * from other screens as EventBus messages handled in handleMessage. The frame number can be filled
 * by picking or shooting a photo, uploading it and sending its URL to recognition. On confirm, the
 * prefix and number are joined again, submitted with carId and mileage, and a tag-1 message is
 * posted before leaving.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baoyz.actionsheet.ActionSheet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.adapter.AddressAdapter;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.bean.BaseDataStringBean;
import com.talnevia.lizhichuxing.bean.MeCarManageResponseBean;
import com.talnevia.lizhichuxing.bean.MeNewsHeadPhotoResponseBean;
import com.talnevia.lizhichuxing.bean.SelectCarAudiResponseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SwipeRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.talnevia.lizhichuxing.widget.popupwin.CommonPopupWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ChildViewListener so the address popup can hand its inflated view back through
 * getChildView.
 */
public class MeCarManageActivity extends BaseActivity implements CommonPopupWindow.ChildViewListener {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    //地址
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    //车牌号
    @BindView(R.id.et_car_number)
    EditText mEtCarNumber;
    //扫描结果
    @BindView(R.id.et_scan_num)
    EditText mEtScanNum;
    //品牌车系
    @BindView(R.id.et_brand)
    EditText mEtBrand;
    //里程
    @BindView(R.id.et_course)
    EditText mEtCourse;


    /**
     * The address popup last created, kept so showAddressPopup can refuse to open a second one and
     * onAddressSelected can dismiss it.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Id of the loaded car; stays 0 until loadCarInfo succeeds with data, and is sent back
     * unchanged on submit.
     */
    private int carId;
    /**
     * Mileage as a plain string: set from the server, then replaced by any non-empty value from a
     * tag-4 message; it is passed to the mileage screen and submitted without the km suffix that
     * mEtCourse shows.
     */
    private String mileage;
    /**
     * OBD distance from the server, only forwarded to the mileage screen as the "obd" extra, where
     * it sets the lower bound for new input.
     */
    private String obdDistance;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_car_manage;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText(getResources().getString(R.string.car_management));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadCarInfo();
    }

    /**
     * 获取车辆信息
     */
    private void loadCarInfo() {
        // State changes only when the success flag, code 200 and non-null data all hold; any other
        // response leaves every field as it was.
        addSubscription(ApiClient.getInstance().requestCarManage(new SwipeRefreshSubscriber<>(new ResultCallback<MeCarManageResponseBean>() {
            @Override
            public void onResult(MeCarManageResponseBean meCarManageResponseBean) {
                if (meCarManageResponseBean.isSuccess() && meCarManageResponseBean.getCode() == 200) {
                    if (meCarManageResponseBean.getData() != null) {
                        //车辆id
                        carId = meCarManageResponseBean.getData().getId();
                        String carnumber = meCarManageResponseBean.getData().getPlateNumber();
                        String scan = meCarManageResponseBean.getData().getFrameNumber();
                        String brand = meCarManageResponseBean.getData().getBrandSystem();
                        mileage = meCarManageResponseBean.getData().getMileageReal();
                        obdDistance = meCarManageResponseBean.getData().getObdDistance();
                        // The first character goes to the prefix view and the rest to the number
                        // field, e.g. "X12345" gives "X" and "12345"; submit joins them back in
                        // the same order.
                        if (!TextUtils.isEmpty(carnumber) && carnumber.length()>0) {
                            mTvAddress.setText(carnumber.substring(0, 1));
                            mEtCarNumber.setText(carnumber.substring(1, carnumber.length()));
                        }
                        if (!TextUtils.isEmpty(scan)) {
                            mEtScanNum.setText(scan);
                        }
                        if (!TextUtils.isEmpty(brand)) {
                            mEtBrand.setText(brand);
                        }
                        // An empty mileage is shown as 0 with the km suffix, but the mileage field
                        // itself stays empty.
                        if (!TextUtils.isEmpty(mileage)) {
                            mEtCourse.setText(mileage + getResources().getString(R.string.km));
                        }else {
                            mEtCourse.setText(String.valueOf(0) + getResources().getString(R.string.km));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this), UserManager.getInstance().getUserId()));
    }

    @Override
    protected void handleMessage(TaggedValue event) {
        // Tag 4 is the one MeCarManageCourseActivity posts with the accepted mileage text; tags
        // other than 3 and 4 are ignored.
        switch (event.getFirst()) {
            //选择车系结果
            case 3: {
                SelectCarAudiResponseBean.DataBean value = (SelectCarAudiResponseBean.DataBean) event.getValue();

                // The ternary covers the whole concatenation: brand "A" with series "B" gives "A
                // B", brand "A" with no series gives "A " with a trailing space, and an empty
                // brand gives an empty field even when a series name exists.
                mEtBrand.setText(TextUtils.isEmpty(value.getCarBrandName()) ? "" : value.getCarBrandName() + " " + (TextUtils.isEmpty(value.getName()) ? "" : value.getName()));
            }
            break;
            //修改里程结果
            case 4: {
                String course = (String) event.getValue();
                // An empty result is ignored, so the previous mileage stays.
                if (!TextUtils.isEmpty(course)) {
                    mileage=course;
                    mEtCourse.setText(mileage + getResources().getString(R.string.km));
                }
            }
            break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_sure, R.id.iv_scan, R.id.tv_address, R.id.et_brand, R.id.et_course})
    public void onClick(View v) {
        if (Throttle.shouldThrottle(v.getId())) {
            return;
        }
        switch (v.getId()) {
            //地址
            case R.id.tv_address:
                // The arrow points down while the popup is open; dismissal turns it back to the
                // right arrow.
                setAddressArrow(false);
                //显示地址选择框
                showAddressPopup();
                break;
            //选择车系
            case R.id.et_brand:
                // The chosen series returns asynchronously as a tag-3 message to handleMessage,
                // not as an activity result.
                ARouter.getInstance().build("/activity/SelectCarBrandActivity").navigation();
                break;
            //编辑完成
            case R.id.tv_sure:
                // Values are read from the views as shown, but mileage comes from the field rather
                // than mEtCourse, so the km suffix is never submitted.
                String address = mTvAddress.getText().toString();
                String carNum = mEtCarNumber.getText().toString();
                String scanNum = mEtScanNum.getText().toString();
                String carBrand = mEtBrand.getText().toString();
                submitCarInfo(carId, UserManager.getInstance().getUserId(), address + carNum, scanNum, carBrand, mileage);
                break;
            case R.id.iv_scan:
                showImageSourceSheet();
                break;
            case R.id.et_course:
                // Passes the raw mileage and OBD distance; the mileage screen reports back with a
                // tag-4 message.
                ARouter.getInstance().build("/activity/MeCarManageCourseActivity")
                        .withString("mileage",mileage)
                        .withString("obd",obdDistance)
                        .navigation();
                AppUtils.addLog("A-12-03-01", null);
                break;
            default:
                break;
        }
    }

    /**
     * 显示图片来源选择对话框
     */
    private void showImageSourceSheet() {
        // Button indexes follow the setOtherButtonTitles order: 0 is the album entry and 1 the
        // camera entry, which onPhotoPermissionResult maps to openGallery and openCamera.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("相册", "拍照")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        requestPhotoPermission(index);
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }
                })
                .show();
    }

    private void requestPhotoPermission(int index) {
        // Camera and storage permission are both requested for either source; RxPermissions'
        // request emits one result that is true only when every listed permission is granted.
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> onPhotoPermissionResult(index, granted));
    }

    private void onPhotoPermissionResult(int index, Boolean granted) {
        if (granted) {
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
            // A denial only shows a toast; the sheet is not reopened.
            AppUtils.showToast("请同意权限后进行操作");
        }
    }

    /**
     * Single-image, compressed pick. It differs from openCamera only in the open call and
     * isCamera. Both return through CHOOSE_REQUEST, so onActivityResult handles them alike.
     */
    private void openGallery() {
        PictureSelector.create(MeCarManageActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .imageFormat(PictureMimeType.PNG)
                .setOutputCameraPath("/LiZhiChuXing")
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .compressSavePath(AppUtils.getImageSavePath())
                .glideOverride(160, 160)
                .withAspectRatio(0, 0)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void openCamera() {
        PictureSelector.create(MeCarManageActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(PictureMimeType.PNG)
                .setOutputCameraPath("/LiZhiChuXing")
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .compressSavePath(AppUtils.getImageSavePath())
                .glideOverride(160, 160)
                .withAspectRatio(0, 0)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Each returned entry is uploaded from its compressed path, which compress(true)
                // asks the picker to produce; with maxSelectNum(1) a single upload and recognition
                // chain is expected.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : result) {
                    Log.i("tag", "压缩---->" + localMedia.getCompressPath());
                    Log.i("tag", "原图---->" + localMedia.getPath());
                    Log.i("tag", "裁剪---->" + localMedia.getCutPath());
                    File file = new File(localMedia.getCompressPath());
                    uploadPhoto(file);
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadPhoto(File file) {
        // The frame-number chain: upload, then recognize from the returned full URL,
        // then fill mEtScanNum. A missing URL silently stops the chain.
        addSubscription(ApiClient.getInstance().uploadHeadPhoto(new SwipeRefreshSubscriber<>(new ResultCallback<MeNewsHeadPhotoResponseBean>() {
            @Override
            public void onResult(MeNewsHeadPhotoResponseBean meNewsHeadPhotoResponseBean) {
                // A non-success response shows the server message to the user.
                if (meNewsHeadPhotoResponseBean.isSuccess() && meNewsHeadPhotoResponseBean.getCode() == 200) {
                    if (meNewsHeadPhotoResponseBean.getData() != null) {
                        if (!TextUtils.isEmpty(meNewsHeadPhotoResponseBean.getData().getFileFullUrl())) {
                            //识别车架号
                            recognizeFrameNumber(meNewsHeadPhotoResponseBean.getData().getFileFullUrl());
                        }
                    }
                } else {
                    AppUtils.showToast(meNewsHeadPhotoResponseBean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this), UserManager.getInstance().getUserId(), file));
    }

    /**
     * 识别车架号
     */
    private void recognizeFrameNumber(String imageUrl) {
        addSubscription(ApiClient.getInstance().getVin(new SwipeRefreshSubscriber<>(new ResultCallback<BaseDataStringBean>() {
            @Override
            public void onResult(BaseDataStringBean baseDataStringBean) {
                // A successful response with an empty result shows the server message; a
                // non-success response shows nothing.
                if (baseDataStringBean.isSuccess() && baseDataStringBean.getCode() == 200) {
                    if (!TextUtils.isEmpty(baseDataStringBean.getData())) {
                        mEtScanNum.setText(baseDataStringBean.getData());
                    } else {
                        AppUtils.showToast(baseDataStringBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this), imageUrl));
    }

    /**
     * 提交
     */
    private void submitCarInfo(int carId, int userId, String carNum, String scanNum, String carBrand, String miles) {
        addSubscription(ApiClient.getInstance().addCarManage(new SwipeRefreshSubscriber<>(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean baseBean) {
                // On success, a tag-1 message goes to EventBus subscribers before the screen
                // closes; otherwise the user stays on the form and sees the server message.
                if (baseBean.isSuccess() && baseBean.getCode() == 200) {
                    EventBus.getDefault().post(new TaggedValue<>(1));
                    onBackPressed();
                } else {
                    AppUtils.showToast(baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this), carId, userId, carNum, scanNum, carBrand, miles));
    }

    /***
     * 设置地址添加按钮显示的图标
     */
    private void setAddressArrow(boolean status) {
        // true shows the right arrow, false the down arrow.
        if (status) {
            Drawable drawable = getResources().getDrawable(R.drawable.me_car_manage_right);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // first set to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvAddress.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.me_car_manage_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvAddress.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 显示地址选择PopupWindow
     */
    private void showAddressPopup() {
        // Stops a second popup from stacking while one is showing; once it is closed, the field is
        // replaced by the new popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.dialog_lay_address)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundAlpha(0.7f)
                .setAnimationStyle(R.style.AnimAlpha)
                .setViewOnClickListener(this)
                .setOutsideTouchable(true)
                .create();
        // Dismissal by any route, including an outside touch, restores the right arrow.
        popupWindow.setOnDismissListener(() -> onPopupDismissed());
        // Anchored to the decor view at the bottom and spanning the full width.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void onPopupDismissed() {
        setAddressArrow(true);
    }

    /**
     * 回调ChildView
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the address layout is handled; other layout ids are ignored.
        switch (layoutResId) {
            case R.layout.dialog_lay_address: {
                RecyclerView recycler = view.findViewById(R.id.recycler);
                // Ten prefix cells per row.
                recycler.setLayoutManager(new GridLayoutManager(this, 10));
                // The adapter receives the current prefix text from mTvAddress.
                AddressAdapter adapter = new AddressAdapter(mTvAddress.getText().toString());
                recycler.setAdapter(adapter);
                // Items come from the address string array resource.
                adapter.setNewData(Arrays.asList(getResources().getStringArray(R.array.address)));
                adapter.setOnItemClickListener((adapter1, view1, position) -> onAddressSelected(adapter1, view1, position));
            }
        }
    }

    private void onAddressSelected(BaseQuickAdapter adapter, View view, int position) {
        // The tapped string becomes the new prefix; it is joined with the number only on submit.
        String address = (String) adapter.getData().get(position);
        mTvAddress.setText(address);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        setAddressArrow(true);
    }
}
