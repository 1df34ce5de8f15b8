package app.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import g.g.b.a.a.m_2;

/**
 * Only handles load failure, passing the activity and layout on to g.g.b.b.a.d.
 */
public final class AdFailureHandlerD extends g.g.b.a.a.c {
    public final Activity activity;
    public final RelativeLayout layout;

    public AdFailureHandlerD(Activity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void c(m_2 loadAdError) {
        g.g.b.b.a.d(
                activity, layout
        );
    }
}
