/*
 * Stand-in for the Google Mobile Ads SDK's AdListener, written for this project (the SDK is not
 * served here). The callback is empty; the stand-in AdLoader never fails, so onAdFailedToLoad is
 * never called by it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
