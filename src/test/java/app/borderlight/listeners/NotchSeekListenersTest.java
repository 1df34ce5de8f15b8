/*
 * Checks the clamps that the editor's notch sliders apply before they save to preferences and
 * update the preview renderer. Each check reads the saved value after setProgress, so an ignored
 * move shows up as the previous value remaining.
 */
package app.borderlight.listeners;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class NotchSeekListenersTest {

    @Test
    public void notchSlidersKeepTheirClamps() throws Exception {
        MainActivity a = MainActivityTest.openFromHome().get();
        SharedPreferences p = MainActivityTest.prefs();
        a.notchSwitch.setChecked(true);
        a.widthTopSeekBar.setProgress(40);
        assertEquals("top below 55 is ignored", -200, p.getInt("notchtop", 0));
        // The first move starts from Home's theme: top and bottom width -200, bottom radius 50.
        a.widthTopSeekBar.setProgress(120);
        assertEquals("the bottom width follows the top", 120, p.getInt("notchbottom", 0));
        // The bottom radius started at 50 from Home's theme and is saved as 120, equal to both
        // widths.
        assertEquals("the bottom radius does not end above them", 120, p.getInt("notchradiusbottom", 0));
        // The preview renderer receives the same 120.
        assertEquals(120, a.edgeLightView.renderer.co);
        a.widthBottomSeekBar.setProgress(150);
        // 150 is above the top width of 120 and 40 is below 50, so neither move is saved.
        a.widthBottomSeekBar.setProgress(40);
        assertEquals("bottom above the top or below 50 is ignored", 120, p.getInt("notchbottom", 0));
        a.widthBottomSeekBar.setProgress(100);
        assertEquals(100, p.getInt("notchbottom", 0));
        a.notchRadiusBottomSeekBar.setProgress(30);
        // 100 - 30 = 70.
        assertEquals("bottom radius = bottom width - progress", 70, p.getInt("notchradiusbottom", 0));
        a.notchHeightSeekBar.setProgress(60);
        // Only the cap is checked: 400 is stopped at 150.
        a.notchHeightSeekBar.setProgress(400);
        assertEquals("height stops at 150", 150, p.getInt("notchheight", 0));

        // A top moved below the bottom radius drags the bottom width down to it, resets the radius
        // slider, then saves the radius the preview gets.
        a.widthTopSeekBar.setProgress(60);
        assertEquals(60, p.getInt("notchbottom", 0));
        assertEquals(60, p.getInt("notchradiusbottom", 0));
        // The radius slider is reset to 0, and with the bottom width at 60 this gives a radius of
        // 60 - 0 = 60.
        assertEquals(0, a.notchRadiusBottomSeekBar.getProgress());
        assertEquals(60, a.edgeLightView.renderer.co);
    }
}
