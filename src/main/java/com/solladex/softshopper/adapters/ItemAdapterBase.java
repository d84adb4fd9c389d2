package com.solladex.softshopper.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.solladex.softshopper.adapters.holders.ClickableAdapter;

import java.util.List;

/**
 * Shared base that holds the item list and click listener and fills native ad views for
 * subclasses.
 */
public abstract class ItemAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final ClickableAdapter.OnItemClickListener clickListener;
    /**
     * Holds deals, retailer holders and native ads; subclasses cast entries by view type.
     */
    List<Object> items;

    ItemAdapterBase(List<Object> items, ClickableAdapter.OnItemClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * setNativeAd is called only after every asset view has been filled.
     */
    void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
                              NativeAppInstallAdView adView) {
        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.e().a());
        ((TextView) adView.getHeadlineView())
                .setText(nativeAppInstallAd.b());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.d());
        CharSequence cta = nativeAppInstallAd.f();
        if (cta != null) {
            // toUpperCase() uses the default locale, so the result can differ by device language.
            String ctaUpper = cta.toString().toUpperCase();
            ((TextView) adView.getCallToActionView())
                    .setText(ctaUpper);
            adView.getCallToActionView().setVisibility(View.VISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        }

        // Optional assets are hidden with INVISIBLE, keeping their space so the ad card does not
        // shift.
        if (nativeAppInstallAd.i() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView())
                    .setText(nativeAppInstallAd.i());
        }

        if (nativeAppInstallAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView())
                    .setText(nativeAppInstallAd.h());
        }

        if (nativeAppInstallAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAppInstallAd);
    }

    void populateContentAd(NativeContentAd nativeContentAd,
                           NativeContentAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.b());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.d());
        CharSequence cta = nativeContentAd.f();
        if (cta != null) {
            String ctaUpper = cta.toString().toUpperCase();
            ((TextView) adView.getCallToActionView())
                    .setText(ctaUpper);
        }
        ((TextView) adView.getAdvertiserView())
                .setText(nativeContentAd.g());
        List<NativeAd.Image> images = nativeContentAd.c();

        // Only the first image is shown; an empty list leaves the image view as it was.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(
                    images.get(0).a());
        }

        NativeAd.Image logo = nativeContentAd.e();

        if (logo == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logo.a());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Later items shift up by one; index must be between 0 and size inclusive.
     */
    public void insertItem(Object object, int index) {
        items.add(index, object);
        d(index);
    }

    /**
     * Only swaps the reference; unlike insertItem and clearItems, nothing else is called.
     */
    public void setItems(List<Object> items) {
        this.items = items;
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    /**
     * Clears in place, so the list object the caller passed in is emptied too.
     */
    public void clearItems() {
        items.clear();
        e();
    }
}
