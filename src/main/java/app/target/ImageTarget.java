/*
 * Glide target that stores the loaded bitmap in the EdgeLightView's bitmapCache under cacheKey
 * rather than drawing it. onLoadCleared is empty, so clearing the request leaves the cache entry
 * untouched.
 */
package app.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.dalrivel.borderlight.borderlightwallpaper.views.EdgeLightView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageTarget extends CustomTarget<Bitmap> {
    public final EdgeLightView view;
    public final String cacheKey;

    public ImageTarget(EdgeLightView view, String cacheKey) {
        this.view = view;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onLoadCleared(Drawable errorDrawable) {

    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The same cacheKey passed to the constructor is the key the bitmap is stored under; a
        // second load with that key calls putBitmap again.
        view.bitmapCache.putBitmap(cacheKey, resource);
    }
}
