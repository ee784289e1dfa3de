// Stand-in for PRDownloader (com.downloader), which the package registry the build uses does not serve:
// one download of url into dirPath/fileName; a cancelled one calls no listener.
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest {
    private static final String TAG = "PRDownloader";

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnDownloadListener onDownloadListener;
    private volatile Call call;
    private volatile boolean cancelled;

    private DownloadRequest(Builder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        return PRDownloader.enqueue(this);
    }

    void cancel() {
        cancelled = true;
        if (call != null)
            call.cancel();
    }

    void run() {
        if (onStartOrResumeListener != null)
            post(onStartOrResumeListener::onStartOrResume);
        call = PRDownloader.client.newCall(new Request.Builder().url(url).build());
        try (Response response = call.execute()) {
            if (!response.isSuccessful())
                throw new IOException("HTTP " + response.code() + " for " + url);
            File dir = new File(dirPath);
            dir.mkdirs();
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
            }
            post(onDownloadListener::onDownloadComplete);
        } catch (IOException e) {
            Log.e(TAG, "Download failed: " + url, e);
            // The Error handed over carries no details, unlike the library's Error, which tells a
            // server error from a connection error; here the cause reaches only the log line
            // above.
            post(() -> onDownloadListener.onError(new Error()));
        } finally {
            PRDownloader.running.remove(this);
        }
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled)
                runnable.run();
        });
    }

    public static class Builder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
