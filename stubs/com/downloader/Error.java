// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by any registry
// here): a plain HTTP GET on a background thread, callbacks on the main looper.
package com.downloader;

/**
 * Why a download failed: a server answer outside 2xx or a connection failure, as a message.
 */
public class Error {

    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
