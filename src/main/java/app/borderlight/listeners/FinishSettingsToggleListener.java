/*
 * When the switch turns on, copies the current editing preferences into a matching set of
 * "finish_"-prefixed keys. If the activity's wallpaperNotSet flag is up, it then asks the system
 * to change the live wallpaper to MyWallpaperService. Before copying, it stops
 * MyWallpaperWindowMService if that service is running and clears the ChangeWindowManager
 * preference that the seek listeners check before broadcasting. Turning the switch off only raises
 * wallpaperNotSet and unchecks enableWallpaperSwitch, so the next turn-on asks for the wallpaper
 * again. All state lives in MainActivity fields and in PrefsHelper preferences keyed by the
 * activity.
 */
package app.borderlight.listeners;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.CompoundButton;

import app.prefs.PrefsHelper;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;
import com.dalrivel.borderlight.borderlightwallpaper.livewallpaper.MyWallpaperService;
import com.dalrivel.borderlight.borderlightwallpaper.livewallpaper.MyWallpaperWindowMService;

public class FinishSettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Activity whose fields are read and written here, and which serves as the context for every
     * preference call and intent.
     */
    public final MainActivity activity;

    public FinishSettingsToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The window-manager service is stopped only if it is running. The ChangeWindowManager
            // flag is cleared along with it, so the seek listeners stop broadcasting
            // "actionChangeWindowManager".
            if (activity.isServiceRunning(MyWallpaperWindowMService.class)) {
                Intent serviceIntent = new Intent(activity, MyWallpaperWindowMService.class);
                serviceIntent.setAction("test.action.stop");
                activity.stopService(serviceIntent);
                PrefsHelper.putBoolean("ChangeWindowManager", false, activity);
            }
            //Put all current value to final
            int background = PrefsHelper.getIntOrMinusOne("background", activity);
            // Shape and background strings are copied with no fallback, so whatever getString
            // returns is stored as is, unlike the colors below.
            String backgroundColor = PrefsHelper.getString("backgroundcolor", activity);
            String backgroundLink = PrefsHelper.getString("backgroundlink", activity);
            PrefsHelper.putString(activity, "finish_shape", PrefsHelper.getString("shape", activity));
            PrefsHelper.putInt("finish_background", background, activity);
            PrefsHelper.putString(activity, "finish_backgroundcolor", backgroundColor);
            PrefsHelper.putString(activity, "finish_backgroundlink", backgroundLink);

            String color11 = PrefsHelper.getString("color1", activity);
            String color21 = PrefsHelper.getString("color2", activity);
            String color31 = PrefsHelper.getString("color3", activity);
            String color51 = PrefsHelper.getString("color5", activity);
            String color61 = PrefsHelper.getString("color6", activity);
            String color41 = PrefsHelper.getString("color4", activity);
            // Each color falls back to a fixed hex default only when its stored value is null; an
            // empty string is kept as it is.
            String color1 = ((color11 == null) ? "#EB1111" : color11);
            String color2 = ((color21 == null) ? "#1A11EB" : color21);
            String color3 = ((color31 == null) ? "#EB11DA" : color31);
            String color5 = ((color51 == null) ? "#11D6EB" : color51);
            String color6 = ((color61 == null) ? "#EBDA11" : color61);
            String color4 = ((color41 == null) ? "#11EB37" : color41);
            // Integer settings go through getIntOrMinusOne and are written back unchanged, so its
            // result for a missing key is copied into the finish_ key as well.
            int speed = PrefsHelper.getIntOrMinusOne("speed", activity);
            int size = PrefsHelper.getIntOrMinusOne("size", activity);
            int top = PrefsHelper.getIntOrMinusOne("top", activity);
            int bottom = PrefsHelper.getIntOrMinusOne("bottom", activity);
            boolean checkNotch = PrefsHelper.getBoolean("checknotch", activity);
            int notchTopWidth = PrefsHelper.getIntOrMinusOne("notchtop", activity);
            int notchRadiusTop = PrefsHelper.getIntOrMinusOne("notchradiustop", activity);
            int notchRadiusBottom = PrefsHelper.getIntOrMinusOne("notchradiusbottom", activity);
            int notchBottomWidth = PrefsHelper.getIntOrMinusOne("notchbottom", activity);
            int notchHeight = PrefsHelper.getIntOrMinusOne("notchheight", activity);
            String holeSharp1 = PrefsHelper.getString("holesharp", activity);
            // holesharp falls back to "No" when null, while infilitysharp below has no default.
            String holeSharp = ((holeSharp1 == null) ? "No" : holeSharp1);
            int holeX = PrefsHelper.getIntOrMinusOne("holex", activity);
            int holeY = PrefsHelper.getIntOrMinusOne("holey", activity);
            int holeRadius = PrefsHelper.getIntOrMinusOne("holeradius", activity);
            int holeRadiusY = PrefsHelper.getIntOrMinusOne("holeradiusy", activity);
            int holeCorner = PrefsHelper.getIntOrMinusOne("holecorner", activity);
            String infilitySharp = PrefsHelper.getString("infilitysharp", activity);
            int infilityWidth = PrefsHelper.getIntOrMinusOne("infilitywidth", activity);
            int infilityHeight = PrefsHelper.getIntOrMinusOne("infilityheight", activity);
            int infilityRadius = PrefsHelper.getIntOrMinusOne("infilityradius", activity);
            int infilityRadiusB = PrefsHelper.getIntOrMinusOne("infilityradiusb", activity);

            // Every read happens before these writes, so the snapshot holds the values present at
            // the moment the switch turned on.
            PrefsHelper.putInt("finish_size", size, activity);
            PrefsHelper.putInt("finish_top", top, activity);
            PrefsHelper.putInt("finish_bottom", bottom, activity);
            PrefsHelper.putInt("finish_notchtop", notchTopWidth, activity);
            PrefsHelper.putInt("finish_notchradiustop", notchRadiusTop, activity);
            PrefsHelper.putInt("finish_notchradiusbottom", notchRadiusBottom, activity);
            PrefsHelper.putInt("finish_notchbottom", notchBottomWidth, activity);
            PrefsHelper.putInt("finish_notchheight", notchHeight, activity);
            PrefsHelper.putInt("finish_holex", holeX, activity);
            PrefsHelper.putInt("finish_holey", holeY, activity);
            PrefsHelper.putInt("finish_holeradius", holeRadius, activity);
            PrefsHelper.putInt("finish_holeradiusy", holeRadiusY, activity);
            PrefsHelper.putInt("finish_holecorner", holeCorner, activity);
            PrefsHelper.putInt("finish_infilitywidth", infilityWidth, activity);
            PrefsHelper.putInt("finish_infilityheight", infilityHeight, activity);
            PrefsHelper.putInt("finish_infilityradius", infilityRadius, activity);
            PrefsHelper.putInt("finish_infilityradiusb", infilityRadiusB, activity);
            PrefsHelper.putString(activity, "finish_color1", color1);
            PrefsHelper.putString(activity, "finish_color2", color2);
            PrefsHelper.putString(activity, "finish_color3", color3);
            PrefsHelper.putString(activity, "finish_color5", color5);
            PrefsHelper.putString(activity, "finish_color6", color6);
            PrefsHelper.putString(activity, "finish_color4", color4);
            PrefsHelper.putString(activity, "finish_holesharp", holeSharp);
            PrefsHelper.putString(activity, "finish_infilitysharp", infilitySharp);
            PrefsHelper.putInt("finish_speed", speed, activity);
            PrefsHelper.putBoolean("finish_checknotch", checkNotch, activity);

            //Check wallpaper set to change to borderlight
            if (activity.wallpaperNotSet) {
                // Runs only while wallpaperNotSet is true. It launches the system live-wallpaper
                // change screen with MyWallpaperService preselected through
                // EXTRA_LIVE_WALLPAPER_COMPONENT.
                final Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                final ComponentName componentName = new ComponentName(activity, MyWallpaperService.class);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
                activity.startActivity(intent);
            }
            // Cleared whether or not the chooser opened, so later turn-ons copy the settings
            // without reopening it until the switch is turned off.
            activity.wallpaperNotSet = false;

        } else {
            // Turning off copies nothing; the finish_ keys keep their last values.
            activity.wallpaperNotSet = true;
            // wallpaperNotSet is raised both before and after this call, so it ends up true even
            // if the setChecked call runs other listeners that change it.
            activity.enableWallpaperSwitch.setChecked(false);
            activity.wallpaperNotSet = true;
        }

    }
}
