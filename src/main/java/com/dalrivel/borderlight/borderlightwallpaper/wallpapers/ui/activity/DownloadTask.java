package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.dalrivel.borderlight.borderlightwallpaper.R;

import java.io.FileNotFoundException;

/**
 * Builds and starts the download of wallpaper.original into "<id>.png". It runs on the main thread
 * via Handler.postDelayed.
 */
public class DownloadTask implements Runnable {

    private final WallpaperPreviewActivity owner;
    private final AlertDialog dialog;
    private final boolean setWallpaper;

    public DownloadTask(WallpaperPreviewActivity owner, AlertDialog dialog, boolean setWallpaper) {
        this.owner = owner;
        this.dialog = dialog;
        this.setWallpaper = setWallpaper;
    }

    @Override
    public final void run() {
        try {
            // This is looked up after dialog.show() has inflated the view. It stays unused in this
            // method.
            ProgressBar progressBar = dialog.findViewById(R.id.prbDownloadProgress);
            // The file name "<id>.png" must match the name isWallpaperDownloaded and share look
            // up. For id 42 that is "42.png".
            g.e.l.d request = new g.e.l.d(owner.wallpaper.original, g.g.b.b.a.k(owner.activity).getAbsolutePath(), owner.wallpaper.id + ".png");
            g.e.l.a mDownloadJob = new g.e.l.a(request);
            mDownloadJob.k = new g.e.c() {};
            mDownloadJob.d(new DownloadListener(this));
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
