// Stand-in for PRDownloader (com.downloader), which the package registry the build uses does not serve:
// downloads a URL into dirPath/fileName over OkHttp on a background thread, listeners on the main thread.
package com.downloader;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public class PRDownloader {
    private static final AtomicInteger lastId = new AtomicInteger();
    static final Set<DownloadRequest> running = ConcurrentHashMap.newKeySet();
    static OkHttpClient client;
    private static ExecutorService executor;

    public static void initialize(Context context, PRDownloaderConfig config) {
        client = new OkHttpClient.Builder()
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .build();
        if (executor == null)
            executor = Executors.newCachedThreadPool();
    }

    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName);
    }

    public static void cancelAll() {
        for (DownloadRequest request : running)
            request.cancel();
    }

    public static void shutDown() {
        executor.shutdownNow();
        executor = null;
    }

    static int enqueue(DownloadRequest request) {
        running.add(request);
        executor.execute(request::run);
        // Ids here count up from 1. The library instead derives a download's id from its url,
        // directory and file name, so repeating a download gives the same id.
        return lastId.incrementAndGet();
    }
}
