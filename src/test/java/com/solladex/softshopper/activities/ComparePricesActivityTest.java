package com.solladex.softshopper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.R;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.model.Deal;
import com.solladex.softshopper.response.ResponseBase;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.IntentHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 7, sorting in Compare (job 6), where Compare's ads go, and UPC against keyword search. */
@RunWith(RobolectricTestRunner.class)
public class ComparePricesActivityTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void comparesADealFromItsMoreMenuAndOffersATitleSearch() {
        TestSupport.startBackend();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentHelper.openResults(host, "tablet", true);
        ResultsActivity results = start(ResultsActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView resultList = results.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> TestSupport.rows(resultList).size() == 3);

        int bestBuy = column(TestSupport.rows(resultList), 0).indexOf("Best Buy");
        rowView(resultList, bestBuy).findViewById(R.id.moreImageView).performClick();
        choosePopupItem(results, results.getString(R.string.compare_prices));
        ComparePricesActivity compare = start(ComparePricesActivity.class, shadowOf(results).getNextStartedActivity());
        RecyclerView list = compare.findViewById(R.id.recyclerview);
        View layout = compare.findViewById(R.id.activity_layout);
        // Best Buy's UPC is sold by Best Buy and Gadget Hub only: the deal itself comes first.
        TestSupport.waitFor(() -> TestSupport.texts(layout).contains(compare.getString(R.string.could_not_find_other_retailers)));
        assertEquals("Nova Tab 10 Tablet 64GB", compare.getTitle().toString());
        assertEquals(Arrays.asList("Ad", "Best Buy", "Gadget Hub"), column(TestSupport.rows(list), 0));
        assertTrue(TestSupport.texts(layout).contains(compare.getString(R.string.search)));

