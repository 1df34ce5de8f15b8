// Stand-in for androidx.databinding:viewbinding (not served by any registry here); the
// colorpickerview and image-cropper AARs implement this interface.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
