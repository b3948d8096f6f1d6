/*
 * Adds an AdMob banner to a settings row. Each time the preference list inflates this row's view,
 * the code initializes the ads SDK and builds a smart-sized banner. It then appends the banner to
 * the row's layout and starts a load limited to the "T" content rating. A failed load is only
 * logged with its error code.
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

public class BannerPreference extends Preference {
    public BannerPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }

    public BannerPreference(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public BannerPreference(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {


        View view = super.onCreateView(parent);



        // The cast throws ClassCastException unless the preference was inflated with an Activity
        // context, which the banner also uses as its own context.
        Activity activity = (Activity) getContext();

        MobileAds.initialize(activity.getApplicationContext(), activity.getString(R.string.admob_app_id));

        AdView banner = new AdView(activity);
        banner.setAdUnitId(activity.getString(R.string.admob_banner_id));
        // The banner is added to the view that the superclass returns, cast to LinearLayout, so
        // the row layout must have a LinearLayout root.
        banner.setAdSize(AdSize.SMART_BANNER);

        ((LinearLayout) view).addView(banner);

        banner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int code) {
                Log.i("ADS_BANNER_ERROR", "Code: " + code);
            }
        });

        // These network extras pass max_ad_content_rating to the AdMob adapter, so the request
        // asks only for ads rated up to "T".
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        banner.loadAd(request);

        return view;
    }
}
