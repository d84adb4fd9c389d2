/*
 * Binds a mixed list of retailer headers, native app install ads, native content ads and retailer
 * promos in one RecyclerView. getItemViewType picks the type from each item's runtime class;
 * onCreateViewHolder inflates the matching row, and onBindViewHolder branches on the holder class
 * and casts the item at that position. Because holders are recycled, each bind resets the
 * visibility, text and badge it may change. addItem appends headers and promos to the inherited
 * items list and refreshes the whole list.
 */
package com.solladex.softshopper.adapters;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.solladex.softshopper.R;
import com.solladex.softshopper.adapters.holders.AppInstallAdHolder;
import com.solladex.softshopper.adapters.holders.ClickableAdapter;
import com.solladex.softshopper.adapters.holders.ClickableAdapter.OnItemClickListener;
import com.solladex.softshopper.adapters.holders.ContentAdHolder;
import com.solladex.softshopper.model.Retailer;
import com.solladex.softshopper.model.RetailerHolder;
import com.solladex.softshopper.model.RetailerPromo;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.ImageLoader;

import java.util.List;

public class ProductAdapter extends ItemAdapterBase {

    private static final int TYPE_HEADER = 0;
    /**
     * Fallback type: any item that is not a header or an ad is bound as a RetailerPromo.
     */
    private static final int TYPE_CATEGORY = 1;
    private static final int TYPE_APP_INSTALL_AD = 2;
    private static final int TYPE_CONTENT_AD = 3;

    public ProductAdapter(List<Object> items, OnItemClickListener listener) {
        super(items, listener);
    }

    /**
     * Promo row holder; clicks go through ClickableAdapter, which reports the adapter position.
     */
    private static class RetailerViewHolder extends ClickableAdapter {
        private ImageView promoImage;
        private ImageView logoImage;
        private TextView badgeText;
        private TextView retailerText;
        private TextView offerText;
        private TextView titleText;
        private TextView subtitleText;
        private TextView subtitleSecondText;

        private RetailerViewHolder(View view, OnItemClickListener listener) {
            super(view, listener);
            badgeText = (TextView) view.findViewById(R.id.badgeTextView);
            logoImage = (ImageView) view.findViewById(R.id.logoImageView);
            retailerText = (TextView) view.findViewById(R.id.retailerTextView);
            offerText = (TextView) view.findViewById(R.id.offerTextView);
            promoImage = (ImageView) view.findViewById(R.id.promoImageView);
            titleText = (TextView) view.findViewById(R.id.titleTextView);
            subtitleText = (TextView) view.findViewById(R.id.subtitleTextView);
            subtitleSecondText = (TextView) view.findViewById(R.id.subtitleScondTextView);
            // The whole row is clickable, not just one child view.
            view.setOnClickListener(this);
        }
    }

