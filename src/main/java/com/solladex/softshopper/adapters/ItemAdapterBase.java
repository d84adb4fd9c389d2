/*
 * Shared base for adapters whose rows come from one list of mixed objects, holding that list and
 * the row click listener for subclasses. It answers item count and item lookup from the list, and
 * offers insert, replace and clear operations on it. It also fills the two native ad view types
 * from their ad objects, so subclasses only decide which row type each item gets and bind their
 * own rows.
 */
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

public abstract class ItemAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private so subclasses can hand it to the view holders they create.
     */
    final ClickableAdapter.OnItemClickListener clickListener;
    /**
     * Kept by reference, not copied, so insertItem and clearItems change the caller's list as
     * well.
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
     * Each optional asset that is null is made INVISIBLE rather than GONE, so the ad layout keeps
     * its shape.
     */
    void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
                              NativeAppInstallAdView adView) {
        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());
        ((TextView) adView.getHeadlineView())
                .setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        CharSequence cta = nativeAppInstallAd.getCallToAction();
        if (cta != null) {
            // The call to action is upper-cased with the default locale before display.
            String ctaUpper = cta.toString().toUpperCase();
            ((TextView) adView.getCallToActionView())
                    .setText(ctaUpper);
            adView.getCallToActionView().setVisibility(View.VISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        }

        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView())
                    .setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView())
                    .setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // setNativeAd is called after the asset views are filled, linking the ad object to this
        // view for the ads SDK.
        adView.setNativeAd(nativeAppInstallAd);
    }

    void populateContentAd(NativeContentAd nativeContentAd,
                           NativeContentAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        CharSequence cta = nativeContentAd.getCallToAction();
        if (cta != null) {
            String ctaUpper = cta.toString().toUpperCase();
            ((TextView) adView.getCallToActionView())
                    .setText(ctaUpper);
            adView.getCallToActionView().setVisibility(View.VISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        }
        ((TextView) adView.getAdvertiserView())
                .setText(nativeContentAd.getAdvertiser());
        // Only the first image is shown; an empty list leaves the image view as it was.
        List<NativeAd.Image> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(
                    images.get(0).getDrawable());
        }

        NativeAd.Image logo = nativeContentAd.getLogo();

        if (logo == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logo.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Notifies only the inserted position, so RecyclerView shifts the rows after it instead of
     * rebinding everything.
     */
    public void insertItem(Object object, int index) {
        items.add(index, object);
        notifyItemInserted(index);
    }

    /**
     * Replaces the list without any notification; the caller has to notify the adapter afterwards.
     */
    public void setItems(List<Object> items) {
        this.items = items;
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    /**
     * Empties the shared list in place, then refreshes all rows.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
