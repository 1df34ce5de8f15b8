/*
 * Saves the user's crop as the custom background. It sets background type 2 in prefs and on the
 * activity, then writes the cropped bitmap as a JPEG in the cache directory. It stores that file's
 * path, reloads the background from it and hides the crop layout.
 */
package app.borderlight.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.prefs.PrefsHelper;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class CropSaveClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CropSaveClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrefsHelper.putInt("background", 2, this.activity);
        this.activity.backgroundType = 2;
        Bitmap croppedImage = MainActivity.cropImage.getCroppedImage();
        FileOutputStream fileOutputStream;
        String path = null;
        try {
            // The file is named after the current time in milliseconds, so each save creates a new
            // cache file.
            File file = new File(this.activity.getCacheDir(), Calendar.getInstance().getTimeInMillis() + ".jpg");
            if (!file.exists()) {
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            // 100 is the highest JPEG quality setting.
            croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            path = file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If creating or writing the file threw, path is still null here, and that null is stored
        // and passed to loadBackground.
        PrefsHelper.putString(this.activity, "backgroundlink", path);
        this.activity.backgroundLink = path;
        this.activity.backgroundImage.loadBackground(2, this.activity.backgroundColor, path);
        MainActivity.cropLayout.setVisibility(View.GONE);
    }
}
