/*
 * Tests how BorderApplier copies saved settings onto a BorderLightRenderer. The key
 * actionDemolivewallpaper reads the editor's plain preference keys, while other keys read the
 * finish_ copies. Each test sizes the renderer to 100x200 and gives the applier the same
 * dimensions.
 */
package app.wallpaper.border;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import app.prefs.PrefsHelper;
import app.wallpaper.render.BorderLightRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BorderApplierTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private BorderLightRenderer sizedRenderer() {
        BorderLightRenderer renderer = new BorderLightRenderer(context);
        renderer.onSizeChanged(100, 200);
        return renderer;
    }

    /**
     * Runs the four apply steps in one fixed order, so both keys are compared over the same set of
     * settings.
     */
    private static void applyAll(BorderApplier applier, String key) {
        applier.applySpeedAndSize(key);
        applier.applyColors(key);
        applier.applyNotch(key);
        applier.applyShape(key);
    }

    @Test
    public void demoKeyReadsTheEditorKeysAnyOtherKeyTheFinishCopies() {
        // Each setting gets different plain and finish_ values, so the renderer shows which set
        // was read.
        PrefsHelper.putInt("size", 12, context);
        PrefsHelper.putInt("finish_size", 34, context);
        PrefsHelper.putString(context, "color5", "#000004");
        PrefsHelper.putString(context, "finish_color5", "#000040");
        // checknotch is stored only under the plain key. The finish key therefore finds it off,
        // and isDashed turns false.
        PrefsHelper.putBoolean("checknotch", true, context);
        PrefsHelper.putInt("notchtop", 70, context);
        PrefsHelper.putInt("finish_notchtop", 90, context);
        PrefsHelper.putString(context, "shape", "imgbg2");
        PrefsHelper.putString(context, "finish_shape", "line");
        BorderLightRenderer renderer = sizedRenderer();
        BorderApplier applier = new BorderApplier(renderer, context, 100, 200);

        applyAll(applier, "actionDemolivewallpaper");
        assertEquals(12f, renderer.mStrokeRadius, 0f);
        assertEquals("swatch 4 is stored as color5", 0xFF000004, renderer.colors[3]);
        assertTrue(renderer.isDashed);
        assertEquals(70, renderer.r1);
        assertEquals("imgbg2", renderer.style);
        // An image shape such as imgbg2 loads a source bitmap; the line shape later clears it to
        // null.
        assertNotNull(renderer.sourceLedBitmap);

        applyAll(applier, "actionSetlivewallpaper");
        assertEquals(34f, renderer.mStrokeRadius, 0f);
        assertEquals(0xFF000040, renderer.colors[3]);
        assertFalse(renderer.isDashed);
        assertEquals(90, renderer.r1);
        assertEquals("line", renderer.style);
        assertNull(renderer.sourceLedBitmap);
    }

    @Test
    public void missingColoursTakeDefaultsAndUnknownShapesChangeNothing() {
        // imgbg99 names no shape the renderer knows.
        PrefsHelper.putString(context, "finish_shape", "imgbg99");
        BorderLightRenderer renderer = sizedRenderer();
        BorderApplier applier = new BorderApplier(renderer, context, 100, 200);
        // No finish_color keys were stored, so all seven slots take defaults, and the seventh
        // repeats the first.
        applier.applyColors("finish");
        String[] defaults = {"#EB1111", "#1A11EB", "#EB11DA", "#11D6EB", "#EBDA11", "#11EB37", "#EB1111"};
        for (int i = 0; i < 7; i++) {
            assertEquals(Color.parseColor(defaults[i]), renderer.colors[i]);
        }
        renderer.setImage("imgbg3", null);
        // Neither the unknown finish shape nor the demo key's shape, unset in this test, replaces
        // the imgbg3 style.
        applier.applyShape("finish");
        applier.applyShape("actionDemolivewallpaper");
        assertEquals("imgbg3", renderer.style);

        // With three colours the stops come out as 0.25, 0.75 and 1.
        renderer.setColors(new int[]{Color.RED, Color.GREEN, Color.RED});
        assertArrayEquals(new float[]{0.25f, 0.75f, 1f}, renderer.gradientStops, 1e-6f);
    }
}
