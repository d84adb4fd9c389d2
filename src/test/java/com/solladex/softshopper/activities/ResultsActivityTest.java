package com.solladex.softshopper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.R;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.database.HistoryDbHelper;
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

/** Jobs 5 and 6 in ResultsActivity, and where its native ads go. */
@RunWith(RobolectricTestRunner.class)
public class ResultsActivityTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        HistoryDbHelper.closeInstance();
    }

    @Test
    public void searchesEveryEnabledRetailerSavesTheQueryAndRefreshes() throws Exception {
        ResultsActivity activity = openResults("phone");
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 9);

        List<List<String>> rows = TestSupport.rows(list);
        assertTrue(rows.get(0).contains("House ad"));
        assertEquals(Arrays.asList("Amazon", "Amazon", "Best Buy", "Corner Outlet", "Etsy", "Target", "Walmart", "eBay"),
                sortedRetailers(rows));
        assertEquals("phone", activity.getTitle().toString());
        assertEquals("phone", AppUtils.getRecentQueries(activity).get(0));
        try (Cursor history = HistoryDbHelper.getInstance(activity).getHistoryByTab(1)) {
            assertTrue(history.moveToFirst());
            assertEquals("phone", history.getString(history.getColumnIndex(HistoryDbHelper.TITLE)));
        }

        // The filter switches Amazon off; pulling to refresh searches the other retailers again.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("Amazon", false).commit();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeContainer);
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 7 && !refresh.isRefreshing());
        assertEquals(Arrays.asList("Best Buy", "Corner Outlet", "Etsy", "Target", "Walmart", "eBay"),
                sortedRetailers(TestSupport.rows(list)));
    }

    @Test
    public void saysNoProductsFoundWhenNothingMatches() {
        ResultsActivity activity = openResults("zzzz");
        View layout = activity.findViewById(R.id.activity_layout);
        TestSupport.waitFor(() -> TestSupport.texts(layout).contains(activity.getString(R.string.no_products_found)));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void sortsByPriceRetailerAndSale() {
        ResultsActivity activity = openResults("headphones");
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 8);

        sort(activity, R.string.sort_by_price);
        assertEquals(Arrays.asList("Ad", "$15.00", "$24.99", "$29.99", "$39.88", "$139.99", "$149.99", "$159.00"),
                column(TestSupport.rows(list), 2));
        sort(activity, R.string.sort_by_retailer_a_z);
        assertEquals(Arrays.asList("Ad", "Amazon", "Best Buy", "Etsy", "Gadget Hub", "Rakuten", "Target", "Walmart"),
                column(TestSupport.rows(list), 0));
        sort(activity, R.string.sort_by_retailer_z_a);
        assertEquals(Arrays.asList("Ad", "Walmart", "Target", "Rakuten", "Gadget Hub", "Etsy", "Best Buy", "Amazon"),
                column(TestSupport.rows(list), 0));
        sort(activity, R.string.sort_biggest_sales_first);
        assertEquals(Arrays.asList("Ad", "Best Buy", "Amazon", "Rakuten", "Target"),
                column(TestSupport.rows(list), 0).subList(0, 5));
    }

    @Test
    public void placesAnAdAtEveryTwelfthPositionAlsoAfterASort() throws Exception {
        ResultsActivity activity = openResults("zzzz");
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> !tasks(activity).isEmpty()
                && tasks(activity).stream().allMatch(task -> task.getStatus() == AsyncTask.Status.FINISHED));

        // 25 deals reach the screen's search callback as one retailer's answer.
        deliver(tasks(activity).get(0), 25);
        assertEquals(Arrays.asList(0, 12, 24), adPositions(TestSupport.rows(list)));
        assertEquals(28, list.getAdapter().getItemCount());

        sort(activity, R.string.sort_by_retailer_z_a);
        assertEquals(Arrays.asList(0, 12, 24), adPositions(TestSupport.rows(list)));
        assertEquals("Shop 25", TestSupport.rows(list).get(1).get(0));
    }

    private ResultsActivity openResults(String query) {
        TestSupport.startBackend();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentHelper.openResults(host, query, true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<ResultsActivity> controller = Robolectric.buildActivity(ResultsActivity.class, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Opens the toolbar's sort popup and chooses the item with that title. */
    private static void sort(Activity activity, int titleId) {
        shadowOf(activity).clickMenuItem(R.id.action_sort);
        TestSupport.waitFor(() -> true);
        ListView items = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (activity.getString(titleId).equals(items.getAdapter().getItem(i).toString())) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                TestSupport.waitFor(() -> true);
                return;
            }
        }
        fail("no sort item " + activity.getString(titleId));
    }

    /** The screen's current search tasks. */
    @SuppressWarnings("unchecked")
    private static List<ApiTask> tasks(ResultsActivity activity) {
        try {
            Field field = ResultsActivity.class.getDeclaredField("loadTasks");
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
    private static List<String> sortedRetailers(List<List<String>> rows) {
        List<String> retailers = new ArrayList<>();
        for (List<String> row : rows) {
            if (!row.contains("House ad")) {
                retailers.add(row.get(0));
            }
        }
        retailers.sort(null);
        return retailers;
    }

    /** One text of each deal row, "Ad" for an ad row. */
    private static List<String> column(List<List<String>> rows, int index) {
        List<String> column = new ArrayList<>();
        for (List<String> row : rows) {
            column.add(row.contains("House ad") ? "Ad" : row.get(index));
        }
        return column;
    }
}
