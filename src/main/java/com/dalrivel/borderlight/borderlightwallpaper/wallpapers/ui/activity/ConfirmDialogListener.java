package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import app.wallpaper.dialogs.DialogListener;

/**
 * Reward-dialog callback. Confirming the reward opens the same download dialog that non-premium
 * wallpapers get.
 */
public class ConfirmDialogListener implements DialogListener {

    public final WallpaperPreviewActivity previewActivity;
    public final WallpaperPreviewActivity activity;
    public final boolean downloadDialog;

    public ConfirmDialogListener(WallpaperPreviewActivity owner, boolean setWallpaper) {
        this.previewActivity = owner;
        this.activity = owner;
        this.downloadDialog = setWallpaper;
    }

    @Override
    public final void onConfirm() {
        // This forwards the original share-or-set flag unchanged.
        activity.showDownloadDialog(downloadDialog);
    }
}
