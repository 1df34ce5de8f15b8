package com.dalrivel.borderlight.borderlightwallpaper.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import app.prefs.PrefsHelper;
import app.wallpaper.border.BorderApplier;
import app.wallpaper.render.BorderLightRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the border light: a transparent view that hands its size and canvas to one
 * BorderLightRenderer and redraws itself about every 30 ms.
 */
public class EdgeLightView extends View {

    public BorderLightRenderer renderer;
    /**
     * Applies saved settings to the renderer; sized from the saved "width" and "height".
     */
    public BorderApplier borderApplier;
    /**
     * Image URLs for shapes past the built-in ones ("imgbgN" picks entry N); nothing fills it.
     */
    public List<String> imageLinks = new ArrayList<>();
    public BitmapCache bitmapCache = new BitmapCache();

    public EdgeLightView(Context context) {
        this(context, null);
    }

    public EdgeLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new BorderLightRenderer(context);
        // The saved size is read only once, here. Later changes to it reach only a new view.
        borderApplier = new BorderApplier(renderer, context,
                PrefsHelper.getIntOrMinusOne("width", context), PrefsHelper.getIntOrMinusOne("height", context));
        // Transparent, so whatever is laid out behind the view shows between the border lines.
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Applies the shape saved under the given key ("actionDemolivewallpaper" or a finish key).
     */
    public void setShape(String key) {
        // invalidate shows the change at once and restarts the redraw loop if drawing had stopped.
        borderApplier.applyShape(key);
        invalidate();
    }

    public void setNotch(boolean check, int topWidth, int bottomWidth, int height, int radiusTop, int radiusBottom) {
        renderer.setLEDConfig(check, topWidth, bottomWidth, height, radiusTop, radiusBottom);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The renderer builds its path and sweep shader here; it cannot draw before this.
        renderer.onSizeChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        renderer.onDraw(canvas);
        // Each frame asks for the next one 30 ms later, about 33 frames a second. The loop runs
        // only while onDraw keeps being called.
        postInvalidateDelayed(30);
    }

    /**
     * Keeps loaded shape bitmaps by key and passes each new one to the renderer.
     */
    public class BitmapCache {
        /**
         * Holds every loaded bitmap for the life of the view. A second bitmap under the same key
         * replaces the first.
         */
        public final HashMap<String, Bitmap> bitmaps = new HashMap<>();

        public void putBitmap(String key, Bitmap bitmap) {
            bitmaps.put(key, bitmap);
            renderer.setImage(key, bitmap);
            invalidate();
        }
    }
}
