/*
 * The wallpaper's settings screen. It loads xml/preferences into the default SharedPreferences,
 * which the wallpaper engine reads, with this activity as the preferences' context, as the ad rows
 * require.
 */
package com.selnolor.livewallpaper.puppiesdogs;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class LiveWallpaperSettings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
