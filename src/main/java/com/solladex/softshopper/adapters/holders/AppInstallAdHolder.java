/*
 * Ties the child views of an inflated NativeAppInstallAdView layout to the ad view's asset slots
 * once, when the holder is created, so binding only has to supply ad content. The view passed in
 * must be a NativeAppInstallAdView, otherwise the cast throws ClassCastException.
 */
package com.solladex.softshopper.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.solladex.softshopper.R;

public class AppInstallAdHolder extends RecyclerView.ViewHolder {

    public AppInstallAdHolder(View view) {
        super(view);
        NativeAppInstallAdView adView = (NativeAppInstallAdView)view;

        // Set the media view.
        MediaView mediaView = (MediaView)
                adView.findViewById(R.id.appinstall_media);
        // The media view has its own slot and is registered apart from the text and image assets.
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        // Every slot is filled from a fixed id in the row layout; an id missing there leaves that
        // slot null.
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
    }

}
