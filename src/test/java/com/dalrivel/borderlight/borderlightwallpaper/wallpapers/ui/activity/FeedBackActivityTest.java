/*
 * Tests the feedback form: each case types a subject and a message, taps submit and reads the
 * activity started next, if any. When an app handles ACTION_SENDTO for mailto, submitting starts a
 * SENDTO mail intent with "mailto:" data, the fixed address, and the subject and message trimmed.
 * A field that is blank, or under ten characters after trimming, shows exactly one toast naming
 * that field and starts nothing. Input that passes these checks with no mail app installed starts
 * nothing and shows no toast.
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns null when the tap started no activity, which the rejection cases assert.
     */
    Intent send(FeedBackActivity form, String subject, String message) {
        ((EditText) form.findViewById(R.id.viewSubjectText)).setText(subject);
        ((EditText) form.findViewById(R.id.viewMessageEditText)).setText(message);
        form.findViewById(R.id.viewSubmitText).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void feedbackGoesToTheMailAppWithSubjectAndMessage() throws Exception {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, mailto);
        FeedBackActivity form = (FeedBackActivity) StartApp.start(new Intent(app, FeedBackActivity.class));
        Intent email = send(form, " Border colours ", "The red border is too faint at night.");
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[]{"feedback@wallpaper-app.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The leading and trailing spaces of " Border colours " are gone in the extra.
        assertEquals("Border colours", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The red border is too faint at night.", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shortOrEmptyFieldsGetOneToastAndNoMailAppNothing() throws Exception {
        FeedBackActivity form = (FeedBackActivity) StartApp.start(new Intent(app, FeedBackActivity.class));
        String subject = "Border colours";
        String message = "The red border is too faint.";
        // Each row is subject, message and expected toast; "  123456789  " trims to 9 characters,
        // one short of the 10 that pass.
        String[][] cases = {{"  ", message, "Enter Subject"}, {"  123456789  ", message, "Enter Subject Properly"},
                {subject, " ", "Enter Message"}, {subject, " 123456789 ", "Enter Message Properly"}};
        for (int i = 0; i < cases.length; i++) {
            assertNull(send(form, cases[i][0], cases[i][1]));
            assertEquals(cases[i][2], ShadowToast.getTextOfLatestToast());
            // The count rises by one per case, so each rejection shows a single toast and the
            // subject check does not also toast for the message.
            assertEquals(i + 1, ShadowToast.shownToastCount());
        }
        // Ten characters pass; with no mail app the tap does nothing.
        assertNull(send(form, "1234567890", "1234567890"));
        // The count stays at 4, so the passing input added no toast.
        assertEquals(cases.length, ShadowToast.shownToastCount());
    }
}
