/*
 * Hosts the edge-light editing screen. It reads a WallpaperSettings theme from the launching
 * intent, copies it into fields and PrefsHelper preferences, and pushes it into the EdgeLightView
 * renderer and the seek bars, switches and swatches. Later edits arrive through the listener
 * classes wired at the end of onCreate and through the onClick handlers, color picker and crop
 * flow here; each updates the renderer and the preferences together. When a preference flag or a
 * running overlay service calls for it, a change is announced with an "actionChangeWindowManager"
 * broadcast naming the part that changed. The background rows share backgroundType and
 * useWallpaperMode with checkStoragePermission, which either redraws the background or opens the
 * system image picker, whose result feeds the crop view.
 */
package com.dalrivel.borderlight.borderlightwallpaper.Activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialAdManager;
import app.prefs.PrefsHelper;
import app.target.ImageTarget;
import app.wallpaper.data.RawBytes;
import app.wallpaper.data.WallpaperSettings;
import app.wallpaper.db.DatabaseManager;
import app.border.light.core.db.ThemeDatabaseHelper;
import app.wallpaper.picker.WallpaperAdapter;

import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.livewallpaper.MyWallpaperWindowMService;
import com.dalrivel.borderlight.borderlightwallpaper.views.CustomImage;
import com.dalrivel.borderlight.borderlightwallpaper.views.EdgeLightView;
import com.dalrivel.borderlight.borderlightwallpaper.views.SquareImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.util.helper.AppUtils;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.canhub.cropper.CropImageView;

import app.borderlight.listeners.Background3Listener;
import app.borderlight.listeners.Background27Listener;
import app.borderlight.listeners.Background4Listener;
import app.borderlight.listeners.Background28Listener;
import app.borderlight.listeners.Background5Listener;
import app.borderlight.listeners.Background29Listener;
import app.borderlight.listeners.Background6Listener;
import app.borderlight.listeners.Background30Listener;
import app.borderlight.listeners.Background7Listener;
import app.borderlight.listeners.NullActionListener;
import app.borderlight.listeners.Background8Listener;
import app.borderlight.listeners.Color1Listener;
import app.borderlight.listeners.Background9Listener;
import app.borderlight.listeners.Color2Listener;
import app.borderlight.listeners.Background10Listener;
import app.borderlight.listeners.Color3Listener;
import app.borderlight.listeners.Background11Listener;
import app.borderlight.listeners.Color4Listener;
import app.borderlight.listeners.Background12Listener;
import app.borderlight.listeners.Color5Listener;
import app.borderlight.listeners.Background13Listener;
import app.borderlight.listeners.Color6Listener;
import app.borderlight.listeners.HideBannerListener;
import app.borderlight.listeners.NotchToggleListener;
import app.borderlight.listeners.Background14ClickListener;
import app.borderlight.listeners.NotchTopSeekListener;
import app.borderlight.listeners.Background15ClickListener;
import app.borderlight.listeners.NotchBottomSeekListener;
import app.borderlight.listeners.NotchHeightSeekListener;
import app.borderlight.listeners.Background16ClickListener;
import app.borderlight.listeners.NotchRadiusTopSeekListener;
import app.borderlight.listeners.Background17ClickListener;
import app.borderlight.listeners.NotchRadiusBottomSeekListener;
import app.borderlight.listeners.Background18ClickListener;
import app.borderlight.listeners.FinishSettingsToggleListener;
import app.borderlight.listeners.Background19ClickListener;
import app.borderlight.listeners.ViewFadeToggleListener;
import app.borderlight.listeners.Background20ClickListener;
import app.borderlight.listeners.SpeedSeekListener;
import app.borderlight.listeners.Background21ClickListener;
import app.borderlight.listeners.SizeSeekListener;
import app.borderlight.listeners.Background22ClickListener;
import app.borderlight.listeners.TopBorderSeekListener;
import app.borderlight.listeners.PresetImg23ClickListener;
import app.borderlight.listeners.BottomBorderSeekListener;
import app.borderlight.listeners.CropSaveClickListener;
import app.borderlight.listeners.LinePresetClickListener;
import app.borderlight.listeners.PresetImg24ClickListener;
import app.borderlight.listeners.PresetImg1ClickListener;
import app.borderlight.listeners.PresetImg25ClickListener;
import app.borderlight.listeners.PresetImg2ClickListener;
import app.borderlight.listeners.PresetImg26ClickListener;

import java.util.ArrayList;

/**
 * Most state is held in public fields. Each listener created at the end of onCreate receives this
 * activity, which gives it access to that state, so renaming or retyping a field reaches beyond
 * this class.
 */
public class MainActivity extends AppCompatActivity {
    @SuppressLint("StaticFieldLeak")
    public static LinearLayout cropLayout;
    @SuppressLint("StaticFieldLeak")
    public static CropImageView cropImage;

    /**
     * The thirty preset tiles. onCreate binds bgImageN to R.id.imgbgN, and applyShapeBackground
     * borders the one whose number matches an "imgbgN" shape string.
     */
    public ImageView bgImage1;
    public ImageView bgImage2;
    public ImageView bgImage3;
    public ImageView bgImage4;
    public ImageView bgImage5;
    public ImageView bgImage6;
    public ImageView bgImage7;
    public ImageView bgImage8;
    public ImageView bgImage9;
    public ImageView bgImage10;
    public ImageView bgImage11;
    public ImageView bgImage12;
    public ImageView bgImage13;
    public ImageView bgImage14;
    public ImageView bgImage15;
    public ImageView bgImage16;
    public ImageView bgImage17;
    public ImageView bgImage18;
    public ImageView bgImage19;
    public ImageView bgImage20;
    public ImageView bgImage21;
    public ImageView bgImage22;
    public ImageView bgImage23;
    public ImageView bgImage24;
    public ImageView bgImage25;
    public ImageView bgImage26;
    public ImageView bgImage27;
    public ImageView bgImage28;
    public ImageView bgImage29;
    public ImageView bgImage30;


