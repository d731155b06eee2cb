// Stand-in for PictureSelector 2.x's PictureSelectorActivity (com.luck.picture.lib), which no registry serves: the
// album or camera is a device's part. This screen picks the image file named by the system property
// picture.selector.file (set by the run) and finishes with it as the one LocalMedia of the result; when asked, it
// first writes a compressed JPEG copy (longest side at most 1280 px) into the compress save path. Without such a
// file it finishes cancelled. It must be declared in the app's manifest.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_COMPRESS_SAVE_PATH = "compress_save_path";
    static final String EXTRA_MINIMUM_COMPRESS_KB = "minimum_compress_kb";
    private static final int MAX_SIDE = 1280;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String source = System.getProperty("picture.selector.file");
        File file = source == null ? null : new File(source);
        if (file == null || !file.isFile()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent request = getIntent();
        String compressPath = request.getBooleanExtra(EXTRA_COMPRESS, false)
                ? compress(file, request.getStringExtra(EXTRA_COMPRESS_SAVE_PATH),
                request.getIntExtra(EXTRA_MINIMUM_COMPRESS_KB, 100)) : null;
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(new LocalMedia(file.getPath(), compressPath));
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        finish();
    }

    /** The compressed copy's path; the file's own path when it is small enough or not a readable image. */
    private String compress(File file, String saveDir, int minimumKb) {
        if (file.length() <= minimumKb * 1024L) {
            return file.getPath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file.getPath();
        }
        File dir = saveDir != null ? new File(saveDir) : getCacheDir();
        dir.mkdirs();
        File out = new File(dir, "CMP_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getPath();
        } catch (IOException e) {
            return file.getPath();
        } finally {
            bitmap.recycle();
        }
    }
}
