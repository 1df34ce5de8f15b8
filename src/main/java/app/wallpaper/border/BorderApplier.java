/*
 * Reads one of two preference sets, chosen by the key argument, and pushes the values into the
 * shared BorderLightRenderer through its setters, one apply method per group: motion and size,
 * gradient colours, notch geometry, shape image, and background. The apply methods do not depend
 * on each other and can be called in any order, and each reads the preferences afresh on every
 * call. Only applyBackground ignores the key and writes renderer.background directly. Its file
 * branch finishes later on the main thread through BitmapTarget, so a load started by an earlier
 * call can still set the background after a later call has replaced it.
 */
package app.wallpaper.border;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import app.prefs.PrefsHelper;
import app.wallpaper.render.BorderLightRenderer;
import com.bumptech.glide.Glide;
import com.dalrivel.borderlight.borderlightwallpaper.R;

import java.io.File;

// The "actionDemolivewallpaper" key reads the plain preference keys; any other key reads the "finish_" ones.
public class BorderApplier {
    /**
     * Source of preferences, resources and the wallpaper service for every apply method.
     */
    public Context context;
    /**
     * Receives every setting; BitmapTarget reaches it through this public field to set the
     * background.
     */
    public BorderLightRenderer renderer;
    /**
     * Preferred background size; zero or less makes applyBackground fall back to the renderer's
     * view size and then to the display size.
     */
    public int screenHeight;
    public int screenWidth;

