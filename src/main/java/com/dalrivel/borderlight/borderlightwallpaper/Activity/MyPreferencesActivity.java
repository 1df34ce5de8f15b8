/*
 * Loads the preference screen from R.xml.prefs and attaches a validator to the "numberOfCircles"
 * entry. The validator accepts only non-empty strings of digits; any other value is rejected and
 * the stored value is kept.
 */
package com.dalrivel.borderlight.borderlightwallpaper.Activity;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.dalrivel.borderlight.borderlightwallpaper.R;

public class MyPreferencesActivity extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addPreferencesFromResource(R.xml.prefs);

        getPreferenceScreen().findPreference("numberOfCircles")
                .setOnPreferenceChangeListener(numberValidator);
    }

    /**
     * Returning false vetoes the change. For example, "12" passes, "" fails the length test, and
     * "-3" or "1.5" fail the \d* match. The length test is needed because \d* alone matches "".
     */
    public Preference.OnPreferenceChangeListener numberValidator = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            //Check that the string is an integer.
            return newValue != null && newValue.toString().length() > 0
                    && newValue.toString().matches("\\d*");
        }
    };
}
