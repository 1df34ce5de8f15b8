// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by any registry
// here): a plain HTTP GET on a background thread, callbacks on the main looper.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    /**
     * Starts the download on a background thread and returns its id. The body is written to
     * "dirPath/fileName.temp", renamed to "dirPath/fileName" once complete.
     */
    public int start(OnDownloadListener onDownloadListener) {
        // Ids here come from a counter, so starting the same url, folder and file twice gives two
        // different ids, whereas the library derives the id from those three values.
        int downloadId = NEXT_ID.getAndIncrement();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        OnProgressListener progressListener = this.onProgressListener;
        PRDownloaderConfig config = PRDownloader.getConfig();
        // Each download gets its own new daemon thread, so nothing limits how many run at once,
        // whereas the library runs downloads on a fixed-size thread pool.
        Thread worker = new Thread(() -> {
            Error error = null;
            HttpURLConnection connection = null;
            File target = new File(dirPath, fileName);
            File temp = new File(dirPath, fileName + ".temp");
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(config.getConnectTimeout());
                connection.setReadTimeout(config.getReadTimeout());
                int code = connection.getResponseCode();
                if (code < 200 || code > 299) {
                    error = new Error("Server error: " + code + " " + connection.getResponseMessage());
                } else {
                    long total = connection.getContentLengthLong();
                    new File(dirPath).mkdirs();
                    long current = 0;
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            if (progressListener != null) {
                                Progress progress = new Progress(current, total);
                                mainHandler.post(() -> progressListener.onProgress(progress));
                            }
                        }
                    }
                    if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                        throw new IOException("Cannot move " + temp + " to " + target);
                    }
                }
            } catch (IOException | RuntimeException e) {
                error = new Error("Connection error: " + e);
                temp.delete();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            Error result = error;
            mainHandler.post(() -> {
                if (onDownloadListener == null) {
                    return;
                }
                if (result == null) {
                    onDownloadListener.onDownloadComplete();
                } else {
                    onDownloadListener.onError(result);
                }
            });
        }, "PRDownloader-" + downloadId);
        worker.setDaemon(true);
        worker.start();
        return downloadId;
    }
}
