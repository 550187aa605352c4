package com.miraps.HisnulMuslim;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** Font, tashkeel and notification choices, kept in the default preferences. */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting_layout);
    }
}
