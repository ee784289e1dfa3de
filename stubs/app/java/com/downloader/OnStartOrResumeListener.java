// Stand-in for PRDownloader (com.downloader), which the package registry the build uses does not serve.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
