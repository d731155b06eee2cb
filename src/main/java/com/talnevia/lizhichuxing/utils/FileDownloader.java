/*
 * Downloads a URL to a file in the background through one OkHttp client owned by a lazily created
 * singleton. download enqueues the request and returns at once. OkHttp then runs the callback on
 * its own worker thread, which streams the body to disk and reports progress, success or failure
 * to the given DownloadListener. Because of this, listener methods never run on the caller's
 * thread.
 */
package com.talnevia.lizhichuxing.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

    private final OkHttpClient client = new OkHttpClient();
    private static FileDownloader instance;

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    private FileDownloader() {
    }

    /**
     * Overwrites any existing file of that name. onSuccess fires only after the whole body is
     * written and flushed; an error status, a network failure or any exception while writing goes to onError
     * instead.
     */
    public void download(String urlStr, String dir, String fileName, DownloadListener listener) {
        Request request = new Request.Builder().url(urlStr).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // Closing the failed response releases its connection before the status code
                    // is reported, e.g. as "HTTP 404".
                    response.close();
                    listener.onError(new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;

                File fileDir = new File(dir);
                // Missing parent directories are created first so that the FileOutputStream below
                // can open the file.
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                File file = new File(fileDir, fileName);

                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();

                    fos = new FileOutputStream(file);
                    long sum = 0;
                    // Each read fills at most 2048 bytes, and every chunk is written and then
                    // reported. onProgress therefore fires once per chunk and may repeat a value;
                    // a 4096-byte body read in two chunks reports 50 and then 100.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage from 0 to 100, e.g. 1024 of 4096 bytes gives 25. The 1.0f
                        // forces float division; long division would give 0 until the end. An
                        // unknown length (-1) gives 0.
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        Log.e("tag", sum + "--------" + total);
                        Log.e("tag", progress + "");
                        listener.onProgress(progress);
                    }
                    // Success is reported only after the flush. Because onSuccess runs inside the
                    // try, an exception thrown by the listener itself is caught below and also
                    // goes to onError.
                    fos.flush();

                    // 下载完成
                    listener.onSuccess(file);
                } catch (Exception e) {
                    listener.onError(e);
                } finally {
                    // Each stream is closed in its own try so that a failing close does not skip
                    // the other; errors from close are dropped.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Receives the callbacks from download, all on the OkHttp worker thread. onProgress gets 0 to
     * 100, or 0 throughout when the server sends no length.
     */
    public interface DownloadListener {
        void onProgress(int progress);

        void onSuccess(File file);

        void onError(Exception e);
    }
}
