/*
 * Builds a HistoryAdapter over eight entries and records every range-removed notification it
 * sends. Calling removeSelected with unsorted positions must leave the right entries, notify each
 * run of adjacent positions as one range, starting from the highest, and empty the selection list.
 */
package com.solladex.softshopper.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.solladex.softshopper.model.HistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** HistoryAdapter.removeSelected, which both history deletes go through. */
@RunWith(RobolectricTestRunner.class)
public class HistoryAdapterTest {

    @Test
    public void removeSelectedRemovesEachRunOfPositionsAsOneRangeFromTheTop() {
        List<HistoryItem> entries = new ArrayList<>();
        for (String title : new String[] {"a", "b", "c", "d", "e", "f", "g", "h"}) {
            // Every entry gets the same timestamp string; only the titles matter here.
            entries.add(new HistoryItem(title, "1700000000000"));
        }
        HistoryAdapter adapter = new HistoryAdapter(entries, null);
        List<String> removals = new ArrayList<>();
        // Each removal notice is recorded as "start+count" so that the order and grouping can be
        // compared.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removals.add(positionStart + "+" + itemCount);
            }
        });

        // Sorted from the top, the selection 2, 6, 0, 5, 7 becomes the run 5–7 (notified as
        // "5+3"), then 2 ("2+1"), then 0 ("0+1"). Removing from the top keeps the lower positions
        // valid, leaving b, d and e.
        List<Integer> selected = new ArrayList<>(Arrays.asList(2, 6, 0, 5, 7));
        adapter.removeSelected(selected);

        List<String> left = new ArrayList<>();
        for (HistoryItem item : adapter.getEntries()) {
            left.add(item.getTitle());
        }
        assertEquals(Arrays.asList("b", "d", "e"), left);
        assertEquals(Arrays.asList("5+3", "2+1", "0+1"), removals);
        assertTrue(selected.isEmpty());
    }
}
