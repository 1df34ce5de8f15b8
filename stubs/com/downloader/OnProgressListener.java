// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by any registry
// here): a plain HTTP GET on a background thread, callbacks on the main looper.
package com.downloader;

public interface OnProgressListener {

    void onProgress(Progress progress);
}