    /**
     * Stores its arguments as given; nothing is read or applied until an apply method is called.
     */
    public BorderApplier(BorderLightRenderer renderer, Context context, int screenWidth, int screenHeight) {
        this.renderer = renderer;
        this.context = context;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable holding one, so the result can
     * be shared with the drawable rather than being new; any other drawable is painted onto a
     * fresh ARGB_8888 bitmap of its intrinsic size.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        // Drawables with no intrinsic size, such as a ColorDrawable reporting -1, get a 1x1
        // bitmap, which keeps createBitmap from throwing on a zero or negative dimension; the
        // drawable then fills that single pixel.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas, or the drawable would draw at whatever bounds it last had
        // and could leave the bitmap blank or partly filled.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Sends rotation speed, stroke size and top and bottom padding to the renderer exactly as
     * read, with no range checks, so whatever the preference helper returns for an unset key
     * reaches the renderer unchanged.
     */
    public void applySpeedAndSize(String key) {
        int speed;
        int size;
        int top;
        int bottom;
        // A null key throws NullPointerException here, as in every apply method that takes a key;
        // any other string selects the finish_ set.
        if (key.equals("actionDemolivewallpaper")) {
            speed = PrefsHelper.getIntOrMinusOne("speed", this.context);
            size = PrefsHelper.getIntOrMinusOne("size", this.context);
            top = PrefsHelper.getIntOrMinusOne("top", this.context);
            bottom = PrefsHelper.getIntOrMinusOne("bottom", this.context);
        } else {
            speed = PrefsHelper.getIntOrMinusOne("finish_speed", this.context);
            size = PrefsHelper.getIntOrMinusOne("finish_size", this.context);
            top = PrefsHelper.getIntOrMinusOne("finish_top", this.context);
            bottom = PrefsHelper.getIntOrMinusOne("finish_bottom", this.context);
        }
        this.renderer.setRotation(speed);
        this.renderer.setStrokeSize(size);
        // Top and bottom go in one call, so both paddings always change together.
        this.renderer.setPadding(top, bottom);
    }

    /**
     * Builds the seven-entry gradient array from six stored colour strings, substituting a fixed
     * default for each one that is null.
     */
    public void applyColors(String key) {
        String c1;
        String c2;
        String c3;
        String c4;
        String c5;
        String c6;
        // The slots are not read in numeric order: the fourth gradient stop comes from color5, the
        // fifth from color6 and the sixth from color4, in both preference sets.
        if (key.equals("actionDemolivewallpaper")) {
            c1 = PrefsHelper.getString("color1", this.context);
            c2 = PrefsHelper.getString("color2", this.context);
            c3 = PrefsHelper.getString("color3", this.context);
            c4 = PrefsHelper.getString("color5", this.context);
            c5 = PrefsHelper.getString("color6", this.context);
            c6 = PrefsHelper.getString("color4", this.context);
        } else {
            c1 = PrefsHelper.getString("finish_color1", this.context);
            c2 = PrefsHelper.getString("finish_color2", this.context);
            c3 = PrefsHelper.getString("finish_color3", this.context);
            c4 = PrefsHelper.getString("finish_color5", this.context);
            c5 = PrefsHelper.getString("finish_color6", this.context);
            c6 = PrefsHelper.getString("finish_color4", this.context);
        }
        // Each default applies on its own, so a partly saved palette mixes saved and default
        // colours; a saved string Color.parseColor cannot read still throws
        // IllegalArgumentException below.
        if (c1 == null) {
            c1 = "#EB1111";
        }
        if (c2 == null) {
            c2 = "#1A11EB";
        }
        if (c3 == null) {
            c3 = "#EB11DA";
        }
        if (c4 == null) {
            c4 = "#11D6EB";
        }
        if (c5 == null) {
            c5 = "#EBDA11";
        }
        if (c6 == null) {
            c6 = "#11EB37";
        }
        // The first color is repeated at the end so the gradient closes.
        this.renderer.setColors(new int[]{Color.parseColor(c1), Color.parseColor(c2), Color.parseColor(c3), Color.parseColor(c4), Color.parseColor(c5), Color.parseColor(c6), Color.parseColor(c1)});
    }

    /**
     * Reads the notch switch and five notch measurements and hands them to the renderer in one
     * call, unchecked.
     */
    public void applyNotch(String key) {
        boolean checknotch;
        int top;
        int radiustop;
        int radiusbottom;
        int bottom;
        int notchheight;
        if (key.equals("actionDemolivewallpaper")) {
            checknotch = PrefsHelper.getBoolean("checknotch", this.context);
            top = PrefsHelper.getIntOrMinusOne("notchtop", this.context);
            radiustop = PrefsHelper.getIntOrMinusOne("notchradiustop", this.context);
            radiusbottom = PrefsHelper.getIntOrMinusOne("notchradiusbottom", this.context);
            bottom = PrefsHelper.getIntOrMinusOne("notchbottom", this.context);
            notchheight = PrefsHelper.getIntOrMinusOne("notchheight", this.context);
        } else {
            checknotch = PrefsHelper.getBoolean("finish_checknotch", this.context);
            top = PrefsHelper.getIntOrMinusOne("finish_notchtop", this.context);
            radiustop = PrefsHelper.getIntOrMinusOne("finish_notchradiustop", this.context);
            radiusbottom = PrefsHelper.getIntOrMinusOne("finish_notchradiusbottom", this.context);
            bottom = PrefsHelper.getIntOrMinusOne("finish_notchbottom", this.context);
            notchheight = PrefsHelper.getIntOrMinusOne("finish_notchheight", this.context);
        }
        // Arguments go as top, bottom, height, top radius, bottom radius, which differs from the
        // order they are read in; keep this order when editing.
        this.renderer.setLEDConfig(checknotch, top, bottom, notchheight, radiustop, radiusbottom);
    }

    /**
     * Maps the stored shape name to a bundled drawable, decoding it afresh on every call with
     * nothing cached, and hands both the name and the bitmap to the renderer.
     */
    public void applyShape(String key) {
        String shape;
        if (key.equals("actionDemolivewallpaper")) {
            shape = PrefsHelper.getString("shape", this.context);
        } else {
            shape = PrefsHelper.getString("finish_shape", this.context);
        }
        // A null shape leaves the renderer's current shape and image untouched.
        if (shape != null) {
            Bitmap bitmap;
            // "line" is the only name sent with a null bitmap, so the renderer receives that shape
            // without an image.
            if (shape.equals("line")) {
                bitmap = null;
            } else if (shape.equals("imgbg1")) {
                // Names imgbg1 to imgbg30 map one to one onto drawables bg1 to bg30;
                // decodeResource returns null when a resource cannot be decoded, and that null is
                // passed on.
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg1);
            } else if (shape.equals("imgbg2")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg2);
            } else if (shape.equals("imgbg3")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg3);
            } else if (shape.equals("imgbg4")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg4);
            } else if (shape.equals("imgbg5")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg5);
            } else if (shape.equals("imgbg6")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg6);
            } else if (shape.equals("imgbg7")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg7);
            } else if (shape.equals("imgbg8")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg8);
            } else if (shape.equals("imgbg9")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg9);
            } else if (shape.equals("imgbg10")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg10);
            } else if (shape.equals("imgbg11")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg11);
            } else if (shape.equals("imgbg12")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg12);
            } else if (shape.equals("imgbg13")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg13);
            } else if (shape.equals("imgbg14")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg14);
            } else if (shape.equals("imgbg15")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg15);
            } else if (shape.equals("imgbg16")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg16);
            } else if (shape.equals("imgbg17")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg17);
            } else if (shape.equals("imgbg18")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg18);
            } else if (shape.equals("imgbg19")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg19);
            } else if (shape.equals("imgbg20")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg20);
            } else if (shape.equals("imgbg21")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg21);
            } else if (shape.equals("imgbg22")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg22);
            } else if (shape.equals("imgbg23")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg23);
            } else if (shape.equals("imgbg24")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg24);
            } else if (shape.equals("imgbg25")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg25);
            } else if (shape.equals("imgbg26")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg26);
            } else if (shape.equals("imgbg27")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg27);
            } else if (shape.equals("imgbg28")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg28);
            } else if (shape.equals("imgbg29")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg29);
            } else if (shape.equals("imgbg30")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bg30);
            } else {
                // Any unrecognised name returns before setImage, so, as with a null shape, the
                // previous image stays.
                return;
            }
            this.renderer.setImage(shape, bitmap);
        }
    }

    /**
     * Loads the saved "finish_" background into the renderer: 0 a screen-sized bitmap of the
     * saved colour, 1 the device wallpaper, 2 the image file at the saved link (asynchronously,
     * through BitmapTarget). Anything missing or unreadable leaves no background.
     */
    public void applyBackground() {
        // Values other than 0, 1 and 2 match no branch below.
        int background = PrefsHelper.getIntOrMinusOne("finish_background", this.context);
        String backgroundColor = PrefsHelper.getString("finish_backgroundcolor", this.context);
        String backgroundLink = PrefsHelper.getString("finish_backgroundlink", this.context);
        // Cleared before branching so a previous background never survives a change of mode; for
        // mode 2 it stays null until Glide delivers the image.
        this.renderer.background = null;
        if (background == 0 && backgroundColor != null) {
            // Size falls back in steps: the stored screen size, then the renderer's view size,
            // then the display metrics; for example screenWidth 0 with viewWidth 1080 gives a
            // width of 1080.
            int width = this.screenWidth > 0 ? this.screenWidth : this.renderer.viewWidth;
            int height = this.screenHeight > 0 ? this.screenHeight : this.renderer.viewHeight;
            // If either dimension is still unset, both are replaced from the display metrics, so
            // width and height always come from the same source.
            if (width <= 0 || height <= 0) {
                DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
                width = metrics.widthPixels;
                height = metrics.heightPixels;
            }
            // A full-screen ARGB_8888 bitmap costs four bytes per pixel: 1080 by 2400 is
            // 10,368,000 bytes, allocated anew on each call.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A colour string Color.parseColor cannot read throws IllegalArgumentException here,
            // after the bitmap is allocated, and the background stays null.
            bitmap.eraseColor(Color.parseColor(backgroundColor));
            this.renderer.background = bitmap;
        } else if (background == 1) {
            Drawable drawable = null;
            try {
                // Catching RuntimeException covers a SecurityException; getDrawable can also
                // return null, and both cases leave the background null.
                drawable = WallpaperManager.getInstance(this.context).getDrawable();
            } catch (RuntimeException e) {
                // Reading the wallpaper can be refused without the storage permission.
                e.printStackTrace();
            }
            if (drawable != null) {
                // A BitmapDrawable's own bitmap is used directly, so the renderer may hold the
                // same bitmap the wallpaper drawable wraps.
                this.renderer.background = toBitmap(drawable);
            }
        } else if (background == 2 && backgroundLink != null) {
            // The link is opened as a local file path, not a URL; a failed load goes to
            // onLoadFailed, which BitmapTarget does not override, so the background stays null.
            Glide.with(this.context).asBitmap().load(new File(backgroundLink)).into(new BitmapTarget(this));
        }
    }
}
