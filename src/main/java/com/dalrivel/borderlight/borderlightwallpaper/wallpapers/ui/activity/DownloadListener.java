package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

/**
 * This is a download callback holder tied to the DownloadTask that started it.
 */
public class DownloadListener implements g.e.b {


    private final DownloadTask owner;

    public DownloadListener(DownloadTask owner) {
        this.owner = owner;
    }

    
}
