/*
 * Links the premium dialog to the download flow. Its onConfirm asks the preview activity to open
 * the download dialog, passing on the share-or-set flag stored at construction.
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import app.wallpaper.dialogs.DialogListener;

public class ConfirmDialogListener implements DialogListener {

    public final WallpaperPreviewActivity activity;
    public final boolean shareAfterDownload;

    public ConfirmDialogListener(WallpaperPreviewActivity owner, boolean shareAfterDownload) {
        this.activity = owner;
        this.shareAfterDownload = shareAfterDownload;
    }

    @Override
    public final void onConfirm() {
        activity.showDownloadDialog(shareAfterDownload);
    }
}
