/*
 * Exercises the border-light editor MainActivity as reached from Home. It covers saving each
 * control to the SAMPLEUSER preferences, updating the preview renderer, choosing a background, the
 * preview animation, enabling the live wallpaper, and leaving. Every test except the colour-hex
 * one opens the editor through openFromHome, so Home's theme is already saved. choose drives the
 * colour dialog, and broadcast searches the sent broadcasts. A WallpaperManager shadow adds
 * getDrawable so the system-wallpaper background can be read.
 */
package com.dalrivel.borderlight.borderlightwallpaper.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.ads.InterstitialAdManager;
import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.StartApp;
import com.dalrivel.borderlight.borderlightwallpaper.livewallpaper.MyWallpaperService;
import com.dalrivel.borderlight.borderlightwallpaper.livewallpaper.MyWallpaperWindowMService;
import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.HomeActivity;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = MainActivityTest.ShadowWallpaperDrawable.class)
public class MainActivityTest {

    /** Opens the editor as a user does: Home's "border light" card, then the intent it sends. */
    public static ActivityController<MainActivity> openFromHome() throws IOException {
        StartApp.serve();
        // setup creates, starts and resumes Home before its card is clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.cv_borderlight).performClick();
        // The intent Home sent is used unchanged, so the editor gets whatever extras Home puts in
        // it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Runs the work the editor posted during setup before tests inspect it.
        ShadowLooper.idleMainLooper();
        // Home's own storage request is not the editor's.
        shadowOf(home).clearNextStartedActivities();
        return controller;
    }

    public static SharedPreferences prefs() {
        // All editor settings live in the private SAMPLEUSER preferences file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("SAMPLEUSER", Context.MODE_PRIVATE);
    }

