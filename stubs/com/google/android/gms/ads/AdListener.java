/*
 * Stand-in for the Google Mobile Ads SDK's AdListener, which no registry here serves: the
 * callback that the app overrides for a failed load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
