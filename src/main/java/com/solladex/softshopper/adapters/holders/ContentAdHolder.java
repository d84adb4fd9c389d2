/*
 * Ties the child views of an inflated NativeContentAdView layout to the ad's headline, image,
 * body, call to action, logo and advertiser slots once, when the holder is created. The view
 * passed in must be a NativeContentAdView, otherwise the cast throws ClassCastException.
 */
package com.solladex.softshopper.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.solladex.softshopper.R;

/**
 * View holder for a native content ad.
 */
public class ContentAdHolder extends RecyclerView.ViewHolder {

    public ContentAdHolder(View view) {
        super(view);
        NativeContentAdView adView = (NativeContentAdView)view;

        // Set the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
    }

}