    /** Taps the view that opens the colour dialog, picks the colour on its palette and taps "Choose". */
    static void choose(View opener, int color) {
        opener.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = dialog.findViewById(com.skydoves.colorpickerview.R.id.colorPickerView);
        // The colour is selected directly at point (0,0); the positive button then commits it.
        picker.moveSelectorPoint(0, 0, color);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    static Intent broadcast(String action) {
        // Returns the first sent broadcast with this action, or null when none was sent.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                return sent;
            }
        }
        return null;
    }

    @Test
    public void opensWithHomeThemeSavedAndShown() throws Exception {
        MainActivity a = openFromHome().get();
        SharedPreferences p = prefs();
        assertEquals(20, p.getInt("size", -1));
        assertEquals(5, p.getInt("speed", -1));
        assertEquals("line", p.getString("shape", null));
        assertEquals("#11D6EB", p.getString("color5", null));
        assertEquals(0, p.getInt("background", -1));
        assertEquals("#000000", p.getString("backgroundcolor", null));
        assertEquals(1, p.getInt("time_counter_rate", -5));
        // The saved width equals the preview view's laid-out width.
        assertEquals(a.edgeLightView.getWidth(), p.getInt("width", -1));
        assertEquals(Color.parseColor("#11D6EB"), ((ColorDrawable) a.colorView4.getBackground()).getColor());
        assertEquals(20, a.sizeSeekBar.getProgress());
        // The speed slider shows 10 while speed 5 is saved. The slider test below moves it to 9
        // and gets 4 saved, so slider position and saved speed differ.
        assertEquals(10, a.speedSeekBar.getProgress());
        assertFalse(a.notchSwitch.isChecked());
        assertEquals(View.GONE, a.controlNotchLayout.getVisibility());
        assertFalse(a.enableWallpaperSwitch.isChecked());
        // colorView4 and renderer slot 3 both show color5, the fourth swatch's key.
        assertEquals(Color.parseColor("#11D6EB"), a.edgeLightView.renderer.colors[3]);
        assertEquals("line", a.edgeLightView.renderer.style);
        assertEquals(20f, a.edgeLightView.renderer.mStrokeRadius, 0f);
        // Drawing once checks that the renderer can paint this state without throwing.
        a.edgeLightView.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // The asset database holds six rows of type 'bg'.
        assertEquals(6, a.wallpaperRecycler.getAdapter().getItemCount());
        // The first cell's thumbnail has been loaded into its image view.
        assertNotNull(((android.widget.ImageView) a.wallpaperRecycler.getChildAt(0).findViewById(R.id.img_wall)).getDrawable());
    }

    @Test
    public void swatchChooseSavesSlotKeysAndColoursPreview() throws Exception {
        MainActivity a = openFromHome().get();
        View[] swatches = {a.colorView1, a.colorView2, a.colorView3, a.colorView4, a.colorView5, a.colorView6};
        // Swatches map to keys out of order: the fourth saves color5 and the sixth saves color4.
        String[] keys = {"color1", "color2", "color3", "color5", "color6", "color4"};
        // Palette colours come at full brightness (the dialog's brightness bar is at its top).
        int[] picked = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00, 0xFF00FFFF, 0xFFFF00FF};
        for (int i = 0; i < 6; i++) {
            choose(swatches[i], picked[i]);
        }
        for (int i = 0; i < 6; i++) {
            int color = picked[i];
            // Saved as eight-digit hex including alpha: 0xFFFF0000 becomes #FFFF0000.
            assertEquals(String.format("#%08X", color), prefs().getString(keys[i], null));
            assertEquals(color, ((ColorDrawable) swatches[i].getBackground()).getColor());
            assertEquals(color, a.edgeLightView.renderer.colors[i]);
        }
        // Slot 6 repeats the first swatch's colour.
        assertEquals(picked[0], a.edgeLightView.renderer.colors[6]);
    }

    @Test
    public void styleTileFramedPreviewImageShapeSavedAndOverlayTold() throws Exception {
        MainActivity a = openFromHome().get();
        // With ChangeWindowManager on, a style change is also broadcast as
        // actionChangeWindowManager with ControlWindow set to "Border".
        prefs().edit().putBoolean("ChangeWindowManager", true).commit();
        a.bgImage7.performClick();
        // The tapped tile gets the border drawable, and the line tile goes back to its plain
        // background.
        assertEquals(R.drawable.rectangle_border, shadowOf(a.bgImage7.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.rectangle_bg_tr, shadowOf(a.lineTypeImage.getBackground()).getCreatedFromResId());
        assertEquals("imgbg7", a.edgeLightView.renderer.style);
        // Image styles load a source bitmap, and going back to line clears it.
        assertNotNull(a.edgeLightView.renderer.sourceLedBitmap);
        assertEquals("imgbg7", prefs().getString("shape", null));
        assertEquals("Border", broadcast("actionChangeWindowManager").getStringExtra("ControlWindow"));
        a.lineTypeImage.performClick();
        assertEquals(R.drawable.rectangle_border, shadowOf(a.lineTypeImage.getBackground()).getCreatedFromResId());
        assertEquals("line", a.edgeLightView.renderer.style);
        assertNull(a.edgeLightView.renderer.sourceLedBitmap);
        assertEquals("line", prefs().getString("shape", null));
    }

    @Test
    public void sizeSpeedAndCornerSlidersSaveAndPreview() throws Exception {
        MainActivity a = openFromHome().get();
        a.sizeSeekBar.setProgress(33);
        a.speedSeekBar.setProgress(9);
        a.radiusTopSeekBar.setProgress(40);
        a.radiusBottomSeekBar.setProgress(25);
        assertEquals(33, prefs().getInt("size", -1));
        // Speed progress 9 saves 4 and sets mRotationSpeed to 4. Size, top and bottom save their
        // progress unchanged and preview it.
        assertEquals(4, prefs().getInt("speed", -1));
        assertEquals(40, prefs().getInt("top", -1));
        assertEquals(25, prefs().getInt("bottom", -1));
        assertEquals(33f, a.edgeLightView.renderer.mStrokeRadius, 0f);
        assertEquals(4f, a.edgeLightView.renderer.mRotationSpeed, 0f);
        assertEquals(40, a.edgeLightView.renderer.topPadding);
        assertEquals(25, a.edgeLightView.renderer.bottomPadding);
    }

    @Test
    public void notchSwitchAndSlidersSaveAndPreview() throws Exception {
        MainActivity a = openFromHome().get();
        // Turning the notch on shows its controls, saves checknotch and makes the renderer dashed.
        a.notchSwitch.setChecked(true);
        assertEquals(View.VISIBLE, a.controlNotchLayout.getVisibility());
        assertTrue(prefs().getBoolean("checknotch", false));
        a.widthTopSeekBar.setProgress(120);
        a.widthBottomSeekBar.setProgress(120);
        // The bottom width goes to 120, then 90; 90 is what ends up saved.
        a.widthBottomSeekBar.setProgress(90);
        a.notchHeightSeekBar.setProgress(70);
        a.notchRadiusTopSeekBar.setProgress(30);
        // Bottom radius progress 20 saves 90 - 20 = 70.
        a.notchRadiusBottomSeekBar.setProgress(20);
        SharedPreferences p = prefs();
        assertEquals(120, p.getInt("notchtop", -1));
        assertEquals(90, p.getInt("notchbottom", -1));
        assertEquals(70, p.getInt("notchheight", -1));
        assertEquals(30, p.getInt("notchradiustop", -1));
        assertEquals(70, p.getInt("notchradiusbottom", -1));
        app.wallpaper.render.BorderLightRenderer r = a.edgeLightView.renderer;
        assertTrue(r.isDashed);
        assertArrayEquals(new int[] {120, 90, 70, 30, 70}, new int[] {r.r1, r.ct, r.cin, r.r2, r.co});
        a.notchSwitch.setChecked(false);
        assertEquals(View.GONE, a.controlNotchLayout.getVisibility());
        // Turning the notch off hides its controls and the renderer stops dashing.
        assertFalse(r.isDashed);
    }

    /** The shadow keeps the wallpaper set but has no getDrawable: this gives it back as the system would. */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaperDrawable extends ShadowWallpaperManager {
        @Implementation
        protected Drawable getDrawable() {
            // Wraps the bitmap set through setBitmap, so the test's 30x50 wallpaper comes back as
            // the drawable.
            return new BitmapDrawable(null, getBitmap(WallpaperManager.FLAG_SYSTEM));
        }
    }

    @Test
    public void backgroundColourSystemWallpaperOwnPhotoAndBuiltInPicture() throws Exception {
        MainActivity a = openFromHome().get();
        Context app = RuntimeEnvironment.getApplication();
        // Picking a background colour saves mode 0 and shows it as a ColorDrawable.
        choose(a.findViewById(R.id.ll_color), 0xFF00FFFF);
        assertEquals("#FF00FFFF", prefs().getString("backgroundcolor", null));
        assertEquals(0, prefs().getInt("background", -1));
        assertEquals(0xFF00FFFF, ((ColorDrawable) a.backgroundImage.getDrawable()).getColor());

        // The system-wallpaper option saves mode 1 at once but needs the requested permission
        // before it shows the image.
        a.findViewById(R.id.ll_wallpaper).performClick();
        assertEquals(1, prefs().getInt("background", -1));
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // Granting, setting a 30x50 wallpaper and then delivering the result, in that order, lets
        // the handler find the bitmap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        WallpaperManager.getInstance(a).setBitmap(Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888));
        // 0 is PERMISSION_GRANTED for each result.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, 0});
        BitmapDrawable wallpaper = (BitmapDrawable) a.backgroundImage.getDrawable();
        assertEquals(30, wallpaper.getBitmap().getWidth());

        a.findViewById(R.id.ll_photo).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        Intent pick = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A real 40x80 PNG is written to the cache, so the crop view has an image to decode.
        File photo = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery hands back a content:// URI.
        shadowOf(a).receiveResult(picker.intent, MainActivity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", photo)));
        // cropLayout and cropImage are static fields of MainActivity.
        assertEquals(View.VISIBLE, MainActivity.cropLayout.getVisibility());
        // The crop view gets the photo from a Glide load on Glide's own threads.
        StartApp.until(() -> MainActivity.cropImage.getCroppedImage() != null);
        // Confirming the crop writes a non-empty .jpg into the cache directory, saves its path as
        // backgroundlink, sets mode 2 and hides the crop view.
        a.yesCropText.performClick();
        String link = prefs().getString("backgroundlink", null);
        assertEquals(app.getCacheDir(), new File(link).getParentFile());
        assertTrue(link.endsWith(".jpg") && new File(link).length() > 0);
        assertEquals(2, prefs().getInt("background", -1));
        // A new BitmapDrawable replaces the system-wallpaper one.
        assertNotSame(wallpaper, a.backgroundImage.getDrawable());
        assertTrue(a.backgroundImage.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, MainActivity.cropLayout.getVisibility());

        // The built-in pictures list appears. Tapping one opens the crop view, and cancelling
        // leaves backgroundlink pointing at the earlier photo.
        a.findViewById(R.id.ll_wallpaper_bg).performClick();
        assertEquals(View.VISIBLE, a.wallpaperRecycler.getVisibility());
        a.wallpaperRecycler.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, MainActivity.cropLayout.getVisibility());
        a.noCropText.performClick();
        assertEquals(View.GONE, MainActivity.cropLayout.getVisibility());
        assertEquals(link, prefs().getString("backgroundlink", null));
    }

    @Test
    public void previewSwitchFadesControlsOutAndBack() throws Exception {
        MainActivity a = openFromHome().get();
        a.previewSwitch.setChecked(true);
        // 600 ms of looper time lets the fade and slide animations finish.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, a.controlLayout.getVisibility());
        assertEquals(0f, a.controlLayout.getAlpha(), 0f);
        // The preview slides to half the control area's height minus its own height; for example,
        // controls 800 tall and a preview 300 tall give 400 - 300 = 100.
        assertEquals(a.controlLayout.getHeight() / 2 - a.previewLayout.getHeight(), a.previewLayout.getTranslationY(), 0f);
        a.previewSwitch.setChecked(false);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, a.controlLayout.getVisibility());
        assertEquals(1f, a.controlLayout.getAlpha(), 0f);
        assertEquals(0f, a.previewLayout.getTranslationY(), 0f);
    }

    @Test
    public void enableCopiesToFinishKeysAndAsksForOurLiveWallpaper() throws Exception {
        ActivityController<MainActivity> controller = openFromHome();
        MainActivity a = controller.get();
        Context app = RuntimeEnvironment.getApplication();
        a.notchSwitch.setChecked(true);
        a.sizeSeekBar.setProgress(44);
        // ChangeWindowManager is on and the overlay service is listed as running, so enabling must
        // stop that service and clear the flag.
        prefs().edit().putBoolean("ChangeWindowManager", true).commit();
        ActivityManager.RunningServiceInfo overlay = new ActivityManager.RunningServiceInfo();
        overlay.service = new ComponentName(app, MyWallpaperWindowMService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(overlay));
        // Enabling copies the current settings to the finish_ keys (size 44, notch on, color5,
        // shape). It then asks the system to switch the live wallpaper to MyWallpaperService.
        a.enableWallpaperSwitch.setChecked(true);
        assertEquals(overlay.service, shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent());
        assertFalse(prefs().getBoolean("ChangeWindowManager", true));
        assertEquals(44, prefs().getInt("finish_size", -1));
        assertTrue(prefs().getBoolean("finish_checknotch", false));
        assertEquals("#11D6EB", prefs().getString("finish_color5", null));
        assertEquals("line", prefs().getString("finish_shape", null));
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, ask.getAction());
        assertEquals(new ComponentName(app, MyWallpaperService.class),
                ask.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // Once our service is the active wallpaper component, the pause and resume turn the switch
        // back on without starting a new request.
        WallpaperManager.getInstance(a).setWallpaperComponent(new ComponentName(app, MyWallpaperService.class));
        a.enableWallpaperSwitch.setChecked(false);
        controller.pause().resume();
        assertTrue(a.enableWallpaperSwitch.isChecked());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backFinishesWithInterstitialAndLeavingSendsRun() throws Exception {
        ActivityController<MainActivity> controller = openFromHome();
        MainActivity a = controller.get();
        // The interstitial is loaded up front, so back has one to show.
        InterstitialAdManager.getInstance().loadAd(a);
        ShadowLooper.idleMainLooper();
        Object loaded = InterstitialAdManager.getInstance().interstitialAd;
        assertNotNull(loaded);
        // Back shows the ad and finishes; after the looper runs, a new ad has replaced it.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        ShadowLooper.idleMainLooper();
        // Shown: the stand-in reports "shown" (the manager drops the ad), then "dismissed" (a new one loads).
        assertNotSame(loaded, InterstitialAdManager.getInstance().interstitialAd);
        // Nothing is broadcast until the editor stops; then actionsetlivewallpaper carries
        // actionStoplivewallpaper set to "run".
        assertNull(broadcast("actionsetlivewallpaper"));
        controller.pause().stop();
        assertEquals("run", broadcast("actionsetlivewallpaper").getStringExtra("actionStoplivewallpaper"));
    }

    @Test
    public void moreTypesDoesNothing() throws Exception {
        MainActivity a = openFromHome().get();
        // The whole preference map as a string; comparing it after the tap shows that nothing was
        // saved.
        String before = prefs().getAll().toString();
        a.moreTypeText.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before, prefs().getAll().toString());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void colourHexDropsAlphaAndPadsToSixDigits() {
        // Only constructed: no lifecycle step runs before colorToHex is called.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).get();
        // The alpha byte is dropped, so 0x80112233 gives #112233, and 0 is padded to #000000.
        assertEquals("#112233", a.colorToHex(0x80112233));
        assertEquals("#0000FF", a.colorToHex(0xFF0000FF));
        assertEquals("#000000", a.colorToHex(0));
    }
}
