/*
 * Stand-in for the Google Mobile Ads SDK's MobileAds, written for this project (the SDK is not
 * served here). initialize does nothing: the stand-in ads need no set-up and reach no service.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
