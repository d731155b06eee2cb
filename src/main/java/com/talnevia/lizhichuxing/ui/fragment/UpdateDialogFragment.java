/*
 * Shows an update dialog that the user cannot close by tapping outside or pressing back; it
 * downloads an APK and hands it to the installer. onViewCreated fills the title, text and
 * downloadUrl from a VersionUpdateResponseBean.DataBean argument. When that bean is absent, it
 * uses a fallback that reads the lizhi.download.url system property. The button asks for storage
 * permissions, then startDownload saves the file as lztrip.apk, posts progress to the main thread
 * and installs it on success. Once the percent label reads 100%, a tap on the progress bar runs
 * the install again.
 */
package com.talnevia.lizhichuxing.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.app.MyApplicationLike;
import com.talnevia.lizhichuxing.bean.VersionUpdateResponseBean;
import com.talnevia.lizhichuxing.utils.ApkInstaller;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.FileDownloader;

import java.io.File;

public class UpdateDialogFragment extends DialogFragment {

    /**
     * Kept from onCreateDialog so onStart can resize its window.
     */
    private Dialog mDialog;
    private Button btnConfirm;
    private ProgressBar progressBar;
    private TextView tvPercent;
    private TextView tvTitle;
    private TextView tvContent;
    /**
     * Set in onViewCreated before the button listener is attached, and read later by
     * startDownload.
     */
    private String downloadUrl;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = super.onCreateDialog(savedInstanceState);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener((dialog, keyCode, event) -> isBackKeyEvent(dialog, keyCode, event));
        return mDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.popup_update, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments must be non-null here or this line throws; a bundle without the key gives a
        // null bean and takes the fallback branch.
        VersionUpdateResponseBean.DataBean dataBean = getArguments().getParcelable("versionUpdateResponseBean");
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvPercent = view.findViewById(R.id.tv_percent);
        progressBar = view.findViewById(R.id.progress_bar);
        btnConfirm = view.findViewById(R.id.btn_confirm);

        if (dataBean != null) {
            tvTitle.setText("更新提示");
            btnConfirm.setText("立即更新");
            // Turns each two-character backslash-n sequence in the text into a real line break;
            // getDescription must not return null.
            tvContent.setText(dataBean.getDescription().replace("\\n", "\n"));
            downloadUrl = dataBean.getDownloadUrl();
        } else {
            // no update info: offer the official package instead
            tvTitle.setText("签名校验失败");
            tvContent.setText("请点击下载官方正版示例APP");
            btnConfirm.setText("立即下载");
            downloadUrl = System.getProperty("lizhi.download.url", "http://downloads.example/files/app/app.apk");
        }
        btnConfirm.setOnClickListener(v -> requestPermission(v));
        progressBar.setOnClickListener(v -> installApkIfDone(v));
    }

    private void requestPermission(View v) {
        // RxPermissions emits one Boolean, true only when both storage permissions are granted.
        new com.tbruyelle.rxpermissions.RxPermissions(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    startDownload(granted);
                });
    }

    private void startDownload(Boolean granted) {
        if (granted) {
            // Saves to the external storage root under the fixed name lztrip.apk, the same name
            // both install calls pass.
            FileDownloader.getInstance().download(
                    downloadUrl,
                    Environment.getExternalStorageDirectory().getAbsolutePath(),
                    "lztrip.apk",
                    new FileDownloader.DownloadListener() {
                        @Override
                        public void onSuccess(File file) {
                            Log.e("tag------------", "下载完成");
                            // Unlike onProgress and onError, this touches no view, so it is not
                            // posted to the main thread.
                            ApkInstaller.installApk(MyApplicationLike.context, "lztrip.apk");
                        }

                        @Override
                        public void onProgress(final int progress) {
                            // View updates are posted to the main thread because the downloader's
                            // callback thread is not guaranteed.
                            AppUtils.runOnMainThread(() -> updateProgress(progress));
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e("tag---------", "下载失败");
                            AppUtils.runOnMainThread(() -> {
                                // Brings the button back so the user can retry; the progress bar
                                // and percent label are left as they were.
                                btnConfirm.setVisibility(View.VISIBLE);
                                AppUtils.showToast("下载失败");
                            });
                        }

                        private void updateProgress(int progress) {
                            // Each progress event swaps the button for the bar and label; a
                            // progress of 42 sets the bar to 42 and the text to 42%.
                            btnConfirm.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            tvPercent.setVisibility(View.VISIBLE);
                            progressBar.setProgress(progress);
                            tvPercent.setText(String.valueOf(progress)+"%");
                        }
                    });
        } else {
            AppUtils.showToast("请同意数据存储权限");
        }
    }

    private void installApkIfDone(View v) {
        // Completion is read from the label text, so this only installs after an onProgress of
        // exactly 100 has been shown.
        if (TextUtils.equals(tvPercent.getText().toString(),"100%")) {
            ApkInstaller.installApk(MyApplicationLike.context, "lztrip.apk");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_transparent);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDialog.getWindow() != null) {
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            // The division runs first: a 1080 px screen gives 1080 / 4 = 270, times 3 = 810 px,
            // and 1081 px also gives 810.
            params.width = AppUtils.getScreenWidth() / 4 * 3;
            mDialog.getWindow().setAttributes(params);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any earlier add of this same instance before showing; an exception from
            // either step is printed rather than thrown, so a failed show does not crash the
            // caller.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isBackKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes both the down and up events of back, so the dialog ignores that
        // key; other keys are passed on.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
