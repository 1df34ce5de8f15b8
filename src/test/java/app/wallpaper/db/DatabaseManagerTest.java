package app.wallpaper.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @Test
    public void sharedManagerOpensTheWallpaperDatabaseAndClosesIt() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseManager unopened = new DatabaseManager(context);
        unopened.closeDatabase();

        DatabaseManager.instance = null;
        DatabaseManager manager = DatabaseManager.getInstance(context);
        assertSame(manager, DatabaseManager.getInstance(context));
        manager.openDatabase();
        try (Cursor rows = manager.database.rawQuery("SELECT count(*) FROM wallpaperdb WHERE wl_text = ?", new String[] {"bg"})) {
            rows.moveToFirst();
            assertEquals(6, rows.getInt(0));
        }
        manager.closeDatabase();
        assertFalse(manager.database.isOpen());
    }
}
