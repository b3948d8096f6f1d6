/*
 * Asks the user to accept a privacy policy and stores the answer through PreferenceLoader. The
 * constructor reads the stored agreement flag, and if it is false or the caller passes
 * isTermsChanged, it builds and shows a dialog whose two buttons save true or false.
 */
package com.selnolor.livewallpaper.puppiesdogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class TermsDialog {
    private Activity act;
    private AlertDialog.Builder dialog;
    private PreferenceLoader prefLoader;

    /**
     * The dialog is shown during construction, so the Activity must be able to display it at that
     * point. Passing isTermsChanged as true shows it even after an earlier agreement.
     */
    TermsDialog(Activity act, final boolean isTermsChanged) {
        this.act = act;

        prefLoader = new PreferenceLoader(act);
        if (!prefLoader.isAgree() || isTermsChanged)
            createDialog();

    }

    private void createDialog() {

        this.dialog = new AlertDialog.Builder(act);

        dialog.setTitle(act.getString(R.string.privacy_policy_title));
        dialog.setMessage(act.getString(R.string.privacy_policy_text));

        dialog.setPositiveButton(act.getString(R.string.privacy_policy_agree), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Позитивно
                Log.i("TEST", "Click to AGREE");
                if (prefLoader != null) prefLoader.saveAgree(true);
            }
        });

        dialog.setNegativeButton(act.getString(R.string.privacy_policy_not_agree), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Отрицательно
                Log.i("TEST", "Click to DISAGREE");
                // Declining saves false, so the next construction shows the dialog again.
                if (prefLoader != null) prefLoader.saveAgree(false);
            }
        });

        dialog.show();
    }
}
