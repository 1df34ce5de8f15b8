package app.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.dalrivel.borderlight.borderlightwallpaper.views.EdgeLightView;

import g.d.a.q.j.c;
import g.d.a.q.k.b;

/**
 * Stores each loaded bitmap in the view's bitmap cache under the given key.
 */
public class ImageTarget extends c {
    public final EdgeLightView view;
    public final String cacheKey;

    public ImageTarget(EdgeLightView view, String cacheKey) {
        this.view = view;
        this.cacheKey = cacheKey;
    }

    /**
     * A failed load does nothing, so no cache entry is made for this key.
     */
    @Override
    public void f(Drawable errorDrawable) {

    }

    @Override
    public void b(Object resource, b transition) {
        // The cast assumes the load was requested as a bitmap.
        Bitmap bitmap = (Bitmap) resource;
        view.bitmapCache.putBitmap(cacheKey, bitmap);
    }
}
