/*
 * Stand-in for the Google Mobile Ads SDK's AdLoader, written for this project (the SDK is not
 * served here and ad services are not rebuilt). loadAd reaches no network: after the call has
 * returned it answers on the main thread with one plain house ad, a NativeContentAd (or a
 * NativeAppInstallAd when only an app-install listener was given), so that the app's ad placement
 * code runs. It never fails, so onAdFailedToLoad is never called and no retry loop starts.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Collections;
import java.util.List;

public class AdLoader {

    private static final String HEADLINE = "House ad";
    private static final String BODY = "An ad of this app's own.";
    private static final String ADVERTISER = "This app";
    private static final String CALL_TO_ACTION = "Open";

    private final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
    private final NativeContentAd.OnContentAdLoadedListener contentListener;
    private final AdListener adListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int pending;

    private AdLoader(Builder builder) {
        appInstallListener = builder.appInstallListener;
        contentListener = builder.contentListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        pending++;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                pending--;
                if (contentListener != null) {
                    contentListener.onContentAdLoaded(new HouseContentAd());
                } else if (appInstallListener != null) {
                    appInstallListener.onAppInstallAdLoaded(new HouseAppInstallAd());
                }
            }
        });
    }

    public boolean isLoading() {
        return pending > 0;
    }

    public static class Builder {

        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** A plain grey square standing in for the house ad's app icon. */
    private static class PlaceholderImage extends NativeAd.Image {
        @Override
        public Drawable getDrawable() {
            return new ColorDrawable(Color.LTGRAY);
        }

        @Override
        public Uri getUri() {
            return Uri.EMPTY;
        }

        @Override
        public double getScale() {
            return 1.0;
        }
    }

    /** The house content ad: text only, no images and no logo. */
    private static class HouseContentAd extends NativeContentAd {
        @Override
        public CharSequence getHeadline() {
            return HEADLINE;
        }

        @Override
        public List<NativeAd.Image> getImages() {
            return Collections.emptyList();
        }

        @Override
        public CharSequence getBody() {
            return BODY;
        }

        @Override
        public NativeAd.Image getLogo() {
            return null;
        }

        @Override
        public CharSequence getCallToAction() {
            return CALL_TO_ACTION;
        }

        @Override
        public CharSequence getAdvertiser() {
            return ADVERTISER;
        }
    }

    /** The house app-install ad: a placeholder icon, no images, no rating, store or price. */
    private static class HouseAppInstallAd extends NativeAppInstallAd {
        @Override
        public CharSequence getHeadline() {
            return HEADLINE;
        }

        @Override
        public List<NativeAd.Image> getImages() {
            return Collections.emptyList();
        }

        @Override
        public CharSequence getBody() {
            return BODY;
        }

        @Override
        public NativeAd.Image getIcon() {
            return new PlaceholderImage();
        }

        @Override
        public CharSequence getCallToAction() {
            return CALL_TO_ACTION;
        }

        @Override
        public Double getStarRating() {
            return null;
        }

        @Override
        public CharSequence getStore() {
            return null;
        }

        @Override
        public CharSequence getPrice() {
            return null;
        }
    }
}