        // The offered search by "Nova Tab 10 Tablet" finds the same two: nothing is listed twice.
        layout.findViewById(R.id.snackbar_action).performClick();
        View progress = compare.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        TestSupport.waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("Ad", "Best Buy", "Gadget Hub"), column(TestSupport.rows(list), 0));
    }

    @Test
    public void searchesByUpcOrByTheTitlesFirstFourWords() throws Exception {
        TestSupport.startBackend();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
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
        TestSupport.waitFor(() -> retailers(TestSupport.rows(titleList)).size() == 5 && progress.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("Amazon", "Corner Outlet", "Target", "Walmart", "eBay"),
                retailers(TestSupport.rows(titleList)));
        assertFalse(TestSupport.texts(byTitle.findViewById(R.id.activity_layout))
                .contains(byTitle.getString(R.string.could_not_find_other_retailers)));
    }

    @Test
    public void placesAnAdAtEveryTwelfthPositionAndAgainAfterASort() throws Exception {
        TestSupport.startBackend();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentHelper.openComparePrices(host, deal("Corner Outlet", "Zzz", "$1.00"));
        ComparePricesActivity activity = start(ComparePricesActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> !tasks(activity).isEmpty()
                && tasks(activity).stream().allMatch(task -> task.getStatus() == AsyncTask.Status.FINISHED));

        // The deal itself, then 25 deals reaching the screen's search callback as one answer.
        deliver(tasks(activity).get(0), 25);
        assertEquals(Arrays.asList(0, 12, 24), adPositions(TestSupport.rows(list)));
        assertEquals(29, list.getAdapter().getItemCount());

        choosePopupItemOf(activity, R.id.action_sort, R.string.sort_by_retailer_z_a);
        List<List<String>> rows = TestSupport.rows(list);
        assertEquals(Arrays.asList(0, 12, 24), adPositions(rows));
        assertEquals(Arrays.asList("Shop 25", "Shop 24"), column(rows, 0).subList(1, 3));
        assertEquals("Corner Outlet", column(rows, 0).get(28));
    }

    @Test
    public void theUpcFlagLimitsTheSameTasksToTheUpcsOffers() {
        TestSupport.startBackend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(Arrays.asList("Amazon|840000100018", "Target|840000100018", "Walmart|840000100018",
                "eBay|840000100018"), search(activity, true, "840000100018"));
        assertEquals(new ArrayList<String>(), search(activity, false, "840000100018"));
        assertEquals(Arrays.asList("Best Buy|840000100087", "Gadget Hub|840000100087"), search(activity, false, "tablet"));
    }

    /** Runs every US retailer's task with and without the UPC flag; "retailer|upc" of each deal, sorted. */
    private static List<String> search(Activity activity, boolean upc, String query) {
        List<ApiTask> tasks = AppUtils.createRetailerSearches(activity, upc, "us");
        List<String> found = new ArrayList<>();
        int[] finished = {0};
        for (ApiTask task : tasks) {
            task.execute(new ArrayList[] {new ArrayList<>(Arrays.asList(query))});
            task.setCallback(new ApiTask.Callback() {
                @Override
                public void onSuccess(ResponseBase result) {
                    for (Deal deal : ((ResponseItem) result).getItems()) {
                        found.add(deal.getRetailerName() + "|" + deal.getUpc());
                    }
                }

                @Override
                public void onComplete() {
                    finished[0]++;
                }

                @Override
                public void onError() {
                }
            });
            task.notifyOnFinish();
        }
        TestSupport.waitFor(() -> finished[0] == tasks.size());
        found.sort(null);
        return found;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static Deal deal(String retailer, String title, String price) throws Exception {
        return new AndroidJsonFactory().fromString(String.format(
                "{\"retailerName\":\"%s\",\"title\":\"%s\",\"price\":\"%s\"}", retailer, title, price), Deal.class);
    }

    /** The holder view of a row, laid out as the list shows it. */
    private static View rowView(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void choosePopupItemOf(Activity activity, int menuItemId, int titleId) {
        shadowOf(activity).clickMenuItem(menuItemId);
        choosePopupItem(activity, activity.getString(titleId));
    }

    /** Chooses the item with that title in the popup menu just shown. */
    private static void choosePopupItem(Activity activity, String title) {
        TestSupport.waitFor(() -> true);
        ListView items = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(items.getAdapter().getItem(i).toString())) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                TestSupport.waitFor(() -> true);
                return;
            }
        }
        fail("no popup item " + title);
    }

    /** The screen's current search tasks. */
    @SuppressWarnings("unchecked")
    private static List<ApiTask> tasks(ComparePricesActivity activity) {
        try {
            Field field = ComparePricesActivity.class.getDeclaredField("searchTasks");
            field.setAccessible(true);
            return (List<ApiTask>) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the task's callback an answer of count deals, as the task itself would. */
    private static void deliver(ApiTask task, int count) throws Exception {
        StringBuilder json = new StringBuilder("{\"items\":[");
        for (int i = 1; i <= count; i++) {
            json.append(i == 1 ? "" : ",").append(String.format(
                    "{\"retailerName\":\"Shop %02d\",\"title\":\"Item %d\",\"price\":\"$%d.00\",\"upc\":\"9%d\"}", i, i, i, i));
        }
        ResponseItem response = new AndroidJsonFactory().fromString(json.append("]}").toString(), ResponseItem.class);
        Field callback = ApiTask.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((ApiTask.Callback) callback.get(task)).onSuccess(response);
        TestSupport.waitFor(() -> true);
    }

    private static List<Integer> adPositions(List<List<String>> rows) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains("House ad")) {
                positions.add(i);
            }
        }
        return positions;
    }

    /** The retailer names of the deal rows, sorted. */
    private static List<String> retailers(List<List<String>> rows) {
        List<String> retailers = new ArrayList<>();
        for (List<String> row : rows) {
            if (!row.contains("House ad")) {
                retailers.add(row.get(0));
            }
        }
        retailers.sort(null);
        return retailers;
    }

    /** One text of each row, "Ad" for an ad row. */
    private static List<String> column(List<List<String>> rows, int index) {
        List<String> column = new ArrayList<>();
        for (List<String> row : rows) {
            column.add(row.contains("House ad") ? "Ad" : row.get(index));
        }
        return column;
    }
}
