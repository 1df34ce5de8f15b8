package app.wallpaper.picker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import app.prefs.PrefsHelper;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

import f.n.b.e_2;

import g.d.a.h_2;
import g.d.a.m.u.k_2;
import g.d.a.q.f_2;

import java.io.ByteArrayOutputStream;

/**
 * Click listener that launches the crop UI with the selected wallpaper bitmap.
 */
public class CropClickListener implements View.OnClickListener {

    public final WallpaperAdapter adapter;
    public final Bitmap bitmap;

    /**
     * Keeps the adapter and the bitmap to crop.
     */
    public CropClickListener(WallpaperAdapter adapter, Bitmap bitmap) {
        this.adapter = adapter;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View view) {
        MainActivity.cropLayout.setVisibility(View.VISIBLE);
        MainActivity.cropImage.setShowCropOverlay(true);

        // Crop aspect follows the saved screen width and height, so the cropped wallpaper matches
        // the screen's proportions.
        int targetWidth = PrefsHelper.getInt2("width", adapter.context);
        int targetHeight = PrefsHelper.getInt2("height", adapter.context);
        MainActivity.cropImage.setAspectRatio(targetWidth, targetHeight);
        MainActivity.cropImage.setFixedAspectRatio(true);

        Log.d("wallpaperdev", "onActivityResult: " + targetWidth + " :" + targetHeight);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored and the bytes passed to the loader
        // keep every pixel.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        // adapter.context must be this activity type; any other context makes this cast throw.
        e_2 activity = (e_2) adapter.context;
        h_2 request = g.d.a.b.c(activity).e(activity).i().D(byteArray);
        // The in-memory bytes are loaded without disk or memory caching unless already configured
        if (!request.f(4)) {
            request = request.a(f_2.s(k_2.a_3));
        }
        // Shared options are built once and cached in a static field, so later clicks reuse the
        // same instance.
        if (!request.f(256)) {
            if (f_2.B == null) {
                f_2 options = new f_2().o(true);
                options.b();
                f_2.B = options;
            }
            request = request.a(f_2.B);
        }
        request.y(new g.d.a.q.j.c() {
                    @Override
                    public void b(Object resource, g.d.a.q.k.b transition) {
                        // The loaded resource is cast to Bitmap, matching the bitmap request built
                        // above.
                        MainActivity.cropImage.setImageBitmap((Bitmap) resource);
                    }

                    @Override
                    public void f(Drawable placeholder) {
                        // Nothing to release when the load is cleared
                    }
                }, null, request, g.d.a.s.e_2.a);
    }
}