    /**
     * Tile for the "line" shape, the one shape that gives the renderer no bitmap.
     */
    public ImageView lineTypeImage;
    /**
     * The four background source rows. The onClick handlers give the chosen row rectangle_bg and
     * the other three rectangle_bg_tr.
     */
    public LinearLayout colorLayout;
    public LinearLayout photoLayout;
    public LinearLayout wallpaperLayout;
    public LinearLayout wallpaperBgLayout;
    public LinearLayout controlLayout;
    public LinearLayout controlNotchLayout;
    public LinearLayout previewLayout;
    /**
     * Notch and border seek bars. onCreate sets their progress from the theme before their
     * listeners are attached.
     */
    public SeekBar notchHeightSeekBar;
    public SeekBar notchRadiusBottomSeekBar;
    public SeekBar notchRadiusTopSeekBar;
    public SeekBar radiusBottomSeekBar;
    public SeekBar radiusTopSeekBar;
    public SeekBar sizeSeekBar;
    public SeekBar speedSeekBar;
    public SeekBar widthBottomSeekBar;
    public SeekBar widthTopSeekBar;
    public SquareImageView colorView1;
    public SquareImageView colorView2;
    public SquareImageView colorView3;
    public SquareImageView colorView4;
    public SquareImageView colorView5;
    public SquareImageView colorView6;
    /**
     * onResume sets this switch to show whether the current live wallpaper comes from this
     * package.
     */
    public Switch enableWallpaperSwitch;
    public Switch notchSwitch;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch previewSwitch;
    /**
     * Draws the screen background from backgroundType, backgroundColor and backgroundLink through
     * loadBackground.
     */
    public CustomImage backgroundImage;
    /**
     * Preview of the border light. Its renderer receives the colors, stroke size, rotation,
     * padding and shape image.
     */
    public EdgeLightView edgeLightView;
    /**
     * Four-column grid of wallpaper images read from the database in onCreate. Only onClickWallbg
     * shows it; the other background rows hide it.
     */
    public RecyclerView wallpaperRecycler;
    public TextView moreTypeText;
    public TextView noCropText;
    public TextView yesCropText;

    /**
     * Color string used when backgroundType is 0. It is set from the theme and from the picker's
     * "colorBG" branch.
     */
    public String backgroundColor;
    public String backgroundLink;
    /**
     * Tells onColorSelected which swatch, or the background, gets the picked color. With the empty
     * default no branch matches, but the colors are still resent to the renderer.
     */
    public String selectedColorTarget = "";
    /**
     * One of "line", "imgbg1" to "imgbg30", or another string whose text after the fifth character
     * is an index into edgeLightView.imageLinks.
     */
    public String shapeType;

    public boolean checkNotch = false;
    /**
     * True after onClickwall and false after onClickphoto. It decides whether
     * checkStoragePermission and onRequestPermissionsResult redraw the background or open the
     * image picker.
     */
    public boolean useWallpaperMode = false;
    /**
     * Starts true, so onStop sends the stop broadcast unless something clears this first.
     */
    public boolean stopWallpaperOnStop = true;
    /**
     * Set by onResume: true when no live wallpaper is active or the active one belongs to another
     * package.
     */
    public boolean wallpaperNotSet = true;
    public boolean dirtyFlag = false;

    /**
     * Border colors given to the renderer. Indexes 0 to 5 match the six swatches, and the picker
     * keeps index 6 equal to index 0, so the array needs at least seven entries.
     */
    public int[] colorArray;
    /**
     * 0 for a plain color, 1 for the wallpaper row and 2 for a photo, as set by the picker and the
     * onClick handlers and saved under "background".
     */
    public int backgroundType;
    public int bottomRadius;
    public int sizeValue;
    public int speedValue;
    public int topRadius;
    public int notchHeight;
    public int notchBottomWidth;
    public int notchRadiusBottom;
    public int notchRadiusTop;

    public int notchTopWidth;

