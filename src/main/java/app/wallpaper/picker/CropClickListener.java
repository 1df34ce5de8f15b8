/*
 * Reacts to a tap on a wallpaper thumbnail by showing the crop panel held in MainActivity's static
 * fields. The crop box is locked to the width and height saved in preferences. The tapped bitmap
 * is encoded to PNG bytes, then decoded again through Glide, which hands the result to a
 * CustomTarget. That target puts the result into the crop view.
 */
package app.wallpaper.picker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import app.prefs.PrefsHelper;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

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

        int targetWidth = PrefsHelper.getIntOrMinusOne("width", adapter.context);
        int targetHeight = PrefsHelper.getIntOrMinusOne("height", adapter.context);
        // The ratio comes straight from the saved width and height, so for example 1080 and 2340
        // lock the crop box to that screen shape.
        MainActivity.cropImage.setAspectRatio(targetWidth, targetHeight);
        MainActivity.cropImage.setFixedAspectRatio(true);

        Log.d("wallpaperdev", "onActivityResult: " + targetWidth + " :" + targetHeight);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Encoding to PNG lets Glide load the image as a byte array; PNG is lossless and ignores
        // the quality argument, so no detail is lost.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        // The cast requires the adapter's context to be a FragmentActivity; any other Context
        // throws ClassCastException here.
        FragmentActivity activity = (FragmentActivity) adapter.context;
        // The in-memory bytes are loaded without disk or memory caching unless already configured
        RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap().load(byteArray);
        // The result arrives asynchronously, so the crop view can still show its previous image
        // for a moment after the panel appears.
        request.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        MainActivity.cropImage.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // Nothing to release when the load is cleared
                    }
                });
    }
}
