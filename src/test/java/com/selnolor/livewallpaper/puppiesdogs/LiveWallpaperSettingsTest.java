/*
 * Checks the settings screen against the default SharedPreferences and against a running wallpaper
 * engine. The first test starts an engine before opening the screen, so the engine's preference
 * listener is registered when choose clicks a list row and then one of the entries in its dialog.
 * The second test walks the visible list rows to find the ad preferences, checks that each row
 * ends in an AdView, and then lets each row's failed ad load run on the main looper. Each failed
 * load should only be logged, with the activity left running.
 */
package com.selnolor.livewallpaper.puppiesdogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {

    private static LiveWallpaperSettings start() {
        return Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
    }

    /** Clicks the list row of the setting with this key, then the entry at index in its dialog. */
    private static void choose(LiveWallpaperSettings activity, String key, int index) {
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are matched by identity against the Preference object itself, since the
            // adapter's items are the preferences of the screen.
            if (adapter.getItem(i) == activity.findPreference(key)) {
                list.performItemClick(null, i, adapter.getItemId(i));
            }
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // index counts entries in the list's order as the dialog shows them.
        shadowOf(dialog).clickOnItem(index);
        // The list dialog posts its dismissal to its window, which is not attached here.
        dialog.dismiss();
        // Runs work that the click and the dismissal posted, before the caller reads the
        // preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsShowDefaultsAndAChosenValueReachesTheRunningWallpaper() {
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        LiveWallpaperService.PaintingEngine engine = (LiveWallpaperService.PaintingEngine) service.onCreateEngine();
        // Creating the engine first registers its preference listener. A plain SurfaceView
        // supplies the holder, since nothing drawn is checked here.
        engine.onCreate(new SurfaceView(service).getHolder());

        LiveWallpaperSettings activity = start();
        assertEquals("2000", ((ListPreference) activity.findPreference("duration_time")).getValue());
        assertEquals("10000", ((ListPreference) activity.findPreference("timeout")).getValue());
        assertTrue(((CheckBoxPreference) activity.findPreference("parallax")).isChecked());
        assertFalse(((CheckBoxPreference) activity.findPreference("random")).isChecked());

        // Entry 0 of duration_time is "500" and entry 2 of timeout is "30000", as the assertions
        // below expect.
        choose(activity, "duration_time", 0);
        choose(activity, "timeout", 2);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("500", prefs.getString("duration_time", null));
        assertEquals("30000", prefs.getString("timeout", null));
        // The engine sees the change made through the screen, and the 500 ms fade gives an alpha
        // speed of 2.0.
        assertEquals(2.0, engine.painting.alphaSpeed, 0.0);
    }

    @Test
    public void adRowsEndInAnAdViewAndAFailedLoadIsOnlyLogged() {
        LiveWallpaperSettings activity = start();
        ListView list = activity.getListView();
        int adRows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // getChildAt counts only rows on screen, so the first visible position is added to
            // turn i into a position in the adapter.
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof BannerPreference || item instanceof NativePreference) {
                LinearLayout row = (LinearLayout) list.getChildAt(i);
                assertTrue(row.getChildAt(row.getChildCount() - 1) instanceof AdView);
                adRows++;
            }
        }
        assertEquals(2, adRows);

        // Runs the onAdFailedToLoad calls posted by the loads, one for each ad row, and each
        // writes one log under the ADS_BANNER_ERROR tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowLog.getLogsForTag("ADS_BANNER_ERROR").size());
        assertFalse(activity.isFinishing());
    }
}
