/*
 * Glide target used by BorderApplier.applyBackground that, once an image file finishes loading,
 * stores the bitmap as the renderer's background.
 */
package app.wallpaper.border;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class BitmapTarget extends CustomTarget<Bitmap> {
    public final BorderApplier applier;

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    /**
     * Calls CustomTarget's default constructor, so Glide loads the image at its original
     * dimensions.
     */
    public BitmapTarget(BorderApplier applier) {
        this.applier = applier;
    }

    // Hands the loaded bitmap straight to the renderer.
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        this.applier.renderer.background = resource;
    }
}
