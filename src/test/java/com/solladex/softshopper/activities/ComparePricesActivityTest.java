/*
 * Robolectric tests of the price comparison screen. They cover opening it from a result's menu, by
 * UPC and by a deal's title, cancelling searches still running on a refresh, and placing ads in
 * the list. They also check the retailer searches that AppUtils.createRetailerSearches builds.
 * Screens are launched from a host activity through IntentHelper, and the intent that activity
 * started is taken from its shadow and started. Most tests wait for rows and compare the retailer
 * column, while the ad test hands one finished task a batch of deals directly. search drives the
 * tasks itself, with a callback that gathers each deal's retailer and UPC.
 */
package com.solladex.softshopper.activities;

import static com.solladex.softshopper.TestSupport.adPositions;
import static com.solladex.softshopper.TestSupport.column;
import static com.solladex.softshopper.TestSupport.deliver;
import static com.solladex.softshopper.TestSupport.finishedTasks;
import static com.solladex.softshopper.TestSupport.retailers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.R;
import com.solladex.softshopper.ScreenTestBase;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.model.Deal;
import com.solladex.softshopper.response.ResponseBase;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.IntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 7, sorting in Compare (job 6), where Compare's ads go, and UPC against keyword search. */
@RunWith(RobolectricTestRunner.class)
public class ComparePricesActivityTest extends ScreenTestBase {

    @Test
    public void comparesADealFromItsMoreMenuAndOffersATitleSearch() {
        // The results screen for "tablet" shows three rows; the Best Buy row is found through the
        // retailer column rather than at a fixed position.
        ResultsActivity results = results("tablet").setup().get();
        RecyclerView resultList = results.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> TestSupport.rows(resultList).size() == 3);

        int bestBuy = column(TestSupport.rows(resultList), 0).indexOf("Best Buy");
        rowView(resultList, bestBuy).findViewById(R.id.moreImageView).performClick();
        // The row's more menu offers the compare action; choosing it starts the compare screen for
        // that deal.
        choosePopupItem(results, results.getString(R.string.compare_prices));
        ComparePricesActivity compare = start(ComparePricesActivity.class, shadowOf(results).getNextStartedActivity());
        RecyclerView list = compare.findViewById(R.id.recyclerview);
        View layout = compare.findViewById(R.id.activity_layout);
        // Best Buy's UPC is sold by Best Buy and Gadget Hub only: the deal itself comes first.
        TestSupport.waitFor(() -> TestSupport.texts(layout).contains(compare.getString(R.string.could_not_find_other_retailers)));
        // The title is the deal's full title, while the search offered below uses only its first
        // four words.
        assertEquals("Nova Tab 10 Tablet 64GB", compare.getTitle().toString());
        // An "Ad" row takes position 0, ahead of the deal itself.
        assertEquals(Arrays.asList("Ad", "Best Buy", "Gadget Hub"), column(TestSupport.rows(list), 0));
        // The message that no other retailers were found carries a Search action.
        assertTrue(TestSupport.texts(layout).contains(compare.getString(R.string.search)));

