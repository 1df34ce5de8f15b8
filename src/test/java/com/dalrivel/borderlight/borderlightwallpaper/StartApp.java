package com.dalrivel.borderlight.borderlightwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The app's start, with Robolectric as its host: starts the stand-in server (stubs/server)
 * in-process, launches the manifest's launcher activity as the system would (the Application
 * created first), lets the app's own timers run, starts each activity the app asks for, then prints
 * the activity showing and its texts and saves target/start.png.
 * Kept out of the normal test run; README: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity shown = launch(6);
        // Lets the stand-in server's answers (rows, thumbnails) land before the screen is read.
        for (int wait = 0; wait < 200; wait++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("Showing: " + shown.getClass().getName());
        printTexts(shown.getWindow().getDecorView());
        View root = shown.getWindow().getDecorView();
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The size comes from the layout done by setup. A zero width or height makes
            // createBitmap throw, and the catch below turns that into a message.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("Screenshot: target/start.png");
        } catch (RuntimeException | LinkageError e) {
            System.out.println("No screenshot: " + e);
        }
    }

    /**
     * Installs the app with its permissions granted (as adb install -g), starts the launcher activity,
     * then each activity the app starts while the given seconds pass.
     */
    static Activity launch(int seconds) throws Exception {
        serve();
        Context app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so the app's permission checks pass on
        // first launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Idles one second at a time and follows at most one started activity per second. An
        // intent with no component, such as an implicit one, is left unstarted.
        for (int second = 0; second < seconds; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // The newest activity becomes the one returned. Earlier ones are not finished or
                // destroyed here.
                activity = start(next);
            }
        }
        return activity;
    }

    /** Starts the stand-in server (stubs/server) and points the JVM's HTTP proxy at it. */
    public static StandInServer serve() throws IOException {
        return StandInServer.start();
    }

    /**
     * Runs the main looper until the condition holds, for up to 10 s: the stand-in server answers
     * on its own threads, and Retrofit, Glide and the downloader post the results to the main looper.
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // 2000 rounds of 5-ms sleeps make the 10-s limit. The condition is checked before each
        // round, so one that already holds returns at once.
        for (int wait = 0; !done.getAsBoolean(); wait++) {
            if (wait == 2000) {
                throw new AssertionError("Still waiting after 10 s");
            }
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, while Robolectric gives every
     * test new folders in the same class loader; a test that shares or sets a file clears it first.
     */
    public static void clearFileProviderRoots() throws ReflectiveOperationException {
        // getDeclaredField throws NoSuchFieldException if FileProvider has no field of this name.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    public static Activity start(Intent intent) throws Exception {
        // Needs an explicit component naming an Activity subclass. A null component throws
        // NullPointerException, and any other class throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped with all their children, so only what is on screen
        // prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
