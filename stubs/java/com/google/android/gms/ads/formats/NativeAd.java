/*
 * Stand-in for the Google Mobile Ads SDK's NativeAd, written for this project (the SDK is not
 * served here). The base of the native ad formats and their Image asset; holds no ad data itself.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
