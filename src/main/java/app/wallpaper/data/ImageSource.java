/*
 * Holds one Uri in a public, mutable field set by the constructor.
 */
package app.wallpaper.data;

import android.net.Uri;

public class ImageSource {
    public Uri uri;

    public ImageSource(Uri uri) {
        this.uri = uri;
    }
}
