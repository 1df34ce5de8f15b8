package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import shared.wallpaper.app.core.gallery.ui.dialog.RewardDialogListener;

/**
 * Reward-dialog callback. Confirming the reward opens the same download dialog that non-premium
 * wallpapers get.
 */
public class ConfirmDialogListener implements RewardDialogListener {

    private final WallpaperPreviewActivity owner;
    private final boolean setWallpaper;

    public ConfirmDialogListener(WallpaperPreviewActivity owner, boolean setWallpaper) {
        this.owner = owner;
        this.setWallpaper = setWallpaper;
    }

    @Override
    public final void onConfirm() {
        // This forwards the original share-or-set flag unchanged.
        owner.showDownloadDialog(setWallpaper);
    }
}
