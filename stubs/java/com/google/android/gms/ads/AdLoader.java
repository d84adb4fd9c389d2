/*
 * Stand-in for the Google Mobile Ads SDK's AdLoader, written for this project (the SDK is not
 * served here and ad services are not rebuilt). loadAd reaches no network: after the call has
 * returned it answers on the main thread with one plain house ad, a NativeContentAd, so that the
 * app's ad placement code runs. It never fails, so onAdFailedToLoad is never called and no retry loop starts.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Collections;
import java.util.List;

public class AdLoader {

    private final NativeContentAd.OnContentAdLoadedListener contentListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdLoader(Builder builder) {
        contentListener = builder.contentListener;
    }

    public void loadAd(AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (contentListener != null) {
                    contentListener.onContentAdLoaded(new HouseContentAd());
                }
            }
        });
    }

    public static class Builder {

        private NativeContentAd.OnContentAdLoadedListener contentListener;

        public Builder(Context context, String adUnitId) {
        }

        /** Kept for the app's call: the house ad is always a content ad. */
        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        /** Kept for the app's call: a load never fails here. */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** The house content ad: text only, no images and no logo. */
    private static class HouseContentAd extends NativeContentAd {
        @Override
        public CharSequence getHeadline() {
            return "House ad";
        }

        @Override
        public List<NativeAd.Image> getImages() {
            return Collections.emptyList();
        }

        @Override
        public CharSequence getBody() {
            return "An ad of this app's own.";
        }

        @Override
        public NativeAd.Image getLogo() {
            return null;
        }

        @Override
        public CharSequence getCallToAction() {
            return "Open";
        }

        @Override
        public CharSequence getAdvertiser() {
            return "This app";
        }
    }
}
