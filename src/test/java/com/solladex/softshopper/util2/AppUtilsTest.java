/*
 * Tests static helpers of AppUtils over the Robolectric application. They cover the stored list of
 * recent queries, price and count parsing that give -1 for text they cannot read, a one-based
 * search for the nth match of a substring, and which search tasks each country gets, compared by
 * class and in order.
 */
package com.solladex.softshopper.util2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.task.search.BrandSearchTask;
import com.solladex.softshopper.task.search.CompareSearchTask;
import com.solladex.softshopper.task.search.FilterSearchTask;
import com.solladex.softshopper.task.search.FlipkartSearchTask;
import com.solladex.softshopper.task.search.LimitedSearchTask;
import com.solladex.softshopper.task.search.LogSearchTask;
import com.solladex.softshopper.task.search.OptimiseSearchTask;
import com.solladex.softshopper.task.search.RecentSearchTask;
import com.solladex.softshopper.task.search.ShortSearchTask;
import com.solladex.softshopper.task.search.SortedSearchTask;
import com.solladex.softshopper.task.search.TrendSearchTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void recentQueriesAreNewestFirstWithoutDuplicatesAndCapped() {
        AppUtils.saveQuery(context, "phone");
        AppUtils.saveQuery(context, "tablet");
        AppUtils.saveQuery(context, "x");
        AppUtils.saveQuery(context, null);
        AppUtils.saveQuery(context, "PHONE");
        // x and null are expected not to be stored, and PHONE replaces phone at the front, so
        // duplicates are matched ignoring case.
        assertEquals(Arrays.asList("PHONE", "tablet"), AppUtils.getRecentQueries(context));

        for (int i = 1; i <= 25; i++) {
            AppUtils.saveQuery(context, "query " + i);
        }
        List<String> recent = AppUtils.getRecentQueries(context);
        // After 25 more queries only 19 remain, query 25 down to query 7 (25 − 7 + 1 = 19), so the
        // older PHONE and tablet are gone as well.
        assertEquals(19, recent.size());
        assertEquals("query 25", recent.get(0));
        assertEquals("query 7", recent.get(18));
    }

    @Test
    public void parsePriceKeepsDigitsAndDotsElseMinusOne() {
        assertEquals(1299.99f, AppUtils.parsePrice("$1,299.99"), 0.001f);
        // The rupee sign and the comma are removed, leaving 34999.
        assertEquals(34999f, AppUtils.parsePrice("₹34,999"), 0f);
        // The minus sign is stripped like any other character, so -5 reads as 5, not as a
        // negative.
        assertEquals(5f, AppUtils.parsePrice("-5"), 0f);
        // Two dots leave text that is no number, which gives -1.
        assertEquals(-1f, AppUtils.parsePrice("1.2.3"), 0f);
        assertEquals(-1f, AppUtils.parsePrice("free"), 0f);
        assertEquals(-1f, AppUtils.parsePrice(""), 0f);
        assertEquals(-1f, AppUtils.parsePrice(null), 0f);
    }

    @Test
    public void parseCountKeepsDigitsElseMinusOne() {
        assertEquals(1234, (int) AppUtils.parseCount("1,234"));
        // 17% keeps its digits and reads as 17.
        assertEquals(17, (int) AppUtils.parseCount("17%"));
        // 4.5 gives -1, not 4 or 45.
        assertEquals(-1, (int) AppUtils.parseCount("4.5"));
        // Eleven digits are more than an int holds; the result is expected to be -1 rather than an
        // exception.
        assertEquals(-1, (int) AppUtils.parseCount("99999999999"));
        assertEquals(-1, (int) AppUtils.parseCount(""));
        assertEquals(-1, (int) AppUtils.parseCount(null));
    }

    @Test
    public void indexOfNthCountsFromOneAndAllowsOverlap() {
        // With dots at 1 and 3, the second dot is at 3.
        assertEquals(3, AppUtils.indexOfNth("a.b.c", ".", 2));
        assertEquals(1, AppUtils.indexOfNth("a.b.c", ".", 1));
        // An n of 0 acts like 1.
        assertEquals(1, AppUtils.indexOfNth("a.b.c", ".", 0));
        assertEquals(-1, AppUtils.indexOfNth("a.b.c", ".", 3));
        assertEquals(-1, AppUtils.indexOfNth(null, ".", 1));
        // In aaa the match aa is found at 0 and again one character on, at 1, not after the whole
        // first match.
        assertEquals(1, AppUtils.indexOfNth("aaa", "aa", 2));
    }

    @Test
    public void retailerSearchesPerCountry() {
        // India is expected to get these four tasks, in this order.
        assertEquals(Arrays.asList(LogSearchTask.class, ShortSearchTask.class, SortedSearchTask.class,
                        OptimiseSearchTask.class),
                classes(AppUtils.createRetailerSearches(context, false, "in")));

        List<Class<?>> us = Arrays.asList(ShortSearchTask.class, SortedSearchTask.class, BrandSearchTask.class,
                FilterSearchTask.class, CompareSearchTask.class, RecentSearchTask.class, FlipkartSearchTask.class,
                TrendSearchTask.class, LimitedSearchTask.class);
        assertEquals(us, classes(AppUtils.createRetailerSearches(context, false, "us")));
        // Any other country gets the US set.
        assertEquals(us, classes(AppUtils.createRetailerSearches(context, false, "gb")));
    }

    /**
     * Classes are compared rather than task instances, so the check does not depend on how tasks
     * define equals.
     */
    private static List<Class<?>> classes(List<ApiTask> tasks) {
        List<Class<?>> classes = new ArrayList<>();
        for (ApiTask task : tasks) {
            classes.add(task.getClass());
        }
        return classes;
    }
}
