/*
 * Binds a mixed list of deals and two kinds of native ads to recycler rows, and hands out sorted,
 * deal-only copies of that list. getItemViewType picks a row type from each item's class, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then either fills a deal row
 * or passes the ad to the base class's populate methods. A deal row shows retailer name, colour
 * and logo, image, title and rating, plus a price block. That block chooses between the current
 * price, a struck-through old price with sale label, and a fallback prompt. Each row's overflow
 * button opens a popup menu whose search action calls IntentHelper.openComparePrices for that
 * row's deal.
 */
package com.solladex.softshopper.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.solladex.softshopper.R;
import com.solladex.softshopper.adapters.holders.AppInstallAdHolder;
import com.solladex.softshopper.adapters.holders.ClickableAdapter;
import com.solladex.softshopper.adapters.holders.ContentAdHolder;
import com.solladex.softshopper.activities.ComparePricesActivity;
import com.solladex.softshopper.activities.ResultsActivity;
import com.solladex.softshopper.activities.RetailerDealsActivity;
import com.solladex.softshopper.model.Deal;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.ImageLoader;
import com.solladex.softshopper.util2.IntentHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DealAdapter extends ItemAdapterBase {

    /**
     * When true, every deal row's overflow button is made INVISIBLE, so it keeps its space in the
     * layout but is neither seen nor tappable.
     */
    private boolean hideActions = false;

    /**
     * Holds the views of one deal row, looked up once when the row is inflated so binding does not
     * search the hierarchy again.
     */
    public static class DealViewHolder extends ClickableAdapter {

        private TextView retailerText;
        private ImageView logoImage;
        private ImageView dealImage;
        private ImageView ratingsImage;
        private TextView averageRatingText;
        private TextView titleText;
        private TextView priceText;
        private TextView oldPriceText;
        private TextView optionalText;
        private ImageButton moreButton;
        private RelativeLayout retailerLayout;
        private RelativeLayout reviewsLayout;

        private DealViewHolder(View itemView, ClickableAdapter.OnItemClickListener listener) {
            super(itemView, listener);
            retailerText = (TextView) itemView.findViewById(R.id.retailerTextView);
            logoImage = (ImageView) itemView.findViewById(R.id.logoImageView);
            dealImage = (ImageView) itemView.findViewById(R.id.imageViewDeal);
            ratingsImage = (ImageView) itemView.findViewById(R.id.imageViewRatings);
            averageRatingText = (TextView) itemView.findViewById(R.id.textViewAverageRating);
            titleText = (TextView) itemView.findViewById(R.id.textViewTitle);
            priceText = (TextView) itemView.findViewById(R.id.textViewPrice);
            oldPriceText = (TextView) itemView.findViewById(R.id.textViewOldPrice);
            optionalText = (TextView) itemView.findViewById(R.id.textViewOptional);
            moreButton = (ImageButton) itemView.findViewById(R.id.moreImageView);
            retailerLayout = (RelativeLayout) itemView.findViewById(R.id.retailerLayout);
            reviewsLayout = (RelativeLayout) itemView.findViewById(R.id.reviewsLayout);

            // The holder itself is the click handler, which is how the listener passed to the
            // constructor receives row taps.
            itemView.setOnClickListener(this);
        }
    }

    public DealAdapter(List<Object> items, ClickableAdapter.OnItemClickListener listener, boolean hideActions) {
        super(items, listener);
        this.hideActions = hideActions;
    }

    /**
     * Copies this.items keeping only Deal instances, so ads are dropped; the adapter's own list is
     * not changed.
     */
    private List<Object> filterDeals() {
        List<Object> items = new ArrayList<>();
        for(Object o : this.items) {
            if (o instanceof Deal) {
                items.add(o);
            }
        }
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // A DealViewHolder is bound from the item cast to Deal, so every position of type 1 must
        // hold a Deal or the cast throws.
        if (holder instanceof DealViewHolder) {
            final DealViewHolder holder1 = (DealViewHolder) holder;
            final Deal deal = (Deal) this.items.get(i);

            // A null or empty retailer name hides the whole retailer block, colour and logo
            // included.
            String retailerStr = deal.getRetailerName();
            if (retailerStr != null && !retailerStr.isEmpty()) {
                holder1.retailerText.setText(retailerStr);

                // The retailer's stored color is parsed. A null or
                // unparseable value falls back to colorNeutral, so a recycled row never keeps
                // another retailer's color.
                String textColorStr = AppUtils.getRetailerColor(holder1.retailerText.getContext(), deal.getRetailerName());
                if (textColorStr != null) {
                    try {
                        int color = Color.parseColor(textColorStr);
                        holder1.retailerText.setTextColor(color);
                    } catch (Exception ex) {
                        holder1.retailerText.setTextColor(
                                ContextCompat.getColor(
                                        holder1.retailerText.getContext(), R.color.colorNeutral));
                        Log.w("yoyo", "couldn't parse color: "+textColorStr);
                    }
                } else {
                    holder1.retailerText.setTextColor(ContextCompat.getColor(
                            holder1.retailerText.getContext(), R.color.colorNeutral));
                }

                // A null or empty logo URL hides the logo.
                String url = AppUtils.getRetailerLogoUrl(
                        holder1.retailerText.getContext(), deal.getRetailerName());
                if (url != null && !url.isEmpty()) {
                    ImageLoader.loadImage(holder1.logoImage.getContext(), url).into(holder1.logoImage);
                    holder1.logoImage.setVisibility(View.VISIBLE);
                } else {
                    holder1.logoImage.setVisibility(View.GONE);
                }
                holder1.retailerLayout.setVisibility(View.VISIBLE);
            } else {
                holder1.retailerLayout.setVisibility(View.GONE);
            }

            // The deal image is requested with whatever URL the deal has, with no null or empty
            // check here.
            ImageLoader.loadImage(holder1.dealImage.getContext(), deal.getImageUrl()).into(holder1.dealImage);

            String titleStr = deal.getTitle();
            if (titleStr != null && !titleStr.isEmpty()) {
                holder1.titleText.setText(titleStr);
                holder1.titleText.setVisibility(View.VISIBLE);
            } else {
                holder1.titleText.setVisibility(View.GONE);
            }

            // The star icon is set on every bind together with the average text; no average hides
            // the whole reviews block.
            String ratingAverage = deal.getRatingAverage();
            if (ratingAverage != null && !ratingAverage.isEmpty()) {
                holder1.averageRatingText.setText(ratingAverage);
                holder1.ratingsImage.setImageResource(R.drawable.ic_star_yellow_600_36dp);
                holder1.reviewsLayout.setVisibility(View.VISIBLE);
            } else {
                holder1.reviewsLayout.setVisibility(View.GONE);
            }

            // Prices are parsed from the deal's strings, and any result of zero or below becomes
            // -1, so the comparisons below treat missing and non-positive prices alike.
            float oldPrice = AppUtils.parsePrice(deal.getOldPrice());
            float price = AppUtils.parsePrice(deal.getPrice());

            if (price <= 0) {
                price = -1;
            }
            if (oldPrice <= 0) {
                oldPrice = -1;
            }

            // The displayed text is the deal's raw price string, not the parsed number.
            if (price > 0) {
                holder1.priceText.setText(deal.getPrice());
                holder1.priceText.setVisibility(View.VISIBLE);
            } else {
                holder1.priceText.setVisibility(View.GONE);
            }

            // The old price shows only when it is higher than the current one. For old 20 and
            // price 15 both show. For price 0 (now -1) and old 12.5 the old price shows alone.
            // When both are -1, neither shows.
            if (oldPrice > price) {
                holder1.oldPriceText.setText(deal.getOldPrice());
                // The strike-through flag is ORed into the existing paint flags so any other flags
                // on the view are kept.
                holder1.oldPriceText.setPaintFlags(
                        holder1.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder1.oldPriceText.setVisibility(View.VISIBLE);

                String optionalStr = deal.getSalePercentage();
                if (optionalStr != null && !optionalStr.isEmpty()) {
                    // For a sale percentage of "25" the label becomes the sale string, a space and
                    // "25%". The sale label only ever appears next to an old price.
                    optionalStr = holder1.optionalText.getContext().getString(R.string.sale)+ " "+optionalStr + "%";
                    holder1.optionalText.setText(optionalStr);
                    holder1.optionalText.setVisibility(View.VISIBLE);
                } else {
                    holder1.optionalText.setVisibility(View.GONE);
                }
            } else {
                holder1.oldPriceText.setVisibility(View.GONE);
                holder1.optionalText.setVisibility(View.GONE);
            }

            // When neither price is visible, the price view is reused for the click-for-price
            // prompt, so the price area is never left empty.
            if (holder1.priceText.getVisibility() == View.GONE &&
                    holder1.oldPriceText.getVisibility() == View.GONE) {
                holder1.priceText.setText(R.string.click_for_price);
                holder1.priceText.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on each bind so a recycled row's menu acts on the deal now
            // bound to it, captured as the final deal above.
            holder1.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Context context = holder1.moreButton.getContext();
                    PopupMenu popup = new PopupMenu(context, v);
                    popup.inflate(R.menu.menu_item_more);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            final int id = item.getItemId();

                            if (id == R.id.action_search_product) {
                                // The button's context is cast to Activity. The search action only
                                // does something from the three activity classes tested below; in
                                // any other activity the tap does nothing.
                                Activity activity = (Activity) context;

                                if (activity instanceof ResultsActivity ||
                                        activity instanceof RetailerDealsActivity) {

                                    IntentHelper.openComparePrices(activity, deal);

                                } else if (activity instanceof ComparePricesActivity) {
                                    // From the compare screen, the current activity is finished
                                    // first and then a new compare screen is opened for this deal.
                                    activity.finish();
                                    IntentHelper.openComparePrices(activity, deal);
                                }
                            }
                            // Returning false reports the menu click as not consumed.
                            return false;
                        }
                    });
                    popup.show();
                }
            });
            if (hideActions) {
                holder1.moreButton.setVisibility(View.INVISIBLE);
            } else {
                holder1.moreButton.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof AppInstallAdHolder) {
            populateAppInstallAd((NativeAppInstallAd) this.items.get(i),
                    (NativeAppInstallAdView) holder.itemView);
        } else if (holder instanceof ContentAdHolder) {
            populateContentAd((NativeContentAd) this.items.get(i),
                    (NativeContentAdView) holder.itemView);
        }
    }

    /**
     * Only Deal objects are accepted, and only when no equal item is already listed.
     * notifyDataSetChanged() runs only when something was added.
     */
    public void addItem(Object item) {
        if (item instanceof Deal) {
            Deal deal = (Deal) item;
            if (!items.contains(deal)) {
                items.add(deal);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Type 2 marks an app install ad, type 3 a content ad, and 1 every other item, which
     * onBindViewHolder then treats as a Deal.
     */
    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = getItem(position);
        if (recyclerViewItem instanceof NativeAppInstallAd) {
            return 2;
        } else if (recyclerViewItem instanceof NativeContentAd) {
            return 3;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ad_app_install_for_item,
                        parent, false);
                holder = new AppInstallAdHolder(view);
                break;

            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ad_content_for_item,
                        parent, false);
                holder = new ContentAdHolder(view);
                break;

            // The default branch serves type 1 and any other value, inflating a deal row wired to
            // the shared click listener.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_deal, parent, false);
                holder = new DealViewHolder(view, clickListener);
        }
        return holder;
    }

    /**
     * Returns a new list of only the deals, ordered by retailer name ascending; this method makes
     * no notifyDataSetChanged call.
     */
    public List<Object> sortByDefault() {
        List<Object> items = filterDeals();
        // An exception thrown while sorting, for example by the comparator, is printed, and the
        // filtered list is returned as the sort left it.
        try {
            Collections.sort(items, Deal.retailerNameAscending);
        } catch (Exception ex) {
           ex.printStackTrace();
        }
        return items;
    }

    /**
     * Same filtering as sortByDefault, ordered by retailer name descending; the sorted list is
     * returned rather than installed in the adapter.
     */
    public List<Object> sortByRetailerDescending() {
        List<Object> items = filterDeals();
        try {
            Collections.sort(items, Deal.retailerNameDescending);
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return items;
    }

    /**
     * Returns the deals ordered by Deal.priceAscending, with the same filtering and exception
     * handling as the other sort methods.
     */
    public List<Object> sortByPrice() {
        List<Object> items = filterDeals();
        try {
            Collections.sort(items, Deal.priceAscending);
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return items;
    }

    /**
     * Returns the deals ordered by Deal.salePercentageDescending, with the same filtering and
     * exception handling as the other sort methods.
     */
    public List<Object> sortByDiscount() {
        List<Object> items = filterDeals();
        try {
            Collections.sort(items, Deal.salePercentageDescending);
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return items;
    }
}
