package app.wallpaper.border;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import g.d.a.q.j.c;
import g.d.a.q.k.b;

/**
 * Receives a loaded image and stores it as the renderer's background; the placeholder callback is
 * left empty, so nothing is drawn while loading.
 */
public class BitmapTarget extends c {
    public final BorderApplier settings;

    @Override
    public void f(Drawable placeholder) {
    }

    public BitmapTarget(BorderApplier settings) {
        this.settings = settings;
    }

    // Hands the loaded bitmap straight to the renderer.
    @Override
    public void b(Object resource, b transition) {
        this.settings.renderer.backgroundBitmap = (Bitmap) resource;
    }
}
