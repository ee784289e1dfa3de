// Stand-in for PRDownloader (com.downloader), which the package registry the build uses does not serve:
// tells a failed download; the app reads nothing from it, the downloader logs the cause.
package com.downloader;

public class Error {
}
