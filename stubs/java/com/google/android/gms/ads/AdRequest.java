/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, written for this project (the SDK is not
 * served here). No ad service reads it, so its Builder keeps nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
