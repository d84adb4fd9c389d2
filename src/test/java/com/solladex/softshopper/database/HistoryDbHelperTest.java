/*
 * Checks the history store through its one-per-process helper. Each test gets a new helper over
 * the Robolectric application, writes rows with insertHistory and reads them back per tab through
 * titles, which walks the cursor from getHistoryByTab. The tests expect a tab's rows newest first
 * by their time string. They expect a delete by time to reach every tab and return the number of
 * rows it removed. They expect an upgrade to empty the table and leave it usable.
 */
package com.solladex.softshopper.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The history store as the history screen, the results and the scanner use it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDbHelperTest {

    private HistoryDbHelper db;

    @Before
    public void setUp() {
        // The helper is one per process: drop any left from another test's application.
        HistoryDbHelper.closeInstance();
        db = HistoryDbHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Pairs with the close in setUp, so no helper outlives the test that opened it.
        HistoryDbHelper.closeInstance();
    }

    @Test
    public void rowsAreReadPerTabNewestFirstAndDeletedByTheirTime() {
        assertTrue(db.insertHistory(1, "phone", "1700000000000") > 0);
        db.insertHistory(1, "tablet", "1700000002000");
        db.insertHistory(2, "840000100018", "1700000001000");
        db.insertHistory(1, "headphones", "1700000001000");

        // Time strings ending 2000, 1000 and 0000 give tablet, headphones, phone; the tab-2 row
        // that shares headphones' time is not listed for tab 1.
        assertEquals(Arrays.asList("tablet", "headphones", "phone"), titles(1));
        assertEquals(Arrays.asList("840000100018"), titles(2));

        // One time stamps one row of each tab here: the delete removes both.
        assertEquals(Integer.valueOf(2), db.deleteHistory("1700000001000"));
        assertEquals(Arrays.asList("tablet", "phone"), titles(1));
        assertTrue(titles(2).isEmpty());
        // A time that matches no row deletes nothing and is expected to report 0, not null.
        assertEquals(Integer.valueOf(0), db.deleteHistory("1600000000000"));
    }

    @Test
    public void anUpgradeMakesTheHistoryTableAnew() {
        db.insertHistory(1, "phone", "1700000000000");
        // Called directly with old version 1 and new version 2 on the open database, as
        // SQLiteOpenHelper would call it on a version change.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertTrue(titles(1).isEmpty());
        assertTrue(db.insertHistory(1, "tablet", "1700000001000") > 0);
        assertEquals(Arrays.asList("tablet"), titles(1));
    }

    private List<String> titles(int tab) {
        List<String> titles = new ArrayList<>();
        // The cursor closes when the loop ends or a read throws; the column is looked up by the
        // TITLE name, so its position in the query does not matter.
        try (Cursor cursor = db.getHistoryByTab(tab)) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(cursor.getColumnIndex(HistoryDbHelper.TITLE)));
            }
        }
        return titles;
    }
}
