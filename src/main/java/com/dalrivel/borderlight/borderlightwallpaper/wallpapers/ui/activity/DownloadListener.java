/*
 * Handles the result of one wallpaper download started by a DownloadTask, and reaches the
 * activity, the dialog and the share flag through that task. On success it closes the progress
 * dialog, refreshes the activity's download label and hands the saved file to either the share
 * chooser or a system set-as chooser. On failure it closes the dialog and shows a toast.
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.common.util.helper.AppUtils;
import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;
import java.io.FileNotFoundException;

public class DownloadListener implements OnDownloadListener {


    private final DownloadTask owner;

    public DownloadListener(DownloadTask owner) {
        this.owner = owner;
    }

    /**
     * Closes the download dialog, relabels the button, then shares the file (flag true) or offers
     * it as a wallpaper (flag false).
     */
    @Override
    public void onDownloadComplete() {
        WallpaperPreviewActivity previewActivity = owner.owner;
        if (owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        previewActivity.updateDownloadText();
        try {
            // The name <id>.png matches the one DownloadTask saves under, so this finds the file
            // just written. If the lookup throws, the stack trace is printed and nothing is
            // opened.
            File file = AppUtils.getDownloadFile(previewActivity.activity, previewActivity.wallpaper.id + ".png");
            if (owner.shareAfterDownload) {
                previewActivity.shareWallpaper(file.getAbsolutePath());
            } else {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setDataAndType(FileProvider.getUriForFile(previewActivity.activity,
                        previewActivity.activity.getPackageName() + ".fileprovider", file), "image/*");
                // The read grant lets the app picked in the chooser open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                previewActivity.startActivity(Intent.createChooser(intent, "set wallpaper as"));
            }
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
        }
    }

    @Override
    public void onError(Error error) {
        if (owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        Toast.makeText(owner.owner.activity, "Download failed", Toast.LENGTH_SHORT).show();
    }
}
