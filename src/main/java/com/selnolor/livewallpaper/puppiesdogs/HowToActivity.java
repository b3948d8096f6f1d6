/*
 * Instruction screen. It shows the howto layout, wires the terms, close and take-me buttons,
 * builds a TermsDialog with false, and appends an AdMob smart banner limited to the "T" rating.
 * Take-me shows a centered toast naming the app and then opens the system live wallpaper chooser
 * where the device has one.
 * Close finishes the activity, and terms builds a TermsDialog with true.
 */
package com.selnolor.livewallpaper.puppiesdogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class HowToActivity extends Activity {

    Context context;

    protected int APP_NAME = R.string.app_name;

    /**
     * Asks the package manager for activities that handle an intent carrying only this action,
     * keeping only those that accept the default category. An empty list gives false.
     */
    public static boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.howto);

        findViewById(R.id.button_terms).setOnClickListener(new ButtonTermsListener());
        findViewById(R.id.button_close).setOnClickListener(new ButtonCloseListener());
        findViewById(R.id.button_takeme).setOnClickListener(new ButtonTakeMeListener());
        // The take-me listener reads its strings and builds its toast from this context.
        context = getBaseContext();
        new TermsDialog(this, false);

        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));


        // howto_linearlayout must be a LinearLayout in the howto layout, and the banner becomes
        // its last child.
        LinearLayout lin = findViewById(R.id.howto_linearlayout);
        AdView banner = new AdView(this);
        banner.setAdUnitId(getString(R.string.admob_banner_id));
        banner.setAdSize(AdSize.SMART_BANNER);

        lin.addView(banner);

        banner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int code) {
                Log.i("ADS_BANNER_ERROR", "Code: " + code);
            }
        });

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        banner.loadAd(request);


    }

    private class ButtonTermsListener implements View.OnClickListener {
        public void onClick(View v) {
            new TermsDialog(HowToActivity.this, true);
        }
    }

    private class ButtonCloseListener implements View.OnClickListener {
        public void onClick(View v) {
            finish();
        }
    }

    private class ButtonTakeMeListener implements View.OnClickListener {
        @SuppressLint("ShowToast")
        public void onClick(View v) {
            Resources res = context.getResources();
            // The message is howto_toast1, then the app name in quotes, then howto_toast2.
            // APP_NAME holds a string resource id, not the text.
            String msg = res.getString(R.string.howto_toast1) + " \"" + res.getString(APP_NAME) + "\" " + res.getString(R.string.howto_toast2);
            Toast toast = Toast.makeText(context, msg,  Toast.LENGTH_LONG);
            // Centers the toast, keeps half of its default x offset and moves it 200 pixels below
            // center.
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, 200);
            toast.show();

            Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

            if (isIntentAvailable(context, WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)) {
                startActivity(intent);
            }
        }
    }
}
