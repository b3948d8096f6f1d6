/*
 * Exercises HowToActivity under Robolectric: what its take-me and close buttons do, the order of
 * its layout, when its privacy dialog shows across launches, and its static isIntentAvailable
 * check. Each test launches the activity through start and reads dialogs, toasts and started
 * intents through Robolectric's shadows. addActivityFor registers an intent filter with the shadow
 * package manager, so the action resolves as handled. clickInLatestDialog presses a button in the
 * newest dialog and then drains the main looper, so work the click posted runs before the next
 * assertion.
 */
package com.selnolor.livewallpaper.puppiesdogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HowToActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so anything it shows while
     * starting up already exists when this returns.
     */
    private static HowToActivity start() {
        return Robolectric.buildActivity(HowToActivity.class).setup().get();
    }

    private static AlertDialog clickInLatestDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // The click may post work to the main looper, so idling here runs it before the caller
        // checks what the click did.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void addActivityFor(String action) {
        Context context = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents resolve only to filters with the default category, so without it the
        // action would still count as unhandled.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Any component of the app would do as the handler; HowToActivity is used only because it
        // is already declared.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(new ComponentName(context, HowToActivity.class), filter);
    }

    @Test
    public void takeMeShowsToastAndOpensChooserCloseFinishesAndBannerComesLast() {
        // Registered before the launch, so the chooser action already resolves when the button is
        // clicked.
        addActivityFor(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        HowToActivity activity = start();

        LinearLayout lin = activity.findViewById(R.id.howto_linearlayout);
        // getChildCount() - 1 is the last child, so the banner must come after every other view in
        // the layout.
        assertTrue(lin.getChildAt(lin.getChildCount() - 1) instanceof AdView);

        activity.findViewById(R.id.button_takeme).performClick();
        // The toast joins three strings with a quoted app name between them: with parts A, P and B
        // the text is A "P" B.
        String expected = activity.getString(R.string.howto_toast1) + " \"" + activity.getString(R.string.app_name)
                + "\" " + activity.getString(R.string.howto_toast2);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
                shadowOf(activity).getNextStartedActivity().getAction());

        activity.findViewById(R.id.button_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyDialogShowsUntilAgreedAndAgainOnTermsOrAfterDisagree() {
        HowToActivity activity = start();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        assertEquals(activity.getString(R.string.privacy_policy_title), shadowOf(first).getTitle().toString());
        clickInLatestDialog(DialogInterface.BUTTON_POSITIVE);

        activity = start();
        // Launching a second time after agreeing shows no new dialog, so the latest dialog is
        // still the first one.
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());

        activity.findViewById(R.id.button_terms).performClick();
        // The terms button opens a new dialog, and pressing negative there is the disagree path.
        AlertDialog terms = clickInLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNotSame(first, terms);

        // After a disagree, the next launch must show the dialog again, and it is a new instance.
        start();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(terms, again);
        assertTrue(again.isShowing());
    }

    @Test
    public void isIntentAvailableOnlyForAnActionThatAnActivityHandles() {
        Context context = RuntimeEnvironment.getApplication();
        addActivityFor("com.selnolor.test.HANDLED");

        assertTrue(HowToActivity.isIntentAvailable(context, "com.selnolor.test.HANDLED"));
        // An action with no registered filter resolves to nothing, so the check is false.
        assertFalse(HowToActivity.isIntentAvailable(context, "com.selnolor.test.UNHANDLED"));
    }
}
