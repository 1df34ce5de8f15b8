package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.utilities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the wallpaper preview screens; it adds nothing to AppCompatActivity.
 */
public class BasePreviewActivity extends AppCompatActivity {
}