    /**
     * Builds and shows a dark color dialog whose positive button applies the chosen color to
     * whatever selectedColorTarget names. Callers must set that target first, as onClickcolor does
     * with "colorBG".
     */
    public void showColorPicker() {
        ColorPickerDialog.Builder colorPickerBuilder = new ColorPickerDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        colorPickerBuilder.setTitle("Choose color");
        ColorPickerView colorPickerView = colorPickerBuilder.getColorPickerView();
        if (colorPickerView != null) {
            // The preference name lets the picker library save and restore its own last selection
            // under this key. The check covers a builder that returns no picker view.
            colorPickerView.setPreferenceName("MyColorPickerDialog");
        }
        ColorEnvelopeListener colorListener = new ColorEnvelopeListener() {
            @Override
            public void onColorSelected(ColorEnvelope colorEnvelope, boolean fromUser) {
                // Each swatch branch updates three things in step: the tile's background, the
                // saved hex string and one colorArray slot.
                if (MainActivity.this.selectedColorTarget.equals("color1")) {
                    MainActivity.this.colorView1.setBackgroundColor(colorEnvelope.getColor());
                    PrefsHelper.putString(MainActivity.this, "color1", "#" + colorEnvelope.getHexCode());
                    MainActivity.this.colorArray[0] = colorEnvelope.getColor();
                    // Slot 6 is written only here, mirroring slot 0. After this branch the array
                    // starts and ends with the first swatch's color.
                    MainActivity.this.colorArray[6] = MainActivity.this.colorArray[0];
                } else if (MainActivity.this.selectedColorTarget.equals("color2")) {
                    MainActivity.this.colorView2.setBackgroundColor(colorEnvelope.getColor());
                    PrefsHelper.putString(MainActivity.this, "color2", "#" + colorEnvelope.getHexCode());
                    MainActivity.this.colorArray[1] = colorEnvelope.getColor();
                } else if (MainActivity.this.selectedColorTarget.equals("color3")) {
                    MainActivity.this.colorView3.setBackgroundColor(colorEnvelope.getColor());
                    PrefsHelper.putString(MainActivity.this, "color3", "#" + colorEnvelope.getHexCode());
                    MainActivity.this.colorArray[2] = colorEnvelope.getColor();
                } else if (MainActivity.this.selectedColorTarget.equals("color4")) {
                    MainActivity.this.colorView4.setBackgroundColor(colorEnvelope.getColor());
                    // The fourth swatch is saved under "color5", the fifth under "color6" and the
                    // sixth under "color4". onCreate uses the same pairing, so change both places
                    // together when touching these keys.
                    PrefsHelper.putString(MainActivity.this, "color5", "#" + colorEnvelope.getHexCode());
                    MainActivity.this.colorArray[3] = colorEnvelope.getColor();
                } else if (MainActivity.this.selectedColorTarget.equals("color5")) {
                    MainActivity.this.colorView5.setBackgroundColor(colorEnvelope.getColor());
                    PrefsHelper.putString(MainActivity.this, "color6", "#" + colorEnvelope.getHexCode());
                    MainActivity.this.colorArray[4] = colorEnvelope.getColor();
                } else if (MainActivity.this.selectedColorTarget.equals("color6")) {
                    MainActivity.this.colorView6.setBackgroundColor(colorEnvelope.getColor());
                    PrefsHelper.putString(MainActivity.this, "color4", "#" + colorEnvelope.getHexCode());
                    MainActivity.this.colorArray[5] = colorEnvelope.getColor();
                } else if (MainActivity.this.selectedColorTarget.equals("colorBG")) {
                    // The background branch switches to color mode. backgroundType 0 is saved and
                    // set before loadBackground redraws with the new color, and backgroundLink is
                    // passed unchanged.
                    PrefsHelper.putString(MainActivity.this, "backgroundcolor", "#" + colorEnvelope.getHexCode());
                    PrefsHelper.putInt("background", 0, MainActivity.this);
                    MainActivity.this.backgroundType = 0;
                    MainActivity.this.backgroundColor = "#" + colorEnvelope.getHexCode();
                    MainActivity.this.backgroundImage.loadBackground(MainActivity.this.backgroundType, MainActivity.this.backgroundColor, MainActivity.this.backgroundLink);
                }
                // Runs after every branch, including the background one that leaves colorArray
                // untouched, so the preview always holds the current array.
                MainActivity.this.edgeLightView.renderer.setColors(MainActivity.this.colorArray);
                // The "ChangeWindowManager" flag decides whether the change is broadcast. The
                // "Color" extra names the part that changed.
                if (PrefsHelper.getBoolean("ChangeWindowManager", MainActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Color");
                    MainActivity.this.sendBroadcast(intent);
                }
            }
        };
        // The positive button hands the library this envelope listener, which fires with the
        // selected color when the button is pressed.
        colorPickerBuilder.setPositiveButton("Choose", colorListener);
        DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // Dismiss only closes the dialog, so nothing in the preview or the preferences changes.
        colorPickerBuilder.setNegativeButton("Dismiss", dismissListener);
        // Both slide bars are attached to the builder before show() builds the dialog, so they
        // must be set first.
        colorPickerBuilder.attachAlphaSlideBar(true);
        colorPickerBuilder.attachBrightnessSlideBar(true);
        colorPickerBuilder.show();
    }

    /**
     * Marks the selected shape tile, loads the matching image into the renderer, saves the shape
     * and, if the flag is set, broadcasts a border change. It reads shapeType, so callers must set
     * that field first.
     */
    public void applyShapeBackground() {
        // Every tile is reset to the plain background first. That leaves exactly one bordered tile
        // after the chain below, or none for a shape not in the list.
        lineTypeImage.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage1.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage2.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage3.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage4.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage5.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage6.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage7.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage8.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage9.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage10.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage11.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage12.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage13.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage14.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage15.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage16.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage17.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage18.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage19.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage20.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage21.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage22.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage23.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage24.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage25.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage26.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage27.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage28.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage29.setBackgroundResource(R.drawable.rectangle_bg_tr);
        bgImage30.setBackgroundResource(R.drawable.rectangle_bg_tr);

        // Only the tile matching shapeType gets rectangle_border. For example, "imgbg7" borders
        // bgImage7.
        if (shapeType.equals("line")) {
            lineTypeImage.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg1")) {
            bgImage1.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg2")) {
            bgImage2.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg3")) {
            bgImage3.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg4")) {
            bgImage4.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg5")) {
            bgImage5.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg6")) {
            bgImage6.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg7")) {
            bgImage7.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg8")) {
            bgImage8.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg9")) {
            bgImage9.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg10")) {
            bgImage10.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg11")) {
            bgImage11.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg12")) {
            bgImage12.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg13")) {
            bgImage13.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg14")) {
            bgImage14.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg15")) {
            bgImage15.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg16")) {
            bgImage16.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg17")) {
            bgImage17.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg18")) {
            bgImage18.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg19")) {
            bgImage19.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg20")) {
            bgImage20.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg21")) {
            bgImage21.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg22")) {
            bgImage22.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg23")) {
            bgImage23.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg24")) {
            bgImage24.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg25")) {
            bgImage25.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg26")) {
            bgImage26.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg27")) {
            bgImage27.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg28")) {
            bgImage28.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg29")) {
            bgImage29.setBackgroundResource(R.drawable.rectangle_border);
        } else if (shapeType.equals("imgbg30")) {
            bgImage30.setBackgroundResource(R.drawable.rectangle_border);
        }

        // Built-in shapes map to drawables bg1 to bg30, decoded synchronously on this thread.
        // "line" passes a null bitmap.
        if (shapeType.equals("line")) {
            edgeLightView.renderer.setImage(shapeType, null);
        } else if (shapeType.equals("imgbg1")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg1));
        } else if (shapeType.equals("imgbg2")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg2));
        } else if (shapeType.equals("imgbg3")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg3));
        } else if (shapeType.equals("imgbg4")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg4));
        } else if (shapeType.equals("imgbg5")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg5));
        } else if (shapeType.equals("imgbg6")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg6));
        } else if (shapeType.equals("imgbg7")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg7));
        } else if (shapeType.equals("imgbg8")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg8));
        } else if (shapeType.equals("imgbg9")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg9));
        } else if (shapeType.equals("imgbg10")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg10));
        } else if (shapeType.equals("imgbg11")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg11));
        } else if (shapeType.equals("imgbg12")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg12));
        } else if (shapeType.equals("imgbg13")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg13));
        } else if (shapeType.equals("imgbg14")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg14));
        } else if (shapeType.equals("imgbg15")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg15));
        } else if (shapeType.equals("imgbg16")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg16));
        } else if (shapeType.equals("imgbg17")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg17));
        } else if (shapeType.equals("imgbg18")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg18));
        } else if (shapeType.equals("imgbg19")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg19));
        } else if (shapeType.equals("imgbg20")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg20));
        } else if (shapeType.equals("imgbg21")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg21));
        } else if (shapeType.equals("imgbg22")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg22));
        } else if (shapeType.equals("imgbg23")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg23));
        } else if (shapeType.equals("imgbg24")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg24));
        } else if (shapeType.equals("imgbg25")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg25));
        } else if (shapeType.equals("imgbg26")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg26));
        } else if (shapeType.equals("imgbg27")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg27));
        } else if (shapeType.equals("imgbg28")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg28));
        } else if (shapeType.equals("imgbg29")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg29));
        } else if (shapeType.equals("imgbg30")) {
            edgeLightView.renderer.setImage(shapeType, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.bg30));
        } else {
            // Other shapes are loaded by index from the view's image list (index follows the 5-char prefix)
            try {
                // For example, shapeType "imgbg35" gives the substring "35" and loads
                // imageLinks.get(35). A non-numeric suffix, a string under six characters or an
                // index out of range throws, and the catch swallows it.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(edgeLightView.getContext())
                        .asBitmap()
                        .load(edgeLightView.imageLinks.get(Integer.parseInt(shapeType.substring(5))));
                // Glide loads asynchronously, so the image reaches ImageTarget after this method
                // has returned.
                ImageTarget imageTarget = new ImageTarget(edgeLightView, shapeType);
                requestBuilder.into(imageTarget);
            } catch (Exception e) {
                // Shapes that cannot be loaded are ignored
            }
        }

        // The shape is saved even when the load above failed or is still pending.
        PrefsHelper.putString(this, "shape", shapeType);

        // The flag is read here straight from the "SAMPLEUSER" preferences, with false as the
        // default. The "Border" extra names the part that changed.
        SharedPreferences preferences = getSharedPreferences("SAMPLEUSER", MODE_PRIVATE);
        if (preferences.getBoolean("ChangeWindowManager", false)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Border");
            sendBroadcast(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            // The chosen image's content URI, passed to Glide as a string below.
            final String imageUri = data.getData().toString();
            cropLayout.setVisibility(View.VISIBLE);
            cropImage.setShowCropOverlay(true);
            
            // Width and height are the values onResume stored after layout. For example, a 1080 by
            // 2200 preview gives the crop frame a 1080:2200 ratio.
            int width = PrefsHelper.getInt("width", this);
            int height = PrefsHelper.getInt("height", this);
            cropImage.setAspectRatio(width, height);
            // Fixing the ratio stops the user from dragging the frame into another shape.
            cropImage.setFixedAspectRatio(true);
            Log.d("janedoe", "onActivityResult: " + width + " :" + height);

            // Glide decodes off the main thread and calls onResourceReady on it, so the crop view
            // is filled some time after this method returns.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                    .asBitmap()
                    .load(imageUri);

            CustomTarget<Bitmap> imageTarget = new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    cropImage.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(Drawable drawable) {
                }
            };
            requestBuilder.into(imageTarget);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        InterstitialAdManager.getInstance().showAd(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Ads load only when the network check passes. Any exception from loading is printed, and
        // setup continues.
        if (MyEdgeLiveWallApp.isNetworkAvailable()) {
            try {
                AppUtils.loadAd(this,
                        findViewById(R.id.adLayout),
                        findViewById(R.id.adsroot));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        wallpaperRecycler = findViewById(R.id.recWall);
        DatabaseManager databaseManager = DatabaseManager.getInstance(getApplicationContext());
        // The cursor is read in full and closed before closeDatabase. The adapter only receives
        // the list of RawBytes built from it.
        databaseManager.openDatabase();
        ArrayList<RawBytes> dbRecords = new ArrayList<>();
        wallpaperRecycler.setHasFixedSize(true);
        // Four columns. setHasFixedSize tells the grid that its own size does not change with the
        // adapter's content.
        wallpaperRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("wallpaperdb");

        // Only rows whose wl_text is 'bg' are read, and each row's wl_img blob becomes one
        // RawBytes entry.
        Cursor cursor = databaseManager.database.rawQuery("SELECT * FROM wallpaperdb where wl_text='bg'", null);
        ArrayList<RawBytes> dataList = new ArrayList<>();
        // An empty result gives an empty list, and the grid then shows nothing.
        if (cursor.moveToFirst()) {
            do {
                RawBytes record = new RawBytes();
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String text = cursor.getString(cursor.getColumnIndex("wl_text"));
                record.bytes = cursor.getBlob(cursor.getColumnIndex("wl_img"));
                dataList.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // The adapter receives this activity along with the list.
        WallpaperAdapter adapter = new WallpaperAdapter(dataList, this);
        wallpaperRecycler.setAdapter(adapter);
        databaseManager.closeDatabase();

        previewSwitch = findViewById(R.id.checkPreview);
        edgeLightView = findViewById(R.id.elvColorLight);
        backgroundImage = findViewById(R.id.imgBackground);
        colorView1 = findViewById(R.id.imgColor1);
        colorView2 = findViewById(R.id.imgColor2);
        colorView3 = findViewById(R.id.imgColor3);
        colorView4 = findViewById(R.id.imgColor4);
        colorView5 = findViewById(R.id.imgColor5);
        colorView6 = findViewById(R.id.imgColor6);
        colorLayout = findViewById(R.id.ll_color);
        photoLayout = findViewById(R.id.ll_photo);
        wallpaperLayout = findViewById(R.id.ll_wallpaper);
        wallpaperBgLayout = findViewById(R.id.ll_wallpaper_bg);

        // Rebinds the static crop view to this activity's layout.
        cropImage = findViewById(R.id.imgCrop);
        bgImage1 = findViewById(R.id.imgbg1);
        bgImage2 = findViewById(R.id.imgbg2);
        bgImage3 = findViewById(R.id.imgbg3);
        bgImage4 = findViewById(R.id.imgbg4);
        bgImage5 = findViewById(R.id.imgbg5);
        bgImage6 = findViewById(R.id.imgbg6);
        bgImage7 = findViewById(R.id.imgbg7);
        bgImage8 = findViewById(R.id.imgbg8);
        bgImage9 = findViewById(R.id.imgbg9);
        bgImage10 = findViewById(R.id.imgbg10);
        bgImage11 = findViewById(R.id.imgbg11);
        bgImage12 = findViewById(R.id.imgbg12);
        bgImage13 = findViewById(R.id.imgbg13);
        bgImage14 = findViewById(R.id.imgbg14);
        bgImage15 = findViewById(R.id.imgbg15);
        bgImage16 = findViewById(R.id.imgbg16);
        bgImage17 = findViewById(R.id.imgbg17);
        bgImage18 = findViewById(R.id.imgbg18);
        bgImage19 = findViewById(R.id.imgbg19);
        bgImage20 = findViewById(R.id.imgbg20);
        bgImage21 = findViewById(R.id.imgbg21);
        bgImage22 = findViewById(R.id.imgbg22);
        bgImage23 = findViewById(R.id.imgbg23);
        bgImage24 = findViewById(R.id.imgbg24);
        bgImage25 = findViewById(R.id.imgbg25);
        bgImage26 = findViewById(R.id.imgbg26);
        bgImage27 = findViewById(R.id.imgbg27);
        bgImage28 = findViewById(R.id.imgbg28);
        bgImage29 = findViewById(R.id.imgbg29);
        bgImage30 = findViewById(R.id.imgbg30);

        lineTypeImage = findViewById(R.id.imgTypeLine);
        controlLayout = findViewById(R.id.lnControl);
        controlNotchLayout = findViewById(R.id.lnControlNotch);
        // Rebinds the static crop container, which stays hidden until onActivityResult shows it.
        cropLayout = findViewById(R.id.lnCrop);
        LinearLayout controlContainer = findViewById(R.id.lnNotch);
        previewLayout = findViewById(R.id.lnPreview);

        notchHeightSeekBar = findViewById(R.id.sbHeightNotch);
        notchRadiusBottomSeekBar = findViewById(R.id.sbNotchRadiusBottom);
        notchRadiusTopSeekBar = findViewById(R.id.sbNotchRadiusTop);
        radiusBottomSeekBar = findViewById(R.id.sbRadiusBottom);
        radiusTopSeekBar = findViewById(R.id.sbRadiusTop);
        sizeSeekBar = findViewById(R.id.sbSize);
        speedSeekBar = findViewById(R.id.sbSpeed);
        widthBottomSeekBar = findViewById(R.id.sbWidthBottom);
        widthTopSeekBar = findViewById(R.id.sbWidthTop);

        ScrollView scrollView = findViewById(R.id.svControl);
        enableWallpaperSwitch = findViewById(R.id.swEnableWallpaper);
        notchSwitch = findViewById(R.id.swNotch);
        moreTypeText = findViewById(R.id.txtMoreType);
        noCropText = findViewById(R.id.txtNoCrop);
        yesCropText = findViewById(R.id.txtYesCrop);

        // The launching intent must carry a "bundle" extra whose "theme" entry is a
        // WallpaperSettings; the assignments below read settings directly.
        Intent intent = getIntent();
        Bundle extras = intent.getBundleExtra("bundle");
        WallpaperSettings settings = null;
        if (extras != null)
            settings = (WallpaperSettings) getIntent().getBundleExtra("bundle").getSerializable("theme");
        // The settings members do not share names with the fields they fill. For example,
        // notchRadiusTop fills notchTopWidth and notchTop fills backgroundType, so trace a value
        // by these lines and not by its name.
        checkNotch = settings.checkNotch;
        notchTopWidth = settings.notchRadiusTop;
        notchBottomWidth = settings.notchRadiusBottom;
        notchRadiusTop = settings.finishSpeed;
        notchRadiusBottom = settings.notchHeight;
        notchHeight = settings.notchBottom;
        sizeValue = settings.size;

        speedValue = settings.speed;
        topRadius = settings.top;
        bottomRadius = settings.bottom;
        colorArray = settings.colors;
        shapeType = settings.shape;
        backgroundType = settings.notchTop;
        backgroundColor = settings.imageName;
        backgroundLink = settings.imageKey;

        // Every theme value is written under its own key, so the saved preferences match the
        // opened theme. For example, notchTopWidth goes to "notchtop" and backgroundType to
        // "background".
        PrefsHelper.putInt("size", sizeValue, this);
        PrefsHelper.putInt("top", topRadius, this);
        PrefsHelper.putInt("bottom", bottomRadius, this);
        PrefsHelper.putInt("notchtop", notchTopWidth, this);
        PrefsHelper.putInt("notchradiustop", notchRadiusTop, this);
        PrefsHelper.putInt("notchradiusbottom", notchRadiusBottom, this);
        PrefsHelper.putInt("notchbottom", notchBottomWidth, this);
        PrefsHelper.putInt("notchheight", notchHeight, this);
        PrefsHelper.putInt("speed", speedValue, this);
        PrefsHelper.putBoolean("checknotch", this.checkNotch, this);
        PrefsHelper.putString(this, "shape", this.shapeType);
        PrefsHelper.putInt("background", backgroundType, this);
        PrefsHelper.putString(this, "backgroundcolor", backgroundColor);
        PrefsHelper.putString(this, "backgroundlink", backgroundLink);

        // When the window service is running, it is sent the change broadcast with "All", naming
        // every part as changed.
        if (isServiceRunning(MyWallpaperWindowMService.class)) {
            Intent serviceIntent = new Intent("actionChangeWindowManager");
            serviceIntent.putExtra("ControlWindow", "All");
            sendBroadcast(serviceIntent);
        }

        // colorToHex drops the alpha byte, so swatches are drawn opaque. For example, 0x80FF0000
        // becomes "#FF0000", which parseColor reads as fully opaque red.
        colorView1.setBackgroundColor(Color.parseColor(colorToHex(colorArray[0])));
        colorView2.setBackgroundColor(Color.parseColor(colorToHex(colorArray[1])));
        colorView3.setBackgroundColor(Color.parseColor(colorToHex(colorArray[2])));
        colorView4.setBackgroundColor(Color.parseColor(colorToHex(colorArray[3])));
        colorView5.setBackgroundColor(Color.parseColor(colorToHex(colorArray[4])));
        colorView6.setBackgroundColor(Color.parseColor(colorToHex(colorArray[5])));
        // Uses the same key pairing as the picker: slot 3 goes to "color5", slot 4 to "color6" and
        // slot 5 to "color4".
        PrefsHelper.putString(this, "color1", colorToHex(colorArray[0]));
        PrefsHelper.putString(this, "color2", colorToHex(colorArray[1]));
        PrefsHelper.putString(this, "color3", colorToHex(colorArray[2]));
        PrefsHelper.putString(this, "color5", colorToHex(colorArray[3]));
        PrefsHelper.putString(this, "color6", colorToHex(colorArray[4]));
        PrefsHelper.putString(this, "color4", colorToHex(colorArray[5]));

        // The renderer gets its colors before applyShapeBackground sets its image.
        edgeLightView.renderer.setColors(colorArray);
        applyShapeBackground();
        notchSwitch.setChecked(checkNotch);
        // The notch panel's final visibility is decided by checkNotch a few lines below.
        controlNotchLayout.setVisibility(View.VISIBLE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Top and bottom notch widths may reach half the screen width less 200 pixels. For
        // example, a 1080-pixel-wide display gives a maximum of 340.
        int maxWidth = displayMetrics.widthPixels / 2 - 200;

        widthTopSeekBar.setMax(maxWidth);
        widthBottomSeekBar.setMax(maxWidth);
        notchHeightSeekBar.setMax(150);
        // The maxima are set before the progress values, because a seek bar clamps progress to its
        // current max.
        widthTopSeekBar.setProgress(notchTopWidth);
        widthBottomSeekBar.setProgress(notchBottomWidth);
        notchRadiusTopSeekBar.setProgress(notchRadiusTop);
        notchRadiusBottomSeekBar.setProgress(notchRadiusBottom);
        notchHeightSeekBar.setProgress(notchHeight);

        if (!checkNotch) {
            controlNotchLayout.setVisibility(View.GONE);
        } else {
            controlNotchLayout.setVisibility(View.VISIBLE);
        }

        // The preview gets every notch value in one call, in this order: checkNotch, top width,
        // bottom width, height, top radius, bottom radius.
        edgeLightView.setNotch(checkNotch, notchTopWidth, notchBottomWidth, notchHeight, notchRadiusTop, notchRadiusBottom);

        sizeSeekBar.setProgress(sizeValue);
        // The speed bar shows twice the stored speed, while the renderer receives the unscaled
        // value. For example, a speed of 5 puts the bar at 10 and calls setRotation(5).
        speedSeekBar.setProgress(speedValue * 2);
        radiusTopSeekBar.setProgress(topRadius);
        radiusBottomSeekBar.setProgress(bottomRadius);
        // Stroke size, rotation speed and top and bottom padding go to the renderer directly; the
        // seek bars above only mirror them.
        edgeLightView.renderer.setStrokeSize(sizeValue);
        edgeLightView.renderer.setRotation(speedValue);
        edgeLightView.renderer.setPadding(topRadius, bottomRadius);

        new ThemeDatabaseHelper(this, "ThemeDataBase", null, 1);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int navBarId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        getResources().getDimensionPixelSize(statusBarId);
        getResources().getDimensionPixelSize(navBarId);

        // Counts activity creations in "time_counter_rate", starting from whatever
        // PrefsHelper.getInt returns when the key is absent.
        PrefsHelper.putInt("time_counter_rate", PrefsHelper.getInt("time_counter_rate", this) + 1, this);

        // Listeners are attached last, so the theme values applied above do not fire them. Each
        // listener receives this activity.
        enableWallpaperSwitch.setOnCheckedChangeListener(new FinishSettingsToggleListener(this));
        previewSwitch.setOnCheckedChangeListener(new ViewFadeToggleListener(this));
        noCropText.setOnClickListener(new HideBannerListener(this));
        yesCropText.setOnClickListener(new CropSaveClickListener(this));
        moreTypeText.setOnClickListener(new NullActionListener(this));
        notchSwitch.setOnCheckedChangeListener(new NotchToggleListener(this));
        widthTopSeekBar.setOnSeekBarChangeListener(new NotchTopSeekListener(this));
        widthBottomSeekBar.setOnSeekBarChangeListener(new NotchBottomSeekListener(this));
        notchHeightSeekBar.setOnSeekBarChangeListener(new NotchHeightSeekListener(this));
        notchRadiusTopSeekBar.setOnSeekBarChangeListener(new NotchRadiusTopSeekListener(this));
        notchRadiusBottomSeekBar.setOnSeekBarChangeListener(new NotchRadiusBottomSeekListener(this));
        speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(this));
        sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));
        radiusTopSeekBar.setOnSeekBarChangeListener(new TopBorderSeekListener(this));
        radiusBottomSeekBar.setOnSeekBarChangeListener(new BottomBorderSeekListener(this));
        // Each swatch has its own listener class, which pairs with the view on its line.
        colorView1.setOnClickListener(new Color1Listener(this));
        colorView2.setOnClickListener(new Color2Listener(this));
        colorView3.setOnClickListener(new Color3Listener(this));
        colorView4.setOnClickListener(new Color4Listener(this));
        colorView5.setOnClickListener(new Color5Listener(this));
        colorView6.setOnClickListener(new Color6Listener(this));
        lineTypeImage.setOnClickListener(new LinePresetClickListener(this));
        // Tiles 1 to 30 each get a dedicated listener class. The class names vary in style, but
        // each one pairs with the tile on its line.
        bgImage1.setOnClickListener(new PresetImg1ClickListener(this));
        bgImage2.setOnClickListener(new PresetImg2ClickListener(this));
        bgImage3.setOnClickListener(new Background3Listener(this));
        bgImage4.setOnClickListener(new Background4Listener(this));
        bgImage5.setOnClickListener(new Background5Listener(this));
        bgImage6.setOnClickListener(new Background6Listener(this));
        bgImage7.setOnClickListener(new Background7Listener(this));
        bgImage8.setOnClickListener(new Background8Listener(this));
        bgImage9.setOnClickListener(new Background9Listener(this));
        bgImage10.setOnClickListener(new Background10Listener(this));
        bgImage11.setOnClickListener(new Background11Listener(this));
        bgImage12.setOnClickListener(new Background12Listener(this));
        bgImage13.setOnClickListener(new Background13Listener(this));
        bgImage14.setOnClickListener(new Background14ClickListener(this));
        bgImage15.setOnClickListener(new Background15ClickListener(this));
        bgImage16.setOnClickListener(new Background16ClickListener(this));
        bgImage17.setOnClickListener(new Background17ClickListener(this));
        bgImage18.setOnClickListener(new Background18ClickListener(this));
        bgImage19.setOnClickListener(new Background19ClickListener(this));
        bgImage20.setOnClickListener(new Background20ClickListener(this));
        bgImage21.setOnClickListener(new Background21ClickListener(this));
        bgImage22.setOnClickListener(new Background22ClickListener(this));
        bgImage23.setOnClickListener(new PresetImg23ClickListener(this));
        bgImage24.setOnClickListener(new PresetImg24ClickListener(this));
        bgImage25.setOnClickListener(new PresetImg25ClickListener(this));
        bgImage26.setOnClickListener(new PresetImg26ClickListener(this));
        bgImage27.setOnClickListener(new Background27Listener(this));
        bgImage28.setOnClickListener(new Background28Listener(this));
        bgImage29.setOnClickListener(new Background29Listener(this));
        bgImage30.setOnClickListener(new Background30Listener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        // A null WallpaperInfo means no live wallpaper is active. Here that counts as not set, the
        // same as another app's live wallpaper.
        if (wallpaperInfo == null || !wallpaperInfo.getPackageName().equals(getPackageName())) {
            wallpaperNotSet = true;
            // setChecked notifies the listener attached in onCreate whenever the state actually
            // changes, so returning to the screen can trigger it.
            enableWallpaperSwitch.setChecked(false);
        } else {
            wallpaperNotSet = false;
            enableWallpaperSwitch.setChecked(true);
        }

        // Posting defers the read until after layout. Read directly here, width and height could
        // still be 0 on the first resume.
        edgeLightView.post(new Runnable() {
            @Override
            public void run() {
                int width = edgeLightView.getWidth();
                int height = edgeLightView.getHeight();
                // These stored sizes become the crop aspect ratio in onActivityResult.
                PrefsHelper.putInt("width", width, MainActivity.this);
                PrefsHelper.putInt("height", height, MainActivity.this);
                Log.d("janedoe", "run: " + width + " :" + height);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // This hides the navigation bar, sticky-immersive, each time the screen becomes visible.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Gates the background action on storage access. Below API 23, or with read access already
     * granted, it acts at once; otherwise it asks for read and write access, and
     * onRequestPermissionsResult finishes the job.
     */
    public void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[] {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    56789);
        } else if (useWallpaperMode) {
            backgroundImage.loadBackground(backgroundType, backgroundColor, backgroundLink);
        } else {
            openImagePicker();
        }
    }

    /**
     * Starts a chooser over ACTION_PICK for any image type. Request code 1234 is the one
     * onActivityResult matches.
     */
    public final void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1234);
    }

    /**
     * Keeps the low 24 bits as six uppercase hex digits. For example, 0xFF1A2B3C gives "#1A2B3C",
     * and 0xFF00000F gives "#00000F" because %06X pads with zeros.
     */
    public final String colorToHex(int color) {
        return "#" + String.format("%06X", 0xFFFFFF & color);
    }

    /**
     * Scans the running services for one whose class name equals the given class's name. It
     * returns true on the first match and false when none match.
     */
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves a layout vertically from startY to endY over duration milliseconds by setting
     * translationY on every animation frame. For example, 0 to 400 over 300 ms slides it 400
     * pixels down once.
     */
    public void animateTranslationY(final LinearLayout layout, float startY, float endY, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(startY, endY);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layout.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        // A repeat count of 0 plays the animation once.
        animator.setRepeatCount(0);
        animator.start();
    }

    /**
     * Shows the database wallpaper grid and highlights its row. backgroundType and the saved
     * "background" value are left as they are.
     */
    public void onClickWallbg(View view) {
        wallpaperRecycler.setVisibility(View.VISIBLE);
        colorLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_bg_tr));
        photoLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_bg_tr));
        wallpaperLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_bg_tr));
        wallpaperBgLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_bg));
    }

    /**
     * Targets the background before opening the picker, so its positive button takes the "colorBG"
     * branch and sets backgroundType 0.
     */
    public void onClickcolor(View view) {
        selectedColorTarget = "colorBG";
        colorLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_bg));
        photoLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_bg_tr));
        wallpaperLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_bg_tr));
        wallpaperBgLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_bg_tr));
        showColorPicker();
        // show() does not block, so the grid is hidden right after the dialog opens rather than
        // after a color is chosen.
        wallpaperRecycler.setVisibility(View.GONE);
    }

    public void onClickphoto(View view) {
        // Photo mode is saved as 2 before the permission check, so it stays saved even if access
        // is refused or the picker is cancelled.
        backgroundType = 2;
        PrefsHelper.putInt("background", 2, this);
        // False sends checkStoragePermission to the image picker.
        useWallpaperMode = false;
        checkStoragePermission();
        colorLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_bg_tr));
        photoLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_bg));
        wallpaperLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_bg_tr));
        wallpaperBgLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_bg_tr));
        wallpaperRecycler.setVisibility(View.GONE);
    }

    public void onClickwall(View view) {
        // Wallpaper mode is saved as 1, and useWallpaperMode is set before checkStoragePermission,
        // which reads it and redraws the background.
        backgroundType = 1;
        PrefsHelper.putInt("background", 1, this);
        useWallpaperMode = true;
        checkStoragePermission();
        colorLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_bg_tr));
        photoLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_bg_tr));
        wallpaperLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_bg));
        wallpaperBgLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_bg_tr));
        wallpaperRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reacts only to request 56789 when the first permission, read access, is granted. A
        // refusal or an empty result does nothing.
        if (requestCode == 56789 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Same branch as in checkStoragePermission, using the mode chosen before the request.
            if (useWallpaperMode) {
                backgroundImage.loadBackground(backgroundType, backgroundColor, backgroundLink);
            } else {
                openImagePicker();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The stop broadcast goes out every time this activity stops, which also happens while a
        // full-screen activity such as the image picker is in front.
        if (stopWallpaperOnStop) {
            // The action "actionsetlivewallpaper" with "actionStoplivewallpaper" set to "run" is
            // the message the receiver of this broadcast matches.
            Intent intent = new Intent("actionsetlivewallpaper");
            intent.putExtra("actionStoplivewallpaper", "run");
            sendBroadcast(intent);
        }
    }
}
