/*
 * Robolectric tests of the per-retailer filter. The filter screen lists one switch per stored
 * retailer plus Other, and AppUtils.isRetailerEnabled and createRetailerSearches obey those
 * switches. Retailers are stored as JSON in a private preferences file keyed by name, and each
 * switch is a boolean in the default shared preferences. storeRetailer and switchOff therefore set
 * up that state directly, without the screen. The first test instead fills the store through
 * refreshRetailers, turns Walmart off by tapping its row, and checks that the compare screen
 * leaves Walmart out.
 */
package com.solladex.softshopper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.solladex.softshopper.R;
import com.solladex.softshopper.ScreenTestBase;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.task.search.BrandSearchTask;
import com.solladex.softshopper.task.search.CompareSearchTask;
import com.solladex.softshopper.task.search.FlipkartSearchTask;
import com.solladex.softshopper.task.search.RecentSearchTask;
import com.solladex.softshopper.task.search.TrendSearchTask;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.IntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 10: the per-retailer filter, and the rules the lists and searches read it through. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest extends ScreenTestBase {

    /**
     * The retailers the first test expects the filter screen to list, in the order it asserts.
     */
    private static final List<String> US_RETAILERS = Arrays.asList("Amazon", "Best Buy", "Corner Outlet",
            "eBay", "Etsy", "Gadget Hub", "Rakuten", "Target", "Walmart");

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSwitchPerStoredRetailerPlusOtherAndComparingHonoursThem() {
        TestSupport.startBackend();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.refreshRetailers(main);
        // refreshRetailers fills the store asynchronously, so the test waits until all nine are
        // stored before opening the filter.
        TestSupport.waitFor(() -> AppUtils.getAllRetailers(main).size() == US_RETAILERS.size());

        FilterActivity filter = open(() -> IntentHelper.openFilter(main), FilterActivity.class);
        // filter_fragment is the tag under which the screen's preference fragment is found.
        PreferenceFragment fragment = (PreferenceFragment) filter.getFragmentManager().findFragmentByTag("filter_fragment");
        PreferenceScreen screen = fragment.getPreferenceScreen();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            titles.add(screen.getPreference(i).getTitle().toString());
        }
        List<String> expected = new ArrayList<>(US_RETAILERS);
        // The Other switch comes last, after the stored retailers.
        expected.add("Other");
        assertEquals(expected, titles);

        // The user turns Walmart off by tapping its row.
        ListView rows = fragment.getView().findViewById(android.R.id.list);
        // The ListView has no adapter until the fragment has bound its preferences.
        TestSupport.waitFor(() -> rows.getAdapter() != null);
        int walmart = US_RETAILERS.indexOf("Walmart");
        // Rows sit at the same index as the titles asserted above, so Walmart's index in the list,
        // 7, is its row.
        rows.performItemClick(null, walmart, rows.getAdapter().getItemId(walmart));
        assertFalse(AppUtils.isRetailerEnabled(app, "Walmart"));

        ComparePricesActivity compare = open(() -> IntentHelper.openComparePricesByUpc(main, "840000100018"),
                ComparePricesActivity.class);
        RecyclerView list = compare.findViewById(R.id.recyclerview);
        // The searches run one after another, Walmart's before Target's.
        TestSupport.waitFor(() -> list.getAdapter() != null && TestSupport.rows(list).toString().contains("Target"));
        String shown = TestSupport.rows(list).toString();
        // The rows are turned into one string, so a retailer name anywhere in them is found.
        assertTrue(shown, shown.contains("Amazon") && shown.contains("eBay"));
        assertFalse(shown, shown.contains("Walmart"));
    }

    @Test
    public void otherSwitchGatesRetailersThatAreNotStored() {
        // With Amazon stored and Other still on, both a stored retailer and one that is not stored
        // are enabled.
        storeRetailer("Amazon");
        assertTrue(AppUtils.isRetailerEnabled(app, "Amazon"));
        assertTrue(AppUtils.isRetailerEnabled(app, "Corner Shop"));

        // _Other_ is the key of the Other switch; turning it off disables only the retailer with
        // no stored entry, Corner Shop here.
        switchOff("_Other_");
        assertTrue(AppUtils.isRetailerEnabled(app, "Amazon"));
        assertFalse(AppUtils.isRetailerEnabled(app, "Corner Shop"));

        // A stored retailer is gated by its own switch instead.
        switchOff("Amazon");
        assertFalse(AppUtils.isRetailerEnabled(app, "Amazon"));
    }

    @Test
    public void retailerSearchesLeaveOutSwitchedOffRetailers() {
        // BrandSearchTask is among the default searches; switching Walmart off removes exactly
        // that class, and the rest keep their order.
        List<Class<?>> all = classes(AppUtils.createRetailerSearches(app, false, "us"));
        assertTrue(all.contains(BrandSearchTask.class));

        switchOff("Walmart");
        List<Class<?>> withoutWalmart = new ArrayList<>(all);
        withoutWalmart.remove(BrandSearchTask.class);
        assertEquals(withoutWalmart, classes(AppUtils.createRetailerSearches(app, false, "us")));

        // With "Other" off and no retailer stored, only the searches that are never switched stay.
        switchOff("_Other_");
        assertEquals(Arrays.asList(CompareSearchTask.class, RecentSearchTask.class, FlipkartSearchTask.class,
                TrendSearchTask.class), classes(AppUtils.createRetailerSearches(app, false, "us")));
    }

    /** A retailer as AppUtils.refreshRetailers stores it: its JSON under its name. */
    private void storeRetailer(String name) {
        // commit writes synchronously, so the value is in place before the next assertion reads
        // it.
        app.getSharedPreferences("com.solladex.softshopper.retailers", Context.MODE_PRIVATE).edit()
                .putString(name, "{\"retailerName\":\"" + name + "\"}").commit();
    }

    /** A switch of the filter screen turned off. */
    private void switchOff(String key) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, false).commit();
    }

    private static List<Class<?>> classes(List<ApiTask> tasks) {
        // The classes keep the order of the tasks, so the assertions compare the order as well as
        // the members.
        List<Class<?>> classes = new ArrayList<>();
        for (ApiTask task : tasks) {
            classes.add(task.getClass());
        }
        return classes;
    }
}
