package app.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import g.g.b.a.a.m_2;

/**
 * Only handles load failure, passing the activity and layout on to g.g.b.b.a.e.
 */
public final class AdFailureHandlerE extends g.g.b.a.a.c {
    public final Activity activity;
    public final RelativeLayout layout;

    public AdFailureHandlerE(Activity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void c(m_2 loadAdError) {
        g.g.b.b.a.e(
                activity, layout
        );
    }
}
