/*
 * Checks the main screen's deals tab and the retailer store in AppUtils against the backend
 * started before each test. The tests read the tab's rows by their text, find adapter items by
 * type, and click through to RetailerDealsActivity. They wait for the stored retailers and check
 * where native ads fall. They also check that an empty tab hints at the filter, both at first and
 * after the activity is recreated.
 */
package com.solladex.softshopper.products;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.solladex.softshopper.R;
import com.solladex.softshopper.ScreenTestBase;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.activities.MainActivity;
import com.solladex.softshopper.activities.RetailerDealsActivity;
import com.solladex.softshopper.adapters.ProductAdapter;
import com.solladex.softshopper.model.Retailer;
import com.solladex.softshopper.model.RetailerPromo;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.IntentHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DealsTabTest extends ScreenTestBase {

    private Application app;

    @Before
    public void setUp() {
        // The later startBackend calls are used only for completionUrl, which the assertions
        // expect to match the URLs the app loaded, so they must reach this same server.
        TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Finds native ads by the type of the adapter's item rather than by their view.
     */
    private static List<Integer> adPositions(RecyclerView list) {
        ProductAdapter adapter = (ProductAdapter) list.getAdapter();
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof NativeAd) {
                positions.add(i);
            }
        }
        return positions;
    }

    /** Job 2: each retailer's promos under its header; a promo opens its deals; retailers stored. */
    @Test
    public void listsPromosUnderHeadersAndOpensRetailerDeals() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = dealsList(activity);

        List<String> shown = new ArrayList<>();
        for (List<String> row : TestSupport.rows(list)) {
            // House ads are dropped, so the expected list holds only headers and promos.
            if (!row.contains("House ad")) {
                // a header shows the retailer's name; a promo row its badge, retailer, title...
                shown.add(row.size() == 1 ? row.get(0) : "  " + row.get(1) + ": " + row.get(2));
            }
        }
        assertEquals(Arrays.asList(
                "Amazon", "  Amazon: Phones and cases", "  Amazon: Headphones on sale",
                "Best Buy", "  Best Buy: Tech deals of the week",
                "eBay", "  eBay: Refurbished phones",
                "Etsy", "  Etsy: Handmade accessories",
                "Gadget Hub", "  Gadget Hub: Tablets and audio",
                "Rakuten", "  Rakuten: Home and audio picks",
                "Target", "  Target: Headphones for kids",
                "Walmart", "  Walmart: Rollback: phones and audio"), shown);

        ProductAdapter adapter = (ProductAdapter) list.getAdapter();
        int promo = 0;
        // Skips the header and any ad before the first promo, which is expected to be Amazon's
        // Phones and cases.
        while (!(adapter.getItem(promo) instanceof RetailerPromo)) {
            promo++;
        }
        clickRow(list, promo);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RetailerDealsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Phones and cases", IntentHelper.getPromoTitle(started));
        assertEquals("https://amazon.shop.example/us/deals/phones", IntentHelper.getPromoLink(started));
        // The promo's image path is expected back as a URL under the backend's completion root.
        assertEquals(TestSupport.startBackend().completionUrl() + "images/promos/amazon-us-phones.jpg",
                IntentHelper.getPromoImageUrl(started));

        // The test waits for the stored retailers instead of reading them at once; nine is the
        // count expected for the default country.
        TestSupport.waitFor(() -> AppUtils.getAllRetailers(app).size() == 9);
        assertEquals(TestSupport.startBackend().completionUrl() + "images/logos/walmart.png", AppUtils.getRetailerLogoUrl(app, "Walmart"));
    }

    /** With nothing to list the tab hints at the filter, again once the screen is made anew. */
    @Test
    public void anEmptyTabHintsAtTheFilterAlsoAfterTheScreenIsMadeAnew() {
        // The preference under key us holds the country, and zz is expected to match nothing,
        // which leaves the tab empty.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("us", "zz").commit();
        ActivityController<MainActivity> controller = track(Robolectric.buildActivity(MainActivity.class).setup());
        String hint = app.getString(R.string.modify_filter);
        TestSupport.waitFor(() -> TestSupport.texts(controller.get().getWindow().getDecorView()).contains(hint));
        // recreate destroys the activity and builds it again, so the second wait shows that the
        // hint comes back on the new instance.
        controller.recreate();
        TestSupport.waitFor(() -> TestSupport.texts(controller.get().getWindow().getDecorView()).contains(hint));
    }

    /** Rule: native ads go at 1, 16, 31... while the list is longer than the place; no two at one place. */
    @Test
    public void nativeAdsEveryFifteenRows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = dealsList(activity);
        TestSupport.waitFor(() -> AppUtils.getAllRetailers(app).size() == 9);

        // The house ads may come before the deals; the tab places the five it holds when its view
        // is made again, as after a visit to the last tab.
        ViewPager pager = activity.findViewById(R.id.container);
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        RecyclerView shown = dealsList(activity);
        // Exactly two ads are awaited before the count is checked.
        TestSupport.waitFor(() -> adPositions(shown).size() == 2);

        // 17 rows of deals: ads at 1 and 16; 31 is past the end of the 19 rows.
        assertEquals(19, shown.getAdapter().getItemCount());
        assertEquals(Arrays.asList(1, 16), adPositions(shown));
    }

    /** Rule: refreshRetailers stores each retailer of the preferred country under its name. */
    @Test
    public void refreshRetailersStoresTheCountrysRetailers() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("us", "in").commit();
        // Called directly rather than through a screen; the wait allows the store to be filled
        // after the call returns.
        AppUtils.refreshRetailers(app);
        TestSupport.waitFor(() -> !AppUtils.getAllRetailers(app).isEmpty());

        List<String> names = new ArrayList<>();
        for (Retailer retailer : AppUtils.getAllRetailers(app)) {
            names.add(retailer.getRetailerName());
        }
        // The expected order is alphabetical ignoring case, with eBay between Bazaar Lane and
        // Flipkart.
        assertEquals(Arrays.asList("Amazon", "Bazaar Lane", "eBay", "Flipkart", "Sabka Store"), names);
        assertEquals(TestSupport.startBackend().completionUrl() + "images/logos/flipkart.png", AppUtils.getRetailerLogoUrl(app, "Flipkart"));
        // The colour is expected as a #RRGGBB string.
        assertEquals("#2874F0", AppUtils.getRetailerColor(app, "Flipkart"));
    }
}
