/*
 * Tests the search box in the toolbars of MainActivity and ResultsActivity. openSearchBox expands
 * the search menu item and returns its SearchView, and suggestions reads the text column of the
 * box's suggestion cursor. Typed text brings backend suggestions once sign-in has answered, and an
 * empty box lists the recent queries, newest first. Submitting in MainActivity starts
 * ResultsActivity with the query and the save flag. A search intent delivered to ResultsActivity
 * reruns the search in the same screen and adds the query to the recent queries.
 */
package com.solladex.softshopper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.solladex.softshopper.R;
import com.solladex.softshopper.ScreenTestBase;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.IntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 4: the search box of MainActivity and of ResultsActivity. */
@RunWith(RobolectricTestRunner.class)
public class SearchBoxTest extends ScreenTestBase {

    /**
     * The four suggestion texts expected for "aurio", in the order the box lists them.
     */
    private static final List<String> AURIO = Arrays.asList("Aurio Kids Headphones, Volume Limited",
            "Aurio Over-Ear Headphones, Wired", "Aurio Wireless Headphones",
            "Aurio Wireless Noise Cancelling Headphones");

    @Test
    public void mainSearchBoxSuggestsShowsRecentQueriesAndOpensResults() {
        TestSupport.startBackend();
        MainActivity activity = track(Robolectric.buildActivity(MainActivity.class).setup()).get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Tabs appear only after sign-in, so waiting for them makes sure sign-in has answered
        // before suggestions are asked for.
        TestSupport.waitFor(() -> tabs.getTabCount() > 0);
        // "tablet" is saved before "phone", so the empty box must list "phone" first.
        AppUtils.saveQuery(activity, "tablet");
        AppUtils.saveQuery(activity, "phone");

        SearchView searchView = openSearchBox(activity);
        searchView.setQuery("aurio", false);
        // Suggestions from the backend arrive asynchronously, so the cursor is polled until it
        // matches.
        TestSupport.waitFor(() -> AURIO.equals(suggestions(searchView)));
        searchView.setQuery("", false);
        assertEquals(Arrays.asList("phone", "tablet"), suggestions(searchView));

        // Passing true submits the query, which starts ResultsActivity instead of only updating
        // suggestions.
        searchView.setQuery("phone", true);
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("phone", IntentHelper.getQuery(results));
        assertTrue(IntentHelper.isSaveEnabled(results));
    }

    @Test
    public void mainSearchBoxTakesTextBeforeTheSignInAnswersAndSuggestsAfter() {
        TestSupport.startBackend();
        ActivityController<MainActivity> controller = track(Robolectric.buildActivity(MainActivity.class));
        // The menu is built before the sign-in answers, as with a sign-in over the network.
        MainActivity activity = controller.create().visible().get();
        SearchView searchView = openSearchBox(activity);
        searchView.setQuery("aurio", false);
        // Typing and clearing before sign-in must not stop the box from suggesting later.
        searchView.setQuery("", false);

        // The rest of the lifecycle lets sign-in answer; after that the same SearchView instance
        // must suggest.
        controller.start().postCreate(null).resume();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        TestSupport.waitFor(() -> tabs.getTabCount() > 0);
        searchView.setQuery("aurio", false);
        TestSupport.waitFor(() -> AURIO.equals(suggestions(searchView)));
    }

    @Test
    public void resultsSearchBoxSuggestsAndItsSearchRunsInPlace() {
        ActivityController<ResultsActivity> controller = results("tablet").setup();
        ResultsActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Three rows are the results for "tablet"; waiting for them also lets the screen save
        // "tablet" as a recent query.
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 3);

        SearchView searchView = openSearchBox(activity);
        searchView.setQuery("aurio", false);
        TestSupport.waitFor(() -> AURIO.equals(suggestions(searchView)));
        searchView.setQuery("", false);
        // Only "tablet" is in the recent queries: the results screen saved its own query.
        assertEquals(Arrays.asList("tablet"), suggestions(searchView));

        // Submitting makes the system deliver a search intent to this single-top screen.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "phone"));
        // Nine rows match the "phone" results seen in ResultsActivityTest, showing the search
        // reran in the same screen.
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 9);
        assertEquals("phone", activity.getTitle().toString());
        // The new query is placed ahead of the older one.
        assertEquals(Arrays.asList("phone", "tablet"), AppUtils.getRecentQueries(activity));
    }

    private static SearchView openSearchBox(Activity activity) {
        // The search item lives in the toolbar's menu; expanding it shows its action view, the
        // SearchView.
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        return (SearchView) item.getActionView();
    }

    private static List<String> suggestions(SearchView searchView) {
        List<String> texts = new ArrayList<>();
        // The cursor is null until the adapter has been given one; in that case an empty list is
        // returned.
        Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // Each row's SUGGEST_COLUMN_TEXT_1 is the text the box displays.
                texts.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
            }
        }
        return texts;
    }
}
