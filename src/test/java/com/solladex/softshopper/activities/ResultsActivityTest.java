/*
 * Robolectric tests of ResultsActivity, each opened for a query through results from
 * ScreenTestBase. The tests cover searching every retailer enabled in preferences, saving the
 * query to the recent queries and to history, and pull-to-refresh honouring a retailer switched
 * off. They also cover the empty-result message and the four sort orders. A DealAdapter row bound
 * to a deal without a sale must show no sale label left over from the deal bound before it. Ads
 * must stay at positions 0, 12 and 24 when 25 deals arrive, including after a sort. The
 * TestSupport helpers read the list's visible texts row by row.
 */
package com.solladex.softshopper.activities;

import static com.solladex.softshopper.TestSupport.adPositions;
import static com.solladex.softshopper.TestSupport.column;
import static com.solladex.softshopper.TestSupport.deliver;
import static com.solladex.softshopper.TestSupport.finishedTasks;
import static com.solladex.softshopper.TestSupport.retailers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.R;
import com.solladex.softshopper.ScreenTestBase;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.adapters.DealAdapter;
import com.solladex.softshopper.database.HistoryDbHelper;
import com.solladex.softshopper.model.Deal;
import com.solladex.softshopper.util2.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 5 and 6 in ResultsActivity, and where its native ads go. */
@RunWith(RobolectricTestRunner.class)
public class ResultsActivityTest extends ScreenTestBase {

    @Test
    public void searchesEveryEnabledRetailerSavesTheQueryAndRefreshes() throws Exception {
        // Nine rows for "phone" are one ad row plus eight deal rows.
        ResultsActivity activity = results("phone").setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 9);

        List<List<String>> rows = TestSupport.rows(list);
        // The first row is the ad, which sits ahead of the deals.
        assertTrue(rows.get(0).contains("House ad"));
        assertEquals(Arrays.asList("Amazon", "Amazon", "Best Buy", "Corner Outlet", "Etsy", "Target", "Walmart", "eBay"),
                retailers(rows));
        assertEquals("phone", activity.getTitle().toString());
        assertEquals("phone", AppUtils.getRecentQueries(activity).get(0));
        // The query is also recorded as history for tab 1; try-with-resources closes the cursor.
        try (Cursor history = HistoryDbHelper.getInstance(activity).getHistoryByTab(1)) {
            assertTrue(history.moveToFirst());
            assertEquals("phone", history.getString(history.getColumnIndex(HistoryDbHelper.TITLE)));
        }

        // The filter switches Amazon off; pulling to refresh searches the other retailers again.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("Amazon", false).commit();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeContainer);
        refresh.setRefreshing(true);
        // The refresh listener is read by reflection from the field "mListener" and called
        // directly, since no swipe gesture is simulated. setRefreshing(true) comes first, so the
        // wait below can see refreshing turn off when the search ends.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // Seven rows are the ad plus six deals: both Amazon rows are gone once the preference is
        // false.
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 7 && !refresh.isRefreshing());
        assertEquals(Arrays.asList("Best Buy", "Corner Outlet", "Etsy", "Target", "Walmart", "eBay"),
                retailers(TestSupport.rows(list)));
    }

    @Test
    public void saysNoProductsFoundWhenNothingMatches() {
        ResultsActivity activity = results("zzzz").setup().get();
        View layout = activity.findViewById(R.id.activity_layout);
        TestSupport.waitFor(() -> TestSupport.texts(layout).contains(activity.getString(R.string.no_products_found)));
        // An item count of 0 shows that not even an ad row is added when nothing matches.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void sortsByPriceRetailerAndSale() {
        ResultsActivity activity = results("headphones").setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Eight rows are one ad plus seven deals.
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 8);

        sort(activity, R.string.sort_by_price);
        // Column 2 holds prices. The ad row stays first in every order and reads "Ad" in each
        // column checked.
        assertEquals(Arrays.asList("Ad", "$15.00", "$24.99", "$29.99", "$39.88", "$139.99", "$149.99", "$159.00"),
                column(TestSupport.rows(list), 2));
        sort(activity, R.string.sort_by_retailer_a_z);
        assertEquals(Arrays.asList("Ad", "Amazon", "Best Buy", "Etsy", "Gadget Hub", "Rakuten", "Target", "Walmart"),
                column(TestSupport.rows(list), 0));
        sort(activity, R.string.sort_by_retailer_z_a);
        assertEquals(Arrays.asList("Ad", "Walmart", "Target", "Rakuten", "Gadget Hub", "Etsy", "Best Buy", "Amazon"),
                column(TestSupport.rows(list), 0));
        // Only the ad and the first four deals are compared for the sale order.
        sort(activity, R.string.sort_biggest_sales_first);
        assertEquals(Arrays.asList("Ad", "Best Buy", "Amazon", "Rakuten", "Target"),
                column(TestSupport.rows(list), 0).subList(0, 5));
    }

    @Test
    public void aReboundRowShowsNoSaleLeftFromTheDealBefore() throws Exception {
        AndroidJsonFactory json = new AndroidJsonFactory();
        // The first deal has salePercentage 50 and the second has none, so the second bind must
        // clear the sale label.
        List<Object> deals = Arrays.asList(
                json.fromString("{\"title\":\"Tab\",\"price\":\"$10.00\",\"oldPrice\":\"$20.00\",\"salePercentage\":\"50\"}", Deal.class),
                json.fromString("{\"title\":\"Phone\",\"price\":\"$30.00\",\"oldPrice\":\"$40.00\"}", Deal.class));
        // The second argument is a click listener that does nothing.
        DealAdapter adapter = new DealAdapter(new ArrayList<>(deals), position -> { }, false);
        // A single holder of view type 1 is created and bound twice, as RecyclerView does when it
        // recycles a row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), 1);
        adapter.bindViewHolder(holder, 0);
        assertTrue(TestSupport.texts(holder.itemView).contains("Sale 50%"));
        adapter.bindViewHolder(holder, 1);
        // Exactly these three texts prove that no "Sale 50%" stayed behind from the first bind.
        assertEquals(Arrays.asList("Phone", "$30.00", "$40.00"), TestSupport.texts(holder.itemView));
    }

    @Test
    public void placesAnAdAtEveryTwelfthPositionAlsoAfterASort() throws Exception {
        // "zzzz" matches nothing, so the only deals in the list are the 25 injected below.
        ResultsActivity activity = results("zzzz").setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // 25 deals reach the screen's search callback as one retailer's answer.
        deliver(finishedTasks(activity, "loadTasks").get(0), 25);
        // An ad goes before each run of eleven deals: 0 ad, 1–11 deals, 12 ad, 13–23 deals, 24 ad,
        // 25–27 the last three deals. That is 25 + 3 = 28 items.
        assertEquals(Arrays.asList(0, 12, 24), adPositions(TestSupport.rows(list)));
        assertEquals(28, list.getAdapter().getItemCount());

        sort(activity, R.string.sort_by_retailer_z_a);
        // The sort reorders only the deals; the ads stay at 0, 12 and 24, and "Shop 25" now comes
        // first.
        assertEquals(Arrays.asList(0, 12, 24), adPositions(TestSupport.rows(list)));
        assertEquals("Shop 25", TestSupport.rows(list).get(1).get(0));
    }
}