    /**
     * Header row holder; in a staggered grid the card spans all columns.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private ImageView headerImage;
        private TextView headerTitle;
        private TextView headerExtra;

        private HeaderViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.cardLayout);
            // This is how we mark the view to take WholeSpanSize
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            // Full span is set only when the card's params come from a StaggeredGridLayoutManager;
            // other layouts leave the card as is.
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams staggeredGridLayoutParams =
                        (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                staggeredGridLayoutParams.setFullSpan(true);
            }
            headerImage = (ImageView) view.findViewById(R.id.headerImageView);
            headerTitle = (TextView) view.findViewById(R.id.headerTitleView);
            headerExtra = (TextView) view.findViewById(R.id.headerExtraView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Items must be one of these four kinds; any other object is typed as a promo and its cast
        // in onBindViewHolder would fail.
        Object item = getItem(position);
        if ((item instanceof RetailerHolder)) {
            return TYPE_HEADER;
        } else if (item instanceof NativeAppInstallAd) {
            return TYPE_APP_INSTALL_AD;
        } else if (item instanceof NativeContentAd) {
            return TYPE_CONTENT_AD;
        } else {
            return TYPE_CATEGORY;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RetailerViewHolder) {
            RetailerPromo retailerPromo = (RetailerPromo) items.get(position);
            RetailerViewHolder holder = (RetailerViewHolder) viewHolder;
            String promoImageUrl = retailerPromo.getImageUrl();
            ImageLoader.loadImage(holder.promoImage.getContext(), promoImageUrl)
                    .into(holder.promoImage);
            String logoUrl =
                    AppUtils.getRetailerLogoUrl(holder.logoImage.getContext(), retailerPromo.getRetailerName());
            ImageLoader.loadImage(holder.logoImage.getContext(), logoUrl)
                    .into(holder.logoImage);
            // Badge text and color are reset first, because a recycled holder may still show
            // another row's sale or recommended badge.
            holder.badgeText.setText(R.string.title_fragment_1);
            holder.badgeText.setTextColor(
                    ContextCompat.getColor(holder.badgeText.getContext(), R.color.colorNeutral));
            holder.retailerText.setText(retailerPromo.getRetailerName());
            String retailerColorCode = retailerPromo.getRetailerPrimaryColor();
            // parseColor throws on a bad string; the exception is logged, and the text keeps
            // whatever color it already had.
            if (retailerColorCode != null) {
                try {
                    int retailerColorInt = Color.parseColor(retailerColorCode);
                    holder.retailerText.setTextColor(retailerColorInt);
                } catch (Exception e) {
                    Log.w("yoyo", "couldn't parse color: " + retailerColorCode);
                }
            }
            // The offer line is hidden when absent, so recycled rows never show a stale offer.
            if (retailerPromo.getOffer() != null) {
                holder.offerText.setText(retailerPromo.getOffer());
                holder.offerText.setVisibility(View.VISIBLE);
            } else {
                holder.offerText.setVisibility(View.GONE);
            }
            holder.titleText.setText(retailerPromo.getTitle());
            String subtitleText = retailerPromo.getSubtitle();
            if (subtitleText == null || subtitleText.isEmpty()) {
                holder.subtitleText.setVisibility(View.GONE);
            } else {
                holder.subtitleText.setText(subtitleText);
                holder.subtitleText.setVisibility(View.VISIBLE);
            }
            // A sale percentage shows the sale badge and the struck-through regular price.
            String retail = retailerPromo.getSubtitleSecond();
            // Without a regular price there is no sale badge. A non-empty getUrl() value only
            // switches the badge to the recommended text.
            if (retail == null || retail.isEmpty()) {
                holder.subtitleSecondText.setVisibility(View.GONE);
                String url = retailerPromo.getUrl();
                if (url != null && !url.isEmpty()) {
                    holder.badgeText.setText(R.string.recommended);
                }
            } else {
                // With sale "20", the badge reads the sale string, a space and "20%" in the accent
                // color, and the regular price shows struck through.
                String salePercent = retailerPromo.getSale();
                if (salePercent != null && !salePercent.isEmpty()) {
                    String saleText = salePercent + "%";
                    String text = holder.badgeText.getContext().getString(R.string.sale) + " " + saleText;
                    holder.badgeText.setText(text);
                    holder.badgeText.setTextColor(ContextCompat.getColor(
                            holder.badgeText.getContext(), R.color.colorAccent));
                    holder.subtitleSecondText.setText(retail);
                    holder.subtitleSecondText.setPaintFlags(
                            holder.subtitleSecondText.getPaintFlags()
                                    | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.subtitleSecondText.setVisibility(View.VISIBLE);
                } else {
                    // A regular price without a sale percentage is hidden, and the badge follows
                    // the same recommended rule as above.
                    holder.subtitleSecondText.setVisibility(View.GONE);
                    String url = retailerPromo.getUrl();
                    if (url != null && !url.isEmpty()) {
                        holder.badgeText.setText(R.string.recommended);
                    }
                }
            }
        } else if (viewHolder instanceof HeaderViewHolder) {
            RetailerHolder row = (RetailerHolder) items.get(position);
            Retailer retailer = row.getRetailer();
            if (retailer != null) {
                HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
                String name = retailer.getRetailerName();
                // An empty name hides the card and returns before any logo is loaded.
                if ((name == null) || name.isEmpty() ) {
                    holder.cardView.setVisibility(View.GONE);
                    return;
                }
                // Visibility is set back because a recycled holder may have been hidden by an
                // earlier bind.
                holder.cardView.setVisibility(View.VISIBLE);
                String logoUrl =
                        AppUtils.getRetailerLogoUrl(holder.headerImage.getContext(), retailer.getRetailerName());
                ImageLoader.loadImage(holder.headerImage.getContext(), logoUrl)
                        .into(holder.headerImage);
                holder.headerTitle.setText(name);
                String nameColorCode = retailer.getPrimaryColor();
                if (nameColorCode != null) {
                    try {
                        int nameColorInt = Color.parseColor(nameColorCode);
                        holder.headerTitle.setTextColor(nameColorInt);
                    } catch (Exception e) {
                        Log.w("yoyo", "couldn't parse color: " + nameColorCode);
                    }
                }
                // The extra line is hidden for every header here.
                holder.headerExtra.setVisibility(View.GONE);
            } else {
                // A holder without a retailer hides the card, like an empty retailer name.
                ((HeaderViewHolder) viewHolder).cardView.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof AppInstallAdHolder) {
            // The holder's itemView is the inflated native ad view itself, so it can be cast and
            // filled.
            populateAppInstallAd((NativeAppInstallAd) items.get(position),
                    (NativeAppInstallAdView) viewHolder.itemView);
        } else if (viewHolder instanceof ContentAdHolder) {
            populateContentAd((NativeContentAd) items.get(position),
                    (NativeContentAdView) viewHolder.itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default case makes unknown view types inflate a promo row as well.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case TYPE_APP_INSTALL_AD:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_ad_app_install_for_promo, parent, false);
                holder = new AppInstallAdHolder(view);
                break;
            case TYPE_CONTENT_AD:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_ad_content_for_promo, parent, false);
                holder = new ContentAdHolder(view);
                break;
            case TYPE_CATEGORY:
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_retailer_promo, parent, false);
                holder = new RetailerViewHolder(view, clickListener);
        }
        return holder;
    }

    /**
     * Headers are always appended, even repeats. Promos are appended only when no equal item is
     * present. Other objects are ignored, but notifyDataSetChanged() runs in every case.
     */
    public void addItem(Object obj) {
        if (obj instanceof RetailerHolder) {
            items.add(obj);
        } else if (obj instanceof RetailerPromo) {
            // Duplicate promos are detected with contains, which relies on RetailerPromo's equals.
            if (!items.contains(obj)) {
                items.add(obj);
            }
        }
        notifyDataSetChanged();
    }
}
