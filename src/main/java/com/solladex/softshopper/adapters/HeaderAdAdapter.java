/*
 * Shows retailer header cards and house ads in one list, with one row type for each.
 * RetailerHolder items become header rows with the retailer's logo, coloured name and an optional
 * show-more link. Every other item is bound as an Ad, drawn either as an image or as coloured text
 * depending on its flavour. addItem admits only these two types and keeps a separate record of ads
 * already accepted, so it lists each ad at most once. adStyle, fixed at construction, decides
 * whether ad cards stretch inside a flexbox layout.
 */
package com.solladex.softshopper.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.solladex.softshopper.R;
import com.solladex.softshopper.adapters.holders.ClickableAdapter;
import com.solladex.softshopper.model.Ad;
import com.solladex.softshopper.model.Retailer;
import com.solladex.softshopper.model.RetailerHolder;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HeaderAdAdapter extends ItemAdapterBase {

    /**
     * Used for the retailer logo lookup and the show-more string; image loading uses each view's
     * own context instead.
     */
    private Context context;
    private int adStyle = 1;

    /**
     * Every ad addItem has ever accepted. clearItems and setItems do not empty it, so an ad
     * accepted once is refused by later addItem calls even after the list is cleared.
     */
    private List<Ad> seenAds = new ArrayList<>();

    /**
     * Views of one retailer header row.
     */
    private static class HeaderViewHolder extends ClickableAdapter {

        private CardView cardView;
        private ImageView headerImageView;
        private TextView headerTitleView;
        private TextView headerExtraView;

        private HeaderViewHolder(View view, ClickableAdapter.OnItemClickListener listener) {
            super(view, listener);
            cardView = (CardView) view.findViewById(R.id.cardLayout);
            headerImageView = (ImageView) view.findViewById(R.id.headerImageView);
            headerTitleView = (TextView) view.findViewById(R.id.headerTitleView);
            headerExtraView = (TextView) view.findViewById(R.id.headerExtraView);

            // Only the extra text, the show-more link, reports clicks; the rest of the header card
            // does not.
            headerExtraView.setOnClickListener(this);
        }
    }

    /**
     * Views of one ad row; the whole row reports clicks.
     */
    private static class AdViewHolder extends ClickableAdapter {

        private CardView cardView;
        private ImageView adImageView;
        private TextView adTextView;

        private AdViewHolder(View view, ClickableAdapter.OnItemClickListener listener, int style) {
            super(view, listener);
            cardView = (CardView) view.findViewById(R.id.cardLayout);
            adImageView = (ImageView) view.findViewById(R.id.adImageView);
            adTextView = (TextView) view.findViewById(R.id.adTextView);

            view.setOnClickListener(this);

            // Flex settings apply only when the card sits in a flexbox layout. Style 2 lets the
            // card grow to fill spare space on its line, and the self alignment is set to 0 for
            // every style.
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                FlexboxLayoutManager.LayoutParams flexParams = (FlexboxLayoutManager.LayoutParams) layoutParams;
                if (style == 2) {
                    flexParams.setFlexGrow(1.0F);
                }
                flexParams.setAlignSelf(0);
            }
        }
    }
    public HeaderAdAdapter(Context context, List<Object> items, ClickableAdapter.OnItemClickListener listener) {
        super(items, listener);
        this.context = context;
    }

    /**
     * adStyle reaches every AdViewHolder this adapter creates; the shorter constructor leaves it
     * at 1.
     */
    public HeaderAdAdapter(Context context, List<Object> items, ClickableAdapter.OnItemClickListener listener, int adStyle) {
        this(context, items, listener);
        this.adStyle = adStyle;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // Every non-header item is cast to Ad here, so the list must hold only RetailerHolder
            // and Ad objects.
            Ad adItem = (Ad) items.get(i);

            // Flavour 1 needs a non-empty image URL. Flavour 1 without one, and any flavour other
            // than 1 or 2, changes no views in this bind. A shown ad makes its card visible again,
            // since a recycled card may have been hidden by a text ad without text.
            if (adItem.getFlavour() == 1 && adItem.getImageUrl() != null &&
                    !adItem.getImageUrl().isEmpty()) {
                ImageLoader.loadImage(adHolder.adImageView.getContext(), adItem.getImageUrl()).into(adHolder.adImageView);
                adHolder.adImageView.setVisibility(View.VISIBLE);
                adHolder.adTextView.setVisibility(View.GONE);
                adHolder.cardView.setVisibility(View.VISIBLE);
            } else if (adItem.getFlavour() == 2) {
                adHolder.adImageView.setVisibility(View.GONE);
                if (adItem.getText() != null && !adItem.getText().isEmpty()) {
                    adHolder.adTextView.setVisibility(View.VISIBLE);
                    adHolder.adTextView.setText(adItem.getText());
                    adHolder.cardView.setVisibility(View.VISIBLE);

                    // A missing or unparseable primary colour leaves the text view's background as
                    // it was; a parse failure is only logged.
                    String bgColorStr = adItem.getPrimaryColor();
                    if (bgColorStr != null && !bgColorStr.isEmpty()) {
                        try {
                            int color = Color.parseColor(bgColorStr);
                            adHolder.adTextView.setBackgroundColor(color);
                        } catch (Exception ex) {
                            Log.w("yoyo", "Couldn't parse color: "+bgColorStr);
                        }
                    }
                } else {
                    adHolder.cardView.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof HeaderViewHolder) {
            // Header rows hold a RetailerHolder wrapping the retailer rather than the retailer
            // itself.
            RetailerHolder item = (RetailerHolder) items.get(i);
            Retailer retailer = item.getRetailer();

            // A holder without a retailer hides the row's card and returns early.
            if (retailer == null) {
                ((HeaderViewHolder) holder).cardView.setVisibility(View.GONE);
                return;
            }

            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // A null or empty retailer name hides the card, the same as a missing retailer.
            String headerTitleStr = retailer.getRetailerName();
            if (headerTitleStr != null && !headerTitleStr.isEmpty()) {
                headerHolder.cardView.setVisibility(View.VISIBLE);

                // The logo URL is looked up by retailer name through the adapter's context and
                // handed to the loader with no empty check.
                String url = AppUtils.getRetailerLogoUrl(context, retailer.getRetailerName());
                ImageLoader.loadImage(headerHolder.headerImageView.getContext(), url).into(headerHolder.headerImageView);
                headerHolder.headerTitleView.setText(headerTitleStr);
                String bgColorStr = retailer.getPrimaryColor();
                // Only the title's text colour comes from the retailer's primary colour; a value
                // that fails to parse keeps the current colour and is logged.
                if (bgColorStr != null) {
                    try {
                        int color = Color.parseColor(bgColorStr);
                        headerHolder.headerTitleView.setTextColor(color);
                    } catch (Exception ex) {
                        Log.w("yoyo", "couldn't parse color: "+bgColorStr);
                    }
                }

                // The show-more link is shown only when hasMore() is true, and hidden otherwise so
                // a recycled header does not keep it.
                if (retailer.hasMore()) {
                    String extraText = context.getString(R.string.show_more);
                    headerHolder.headerExtraView.setText(extraText);
                    headerHolder.headerExtraView.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.headerExtraView.setVisibility(View.GONE);
                }
            } else {
                headerHolder.cardView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Retailer holders always append, ads append at most once, and other types are ignored.
     * notifyDataSetChanged() is still called for every input, ignored ones included.
     */
    public void addItem(Object item) {
        if (item instanceof RetailerHolder) {
            items.add(item);
        } else if (item instanceof Ad) {
            Ad ad = (Ad) item;
            if (!seenAds.contains(ad)) {
                seenAds.add(ad);
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Type 0 for RetailerHolder, 1 for anything else; onCreateViewHolder accepts only these two
     * values and throws on any other.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof RetailerHolder) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ad, parent, false);
            holder = new AdViewHolder(view, clickListener, adStyle);
        } else if (viewType == 0){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_header, parent, false);
            holder = new HeaderViewHolder(view, clickListener);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

}
