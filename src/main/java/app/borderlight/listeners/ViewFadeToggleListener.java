/*
 * Toggles a full-preview mode. When checked, it slides previewLayout and fades controlLayout out
 * over 500 ms, then hides it; when unchecked, it slides back and fades the controls in.
 */
package app.borderlight.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.CompoundButton;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;

public class ViewFadeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public ViewFadeToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {

            //Fade out the control wallpaper layout
            int previewLayoutHeight = activity.previewLayout.getHeight();
            int controlLayoutHeight = activity.controlLayout.getHeight();
            int fromY = 0;
            // Heights are read at each toggle; for example, controls 800 and preview 600 give toY
            // = 400 - 600 = -200.
            int toY = controlLayoutHeight / 2 - previewLayoutHeight;
            int animDuration = 500;
            activity.animateTranslationY(activity.previewLayout, fromY, toY, animDuration);
            activity.controlLayout.animate().alpha(0.0f).setDuration(animDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Set only when the fade ends; INVISIBLE keeps controlLayout's space in the
                    // layout.
                    activity.controlLayout.setVisibility(View.INVISIBLE);
                }
            });

        } else {

            //Fade in the control wallpaper layout
            int previewLayoutHeight = activity.previewLayout.getHeight();
            int controlLayoutHeight = activity.controlLayout.getHeight();
            int fromY = controlLayoutHeight / 2 - previewLayoutHeight;
            int toY = 0;
            int animDuration = 500;
            activity.animateTranslationY(activity.previewLayout, fromY, toY, animDuration);
            // Made visible before the fade-in starts so the alpha change can be seen.
            activity.controlLayout.setVisibility(View.VISIBLE);
            // setListener(null) removes the earlier end listener, which the view's animator would
            // otherwise keep and use to hide the layout again after this fade-in.
            activity.controlLayout.animate().alpha(1.0f).setDuration(animDuration).setListener(null);

        }
    }
}
