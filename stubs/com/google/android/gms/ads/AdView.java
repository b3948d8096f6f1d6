/*
 * Stand-in for the Google Mobile Ads SDK's AdView, which no registry here serves. It is a plain
 * View that a layout can hold. No ad network is reachable here, so every load ends in the
 * listener's onAdFailedToLoad with the network error code, posted to the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    /** The SDK's error code for a request that could not reach the ad network. */
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** No ad is served here, so the unit id and the size change nothing. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }
}
