/*
 * Starts the file download for the preview activity once the progress dialog is on screen. It
 * builds a download request for the wallpaper's original field into the app's download directory
 * and drives the dialog's progress bar from progress callbacks. Completion and errors go to a
 * DownloadListener built on this task.
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.common.util.helper.AppUtils;
import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.io.FileNotFoundException;

public class DownloadTask implements Runnable {

    public final WallpaperPreviewActivity owner;
    public final AlertDialog dialog;
    public final boolean shareAfterDownload;

    public DownloadTask(WallpaperPreviewActivity owner, AlertDialog dialog, boolean shareAfterDownload) {
        this.owner = owner;
        this.dialog = dialog;
        this.shareAfterDownload = shareAfterDownload;
    }

    @Override
    public final void run() {
        try {
            // This is looked up after dialog.show() has inflated the view. The progress listener
            // moves it to the downloaded share of the file, in percent.
            ProgressBar progressBar = dialog.findViewById(R.id.prbDownloadProgress);
            DownloadRequestBuilder requestBuilder = PRDownloader.download(owner.wallpaper.original, AppUtils.getDownloadDirectory(owner.activity).getAbsolutePath(), owner.wallpaper.id + ".png");
            DownloadRequest downloadRequest = requestBuilder.build();
            downloadRequest.setOnProgressListener(progress -> {
                // The totalBytes check avoids dividing by zero when the size is unknown.
                // Multiplying before dividing keeps the integer result from truncating to 0:
                // 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                if (progressBar != null && progress.totalBytes > 0) {
                    progressBar.setProgress((int) (progress.currentBytes * 100 / progress.totalBytes));
                }
            });
            downloadRequest.start(new DownloadListener(this));
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
            // If the download directory can't be resolved, no request starts and no listener will
            // ever close the dialog, so it is dismissed here.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
