/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder, which no registry here
 * serves. No ad network is reachable here, so the request carries nothing to send.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
