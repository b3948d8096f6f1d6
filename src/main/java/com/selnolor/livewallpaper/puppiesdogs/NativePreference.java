/*
 * Adds an AdMob medium-rectangle ad to a settings row. Each time the row's view is inflated, the
 * code initializes the ads SDK, builds an AdView with the big-banner unit id, and appends it to
 * the row's layout. The request's network extras limit ads to the "T" content rating. A failed
 * load is only logged.
 */
package com.selnolor.livewallpaper.puppiesdogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class NativePreference extends Preference {
    /**
     * onCreateView declares its own local activity, which shadows this field, and gets it from the
     * context instead.
     */
    public Activity activity;

    public NativePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }

    public NativePreference(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public NativePreference(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {


        View view = super.onCreateView(parent);


        // The cast throws ClassCastException unless the preference was inflated with an Activity
        // context.
        Activity activity = (Activity) getContext();

        MobileAds.initialize(activity.getApplicationContext(), activity.getString(R.string.admob_app_id));

        AdView banner = new AdView(activity);
        banner.setAdUnitId(activity.getString(R.string.admob_big_banner_id));
        // A fixed-size medium rectangle, unlike the smart banner on the other rows; it is added to
        // the row view, which is cast to LinearLayout.
        banner.setAdSize(AdSize.MEDIUM_RECTANGLE);

        ((LinearLayout) view).addView(banner);

        banner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int code) {
                Log.i("ADS_BANNER_ERROR", "Code: " + code);
            }
        });

        // The AdMob adapter extras restrict served ads to the "T" rating.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        banner.loadAd(request);

        return view;
    }
}
