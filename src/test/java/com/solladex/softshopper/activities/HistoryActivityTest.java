/*
 * Robolectric tests of the history screen and its two tabs over the SQLite history. They cover a
 * tap that reruns a search, deleting by selection with undo, deleting everything after a
 * confirmation, and the empty text per tab. setUp writes two keyword rows on tab 1 and one scan on
 * tab 2 through HistoryDbHelper. It closes the shared helper before and after writing, so that the
 * screen opens its own instance on this test's application. Checks of stored rows read the
 * database over a separate read-only connection, and waitWithClock moves the main looper's clock
 * forward so that timed work, such as the snackbar closing, can run.
 */
package com.solladex.softshopper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.solladex.softshopper.R;
import com.solladex.softshopper.ScreenTestBase;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.database.HistoryDbHelper;
import com.solladex.softshopper.util2.IntentHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Job 9: the history screen over the SQLite history. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends ScreenTestBase {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The helper is one per process: drop any left from another test's application.
        HistoryDbHelper.closeInstance();
        // Each row gets a tab (1 for keywords, 2 for scans), a title and a third string; the
        // keywords tab later lists the later-inserted "tablet" first.
        HistoryDbHelper db = HistoryDbHelper.getInstance(app);
        db.insertHistory(1, "phone", "1700000000000");
        db.insertHistory(1, "tablet", "1700000001000");
        db.insertHistory(2, "840000100018", "1700000002000");
        // Closed again, so the screen's tasks open the helper themselves against the filled
        // database.
        HistoryDbHelper.closeInstance();
    }

    @Test
    public void tabsListKeywordsAndScansAndATapRerunsTheSearch() {
        TestSupport.startBackend();
        HistoryActivity history = openHistory();
        TabLayout tabs = history.findViewById(R.id.tabs);
        // Tab positions 0 and 1 show the rows stored under tabs 1 and 2.
        assertEquals("Keywords", tabs.getTabAt(0).getText().toString());
        assertEquals("Scans", tabs.getTabAt(1).getText().toString());
        RecyclerView keywords = list(history, 0);
        RecyclerView scans = list(history, 1);
        TestSupport.waitFor(() -> titles(keywords).size() == 2 && titles(scans).size() == 1);
        assertEquals(Arrays.asList("tablet", "phone"), titles(keywords));
        assertEquals(Collections.singletonList("840000100018"), titles(scans));

        // Position 1 is "phone"; tapping it starts the results screen, whose intent is taken from
        // the application.
        keywords.findViewHolderForAdapterPosition(1).itemView.performClick();
        ResultsActivity results = start(ResultsActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView found = results.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> found.getAdapter() != null
                && TestSupport.rows(found).toString().contains("Nova X2 5G Phone 128GB Black"));
        // A rerun from history is not recorded again.
        assertEquals(2, stored(1).size());
    }

    @Test
    public void longPressSelectsAndDeleteIsUndoneOrDoneWhenTheSnackbarCloses() {
        HistoryActivity history = openHistory();
        RecyclerView keywords = list(history, 0);
        TestSupport.waitFor(() -> titles(keywords).size() == 2);

        // Deleting position 0 removes "tablet" from the list at once and shows a snackbar counting
        // the deleted rows.
        deleteBySelection(history, keywords, 0);
        assertEquals(Collections.singletonList("phone"), titles(keywords));
        assertTrue(TestSupport.texts(history.getWindow().getDecorView()).contains("1 deleted"));
        // The snackbar's action brings the row back to the list.
        history.findViewById(android.support.design.R.id.snackbar_action).performClick();
        TestSupport.waitFor(() -> titles(keywords).size() == 2);

        // After the undo, position 1 is "phone" again.
        deleteBySelection(history, keywords, 1);
        assertEquals(Collections.singletonList("tablet"), titles(keywords));
        // Tapping the list closes the snackbar: only then are the rows deleted, the undone one kept.
        fragment(history, 0).getView().performClick();
        // stored reads the database file itself, so this shows that the deletion reached the
        // database and not just the list.
        waitWithClock(() -> stored(1).size() == 1);
        assertEquals(Collections.singletonList("tablet"), stored(1));
    }

    @Test
    public void deleteAllAsksFirstThenEmptiesTheTabAndShowsTheEmptyText() {
        HistoryActivity history = openHistory();
        RecyclerView keywords = list(history, 0);
        TestSupport.waitFor(() -> titles(keywords).size() == 2);
        Toolbar toolbar = history.findViewById(R.id.toolbar);
        View empty = history.findViewById(R.id.no_history_text);
        assertEquals(View.GONE, empty.getVisibility());

        // The first tap on delete opens a confirmation dialog; its negative button leaves both
        // rows in place.
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains("Delete all history?"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> !dialog.isShowing());
        assertEquals(2, titles(keywords).size());

        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming empties the list at once.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> titles(keywords).isEmpty());
        // As with single deletions, the rows leave the database only once the snackbar is closed,
        // and only then does the empty text show.
        fragment(history, 0).getView().performClick();
        waitWithClock(() -> stored(1).isEmpty() && empty.getVisibility() == View.VISIBLE);
        assertEquals("No history yet", ((TextView) empty).getText().toString());
        // With nothing left to delete, the delete action is hidden.
        assertFalse(toolbar.getMenu().findItem(R.id.action_delete).isVisible());
        // Deleting everything on the keywords tab leaves the scan row on tab 2.
        assertEquals(1, stored(2).size());
    }

    @Test
    public void theEmptyTextFollowsTheSelectedTab() {
        // Keywords keep their two rows; scans have none.
        HistoryDbHelper.getInstance(app).deleteHistory("1700000002000");
        HistoryDbHelper.closeInstance();
        HistoryActivity history = openHistory();
        RecyclerView keywords = list(history, 0);
        TestSupport.waitFor(() -> titles(keywords).size() == 2);
        TabLayout tabs = history.findViewById(R.id.tabs);
        View empty = history.findViewById(R.id.no_history_text);

        // As the tabs' own listeners leave it, before the menu is prepared again.
        tabs.getTabAt(1).select();
        // Selecting the empty scans tab shows the text at once, before the looper runs.
        assertEquals(View.VISIBLE, empty.getVisibility());
        TestSupport.waitFor(() -> true);
        tabs.getTabAt(0).select();
        // Back on keywords, which still has two rows, the text is hidden again.
        assertEquals(View.GONE, empty.getVisibility());
    }

    private HistoryActivity openHistory() {
        // MainActivity's drawer opens it from an activity.
        HistoryActivity history = open(() -> IntentHelper.openHistory(Robolectric.buildActivity(Activity.class).setup().get()),
                HistoryActivity.class);
        // Tests reach their lists through both pages, so openHistory waits until the pager has
        // created both.
        TestSupport.waitFor(() -> fragment(history, 0) != null && fragment(history, 1) != null);
        return history;
    }

    /** The page the pager adapter made for a tab, under FragmentPagerAdapter's tag. */
    private static Fragment fragment(HistoryActivity history, int position) {
        // FragmentPagerAdapter tags each page as "android:switcher:" plus the pager's id plus ":"
        // plus the position; R.id.container is the pager's id here.
        return history.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
    }

    private static RecyclerView list(HistoryActivity history, int position) {
        return fragment(history, position).getView().findViewById(R.id.recyclerview);
    }

    /** The entries' titles as the rows show them. */
    private static List<String> titles(RecyclerView list) {
        // An empty list before the adapter is set, so waitFor polls instead of throwing.
        return list.getAdapter() == null ? new ArrayList<>() : TestSupport.column(TestSupport.rows(list), 0);
    }

    /** Long-press on a row, then the selection mode's delete. */
    private static void deleteBySelection(HistoryActivity history, RecyclerView keywords, int position) {
        // The view holder stays null until the row has been laid out.
        TestSupport.waitFor(() -> keywords.findViewHolderForAdapterPosition(position) != null);
        assertTrue(keywords.findViewHolderForAdapterPosition(position).itemView.performLongClick());
        // The action mode bar and its delete item appear only after the long press has been
        // handled.
        TestSupport.waitFor(() -> modeBar(history) != null && modeBar(history).findViewById(R.id.action_delete) != null);
        // The bar shows the number of selected rows, here 1.
        assertTrue(TestSupport.texts(modeBar(history)).contains("1"));
        modeBar(history).findViewById(R.id.action_delete).performClick();
        // Idling runs the work posted by the delete, so the list is updated before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View modeBar(HistoryActivity history) {
        return history.findViewById(android.support.v7.appcompat.R.id.action_mode_bar);
    }

    /**
     * The titles stored for a tab, read over a connection of the test's own: the screen's tasks
     * open and close the shared helper on their own thread meanwhile.
     */
    private List<String> stored(int tab) {
        String path = app.getDatabasePath("Acme_DealFinder.db").getPath();
        List<String> titles = new ArrayList<>();
        // Opened read-only and closed together with its cursor by try-with-resources, so the test
        // holds no connection while the screen's tasks use the file.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT " + HistoryDbHelper.TITLE + " FROM " + HistoryDbHelper.TABLE_NAME
                     + " WHERE " + HistoryDbHelper.TAB + " = ?", new String[] {String.valueOf(tab)})) {
            // The tab number is bound as a query argument; each matching row's title is collected
            // in the cursor's order.
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
        }
        return titles;
    }

    /** Waits while letting the clock run, so that the snackbar's animations end. */
    private static void waitWithClock(BooleanSupplier condition) {
        TestSupport.waitFor(() -> {
            // Each poll moves the main looper's clock forward 250 ms and runs whatever falls due,
            // so timed work such as the snackbar hiding can run; the condition is checked
            // afterwards.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }
}
