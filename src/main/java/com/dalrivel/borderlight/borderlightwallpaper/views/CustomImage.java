package com.dalrivel.borderlight.borderlightwallpaper.views;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Preview background behind the border light: a colour, the device wallpaper or a picture file.
 */
public class CustomImage extends ImageView {

    public CustomImage(Context context) {
        super(context);
    }

    public CustomImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Type 0 shows the colour, 1 the device wallpaper, 2 the image file at link. A missing colour,
     * link, wallpaper or unreadable file leaves the current image in place.
     */
    public void loadBackground(int type, String color, String link) {
        // Any type other than 0, 1 or 2 changes nothing.
        if (type == 0) {
            if (color != null) {
                // Accepts "#RRGGBB", "#AARRGGBB" or a known colour name. Anything else throws
                // IllegalArgumentException, which is not caught here.
                setImageDrawable(new ColorDrawable(Color.parseColor(color)));
            }
        } else if (type == 1) {
            Drawable drawable = null;
            try {
                drawable = WallpaperManager.getInstance(getContext()).getDrawable();
            } catch (RuntimeException e) {
                // Reading the wallpaper can be refused without the storage permission.
                e.printStackTrace();
            }
            if (drawable != null) {
                setImageDrawable(drawable);
            }
        } else if (type == 2) {
            if (link != null) {
                // Decoded at full resolution with no sampling. Returns null for a missing or
                // non-image file.
                Bitmap bitmap = BitmapFactory.decodeFile(link);
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                }
            }
        }
    }
}
