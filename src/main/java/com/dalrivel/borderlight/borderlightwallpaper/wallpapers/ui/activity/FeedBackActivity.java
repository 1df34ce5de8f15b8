/*
 * Collects a feedback subject and message, checks that each is at least ten characters after
 * trimming, and passes both to an email app through a mailto intent. The toolbar's back arrow goes
 * through onBackPressed. Each tap on submit reads and checks the fields again, and the first field
 * that fails stops the send with a toast.
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalrivel.borderlight.borderlightwallpaper.R;

public class FeedBackActivity extends AppCompatActivity {

    /**
     * Holds this activity so the anonymous listeners can pass it as a Context to Toast; it is set
     * in onCreate before any listener can fire.
     */
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.wall_activity_feedback);
        final Toolbar toolbar = findViewById(R.id.viewToolBarLayout);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.viewSubmitText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read when submit is tapped, not when the screen is created, and
                // are trimmed, so input made only of spaces counts as empty.
                String subject = ((EditText) findViewById(R.id.viewSubjectText)).getText().toString().trim();
                String message = ((EditText) findViewById(R.id.viewMessageEditText)).getText().toString().trim();

                // The subject is checked before the message, and only the first failure is
                // reported. For example, the nine-character subject "Bug found" gives "Enter
                // Subject Properly" even when the message is empty.
                if (subject.isEmpty()) {
                    Toast.makeText(activity, "Enter Subject", Toast.LENGTH_SHORT).show();
                } else if (subject.length() < 10) {
                    Toast.makeText(activity, "Enter Subject Properly", Toast.LENGTH_SHORT).show();
                } else if (message.isEmpty()) {
                    Toast.makeText(activity, "Enter Message", Toast.LENGTH_SHORT).show();
                } else if (message.length() < 10) {
                    Toast.makeText(activity, "Enter Message Properly", Toast.LENGTH_SHORT).show();
                } else {
                    // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps; the
                    // recipient, subject and body all travel as extras.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@wallpaper-app.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    // startActivity would throw ActivityNotFoundException if no app could handle
                    // the intent, so in that case the tap does nothing.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
