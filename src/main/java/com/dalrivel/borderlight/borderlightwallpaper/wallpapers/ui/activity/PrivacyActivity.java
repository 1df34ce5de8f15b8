package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrivel.borderlight.borderlightwallpaper.R;

/**
 * Shows the privacy policy text; the few views are built here, without a layout file.
 */
public class PrivacyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16dp of padding around the text.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView privacyText = new TextView(this);
        privacyText.setPadding(padding, padding, padding, padding);
        privacyText.setText(R.string.privacy_text);
        // A ScrollView takes a single child. Wrapping the text in one lets a policy longer than
        // the screen be scrolled.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(privacyText);
        setContentView(scrollView);
    }
}
