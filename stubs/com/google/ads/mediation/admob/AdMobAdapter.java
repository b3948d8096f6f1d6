/*
 * Stand-in for the AdMob mediation adapter of the Google Mobile Ads SDK, which no registry here
 * serves. The app only names its class as the key of a request's network extras.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