        // The offered search by "Nova Tab 10 Tablet" finds the same two: nothing is listed twice.
        layout.findViewById(R.id.snackbar_action).performClick();
        View progress = compare.findViewById(R.id.progressBar);
        // The progress bar shows as soon as the title search starts, and the list is read only
        // once it has gone.
        assertEquals(View.VISIBLE, progress.getVisibility());
        TestSupport.waitFor(() -> progress.getVisibility() == View.GONE);
        // The same three rows after the second search: deals already listed are not added again.
        assertEquals(Arrays.asList("Ad", "Best Buy", "Gadget Hub"), column(TestSupport.rows(list), 0));
    }

    @Test
    public void searchesByUpcOrByTheTitlesFirstFourWords() throws Exception {
        Activity host = host();
        // A UPC search shows the UPC as the screen title and finds four retailers.
        IntentHelper.openComparePricesByUpc(host, "840000100018");
        ComparePricesActivity byUpc = start(ComparePricesActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView upcList = byUpc.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> retailers(TestSupport.rows(upcList)).size() == 4);
        assertEquals("840000100018", byUpc.getTitle().toString());
        assertEquals(Arrays.asList("Amazon", "Target", "Walmart", "eBay"), retailers(TestSupport.rows(upcList)));

        // A deal without a UPC is searched by "Nova X2 5G Phone"; the whole title matches nothing.
        IntentHelper.openComparePrices(host, deal("Corner Outlet", "Nova X2 5G Phone 128GB Black Unlocked", "$469.00"));
        ComparePricesActivity byTitle = start(ComparePricesActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView titleList = byTitle.findViewById(R.id.recyclerview);
        View progress = byTitle.findViewById(R.id.progressBar);
        // Both conditions are waited for, because five retailers can show before the last search
        // ends, and the message check below needs every search finished.
        TestSupport.waitFor(() -> retailers(TestSupport.rows(titleList)).size() == 5 && progress.getVisibility() == View.GONE);
        // Corner Outlet is listed because the deal the screen was opened with is listed among the
        // found ones.
        assertEquals(Arrays.asList("Amazon", "Corner Outlet", "Target", "Walmart", "eBay"),
                retailers(TestSupport.rows(titleList)));
        // With other retailers found, the no-other-retailers message must not appear.
        assertFalse(TestSupport.texts(byTitle.findViewById(R.id.activity_layout))
                .contains(byTitle.getString(R.string.could_not_find_other_retailers)));
    }

    @Test
    public void aRefreshCancelsTheSearchesStillRunning() {
        Activity host = host();
        IntentHelper.openComparePricesByUpc(host, "840000100018");
        ComparePricesActivity activity = start(ComparePricesActivity.class, shadowOf(host).getNextStartedActivity());
        // searchTasks is the screen's private list of its tasks; the list read now is the batch
        // the refresh must cancel.
        List<ApiTask> first = ReflectionHelpers.getField(activity, "searchTasks");
        assertFalse(first.isEmpty());

        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeContainer);
        // mListener is the refresh layout's private listener; calling onRefresh on it does what a
        // swipe would do.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // Every task of the first batch is cancelled by the refresh.
        assertTrue(first.stream().allMatch(ApiTask::isCancelled));
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The new searches still end with the same four retailers.
        TestSupport.waitFor(() -> retailers(TestSupport.rows(list)).size() == 4);
        assertEquals(Arrays.asList("Amazon", "Target", "Walmart", "eBay"), retailers(TestSupport.rows(list)));
    }

    @Test
    public void placesAnAdAtEveryTwelfthPositionAndAgainAfterASort() throws Exception {
        Activity host = host();
        IntentHelper.openComparePrices(host, deal("Corner Outlet", "Zzz", "$1.00"));
        ComparePricesActivity activity = start(ComparePricesActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The deal itself, then 25 deals reaching the screen's search callback as one answer.
        deliver(finishedTasks(activity, "searchTasks").get(0), 25);
        // 26 deals with ads at 0, 12 and 24 give 29 items: an ad takes every twelfth position
        // counted from 0.
        assertEquals(Arrays.asList(0, 12, 24), adPositions(TestSupport.rows(list)));
        assertEquals(29, list.getAdapter().getItemCount());

        // After a Z-A sort by retailer the ads are again at 0, 12 and 24; "Shop 25" and "Shop 24"
        // follow the first ad, and "Corner Outlet" ends the list at 28.
        sort(activity, R.string.sort_by_retailer_z_a);
        List<List<String>> rows = TestSupport.rows(list);
        assertEquals(Arrays.asList(0, 12, 24), adPositions(rows));
        assertEquals(Arrays.asList("Shop 25", "Shop 24"), column(rows, 0).subList(1, 3));
        assertEquals("Corner Outlet", column(rows, 0).get(28));
    }

    @Test
    public void theUpcFlagLimitsTheSameTasksToTheUpcsOffers() {
        Activity activity = host();
        // With the UPC flag, four retailers return offers for the code. Without the flag, the same
        // string searched as a keyword finds nothing, and "tablet" finds Best Buy and Gadget Hub.
        assertEquals(Arrays.asList("Amazon|840000100018", "Target|840000100018", "Walmart|840000100018",
                "eBay|840000100018"), search(activity, true, "840000100018"));
        assertEquals(new ArrayList<String>(), search(activity, false, "840000100018"));
        assertEquals(Arrays.asList("Best Buy|840000100087", "Gadget Hub|840000100087"), search(activity, false, "tablet"));
    }

    /** Runs every US retailer's task with and without the UPC flag; "retailer|upc" of each deal, sorted. */
    private static List<String> search(Activity activity, boolean upc, String query) {
        // The searches for the "us" region, with the UPC flag passed to each of them.
        List<ApiTask> tasks = AppUtils.createRetailerSearches(activity, upc, "us");
        List<String> found = new ArrayList<>();
        // A one-element array, so the anonymous callback can raise the count that the waitFor
        // lambda reads.
        int[] finished = {0};
        for (ApiTask task : tasks) {
            // The query goes in as a one-item list inside a one-element array, the form this
            // execute call takes.
            task.execute(new ArrayList[] {new ArrayList<>(Arrays.asList(query))});
            // The callback is attached after execute, and notifyOnFinish is called next for the
            // task to report to it.
            task.setCallback(new ApiTask.Callback() {
                @Override
                public void onSuccess(ResponseBase result) {
                    for (Deal deal : ((ResponseItem) result).getItems()) {
                        found.add(deal.getRetailerName() + "|" + deal.getUpc());
                    }
                }

                @Override
                public void onComplete() {
                    // Only onComplete raises the count, and waitFor compares that count with the
                    // number of tasks.
                    finished[0]++;
                }

                @Override
                public void onError() {
                }
            });
            task.notifyOnFinish();
        }
        TestSupport.waitFor(() -> finished[0] == tasks.size());
        // Sorting by natural order makes the result independent of the order in which the tasks
        // finished.
        found.sort(null);
        return found;
    }

    private static Deal deal(String retailer, String title, String price) throws Exception {
        // A Deal parsed from JSON with only a retailer, title and price, so it has no UPC; the
        // values are put in without escaping, so they must contain no quotes.
        return new AndroidJsonFactory().fromString(String.format(
                "{\"retailerName\":\"%s\",\"title\":\"%s\",\"price\":\"%s\"}", retailer, title, price), Deal.class);
    }
}
