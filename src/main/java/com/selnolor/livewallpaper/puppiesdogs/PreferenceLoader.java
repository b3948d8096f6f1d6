/*
 * Saves and reads whether the user agreed to the privacy policy, in a private preferences file
 * named after the app_name string.
 */
package com.selnolor.livewallpaper.puppiesdogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

public class PreferenceLoader {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;


    PreferenceLoader(Activity activity) {
        this.prefs = activity.getSharedPreferences(activity.getString(R.string.app_name), Activity.MODE_PRIVATE);
        // A single editor is created here and reused by every saveAgree call.
        editor = prefs.edit();
        editor.apply();


    }

    public void saveAgree(boolean value) {
        Log.i("TEST", "SAVE AGREE POLICY " + value);
        editor.putBoolean("privacypolicy", value).apply();
        editor.commit();

    }

    public boolean isAgree() {
        // Returns false until a value has been saved.
        return prefs.getBoolean("privacypolicy", false);
    }
}
