/*
 * Drives the two ads tabs of the main screen against the backend that TestSupport starts, and also
 * checks one adapter on its own. adsList waits until the fragment of a flavour shows a non-empty
 * list. The first test reads flavour-1 rows as ad URLs or header text and flavour-2 rows as text.
 * It then clicks an ad and a header's show-more and inspects the intents started. The second test
 * binds one view holder twice to check that a card hidden for an ad without text is shown again
 * when the holder is reused.
 */
package com.solladex.softshopper.products;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.api.client.extensions.android.json.AndroidJsonFactory;

import com.solladex.softshopper.R;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.activities.MainActivity;
import com.solladex.softshopper.activities.MoreAdsActivity;
import com.solladex.softshopper.adapters.HeaderAdAdapter;
import com.solladex.softshopper.model.Ad;
import com.solladex.softshopper.util2.IntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTabsTest {

    /** The list of the ads tab of the flavour, once its ads have come in. */
    private static RecyclerView adsList(MainActivity activity, int flavour) {
        // A one-element array because the lambda may only capture effectively final locals; it
        // carries the list found inside the wait out to the caller.
        RecyclerView[] list = new RecyclerView[1];
        TestSupport.waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Both ads tabs use ProductListFragment2, so only the flavour argument tells them
                // apart; getView is null until the fragment's view has been made.
                if (fragment instanceof ProductListFragment2 && fragment.getView() != null
                        && fragment.getArguments().getInt("flavour") == flavour) {
                    list[0] = fragment.getView().findViewById(R.id.recyclerview);
                }
            }
            // The wait asks for items, not just an adapter, so the backend's answer has been bound
            // before any row is read.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    /** Job 3: both ads tabs list their flavour's ads by retailer; an ad opens its URL; "show more" opens MoreAds. */
    @Test
    public void listsAdsByRetailerAndOpensThem() {
        TestSupport.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        // setup takes the activity through create, start and resume, so the pager and its
        // fragments exist.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.container);
        // Page 2 is where the ads lists are read from; false moves there without the scroll
        // animation.
        pager.setCurrentItem(2, false);

        // Flavour 1 ads show their image only: read their links.
        RecyclerView offers = adsList(activity, 1);
        HeaderAdAdapter offerItems = (HeaderAdAdapter) offers.getAdapter();
        List<String> offerRows = new ArrayList<>();
        // The rows' texts are read once, for the headers; the texts and the adapter items share
        // positions.
        List<List<String>> offerTexts = TestSupport.rows(offers);
        for (int i = 0; i < offerItems.getItemCount(); i++) {
            Object item = offerItems.getItem(i);
            // An ad becomes its URL indented by two spaces, matching the expected list; any other
            // item, a header, becomes its texts joined.
            offerRows.add(item instanceof Ad ? "  " + ((Ad) item).getUrl() : String.join("", offerTexts.get(i)));
        }
        // Each retailer is followed by its ads; Amazon has two here.
        assertEquals(Arrays.asList(
                "Amazon", "  https://amazon.shop.example/us/ads/1", "  https://amazon.shop.example/us/ads/2",
                "Best Buy", "  https://bestbuy.shop.example/us/ads/1",
                "eBay", "  https://ebay.shop.example/us/ads/1",
                "Gadget Hub", "  https://gadget-hub.shop.example/us/ads/1",
                "Target", "  https://target.shop.example/us/ads/1",
                "Walmart", "  https://walmart.shop.example/us/ads/1"), offerRows);

        // Flavour 2 ads show their text.
        RecyclerView coupons = adsList(activity, 2);
        assertEquals(Arrays.asList(
                Arrays.asList("Amazon"), Arrays.asList("Free shipping on orders over $25"),
                Arrays.asList("Best Buy"), Arrays.asList("Open-box savings"),
                Arrays.asList("eBay"), Arrays.asList("Bid on vintage audio"),
                Arrays.asList("Etsy"), Arrays.asList("Gifts made by hand"),
                Arrays.asList("Rakuten"), Arrays.asList("Cash back on every order"),
                Arrays.asList("Walmart"), Arrays.asList("Pickup today in store")), TestSupport.rows(coupons));

        // Position 1 is Amazon's first coupon; its view holder may not be laid out yet, hence the
        // wait.
        TestSupport.waitFor(() -> coupons.findViewHolderForAdapterPosition(1) != null);
        coupons.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric records the activities started from the application, and
        // getNextStartedActivity takes the oldest one not yet taken.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://amazon.shop.example/us/ads/3", opened.getDataString());

        // The header's "show more" (shown when the backend has more of the retailer's ads).
        coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.headerExtraView).performClick();
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(MoreAdsActivity.class.getName(), more.getComponent().getClassName());
        // The intent carries the tab's flavour and the retailer's affiliate id in lower case, not
        // its display name.
        assertEquals(2, IntentHelper.getFlavour(more));
        assertEquals("amazon", IntentHelper.getAffiliateRetailerId(more));
    }

    @Test
    public void aCardHiddenForAnAdWithoutTextShowsAgainForTheNextAd() throws Exception {
        AndroidJsonFactory json = new AndroidJsonFactory();
        // The empty text, rather than a missing one, is the case expected to hide the card.
        List<Object> ads = Arrays.asList(json.fromString("{\"flavour\":2,\"text\":\"\"}", Ad.class),
                json.fromString("{\"flavour\":2,\"text\":\"Open-box savings\"}", Ad.class));
        Application app = RuntimeEnvironment.getApplication();
        // The ads go into a mutable copy; the click listener does nothing, since clicks are not
        // checked here.
        HeaderAdAdapter adapter = new HeaderAdAdapter(app, new ArrayList<>(ads), position -> { });
        // Created without a RecyclerView; view type 1 is expected to give the holder that has
        // cardLayout, and the theme wrapper lets the layout resolve AppTheme's attributes.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(
                new FrameLayout(new ContextThemeWrapper(app, R.style.AppTheme)), 1);
        View card = holder.itemView.findViewById(R.id.cardLayout);
        // Binding the empty ad first and then the filled one to the same holder catches a
        // visibility left GONE by the earlier bind.
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.GONE, card.getVisibility());
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(Arrays.asList("Open-box savings"), TestSupport.texts(holder.itemView));
    }
}
