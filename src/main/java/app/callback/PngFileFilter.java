/*
 * Accepts file names that end in ".png". The test is case-sensitive, so "a.PNG" is rejected, and
 * callers share the single INSTANCE.
 */
package app.callback;

import java.io.File;
import java.io.FilenameFilter;

public final class PngFileFilter implements FilenameFilter {

    public static final PngFileFilter INSTANCE = new PngFileFilter();

    @Override
    public final boolean accept(File dir, String filename) {
        return (filename.endsWith(".png"));
    }
}
