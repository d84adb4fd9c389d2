/*
 * Stand-in for the Google Mobile Ads SDK's NativeAppInstallAdView, written for this project (the
 * SDK is not served here). A FrameLayout that holds the asset views registered by the setters and
 * hands them back through the getters; it fills no views itself and tracks no clicks or
 * impressions.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeAppInstallAdView extends NativeAdView {

    private View iconView;
    private View priceView;
    private View starRatingView;
    private View storeView;
    private MediaView mediaView;

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setPriceView(View view) {
        priceView = view;
    }

    public View getPriceView() {
        return priceView;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setStoreView(View view) {
        storeView = view;
    }

    public View getStoreView() {
        return storeView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }
}
