/*
 * Opens MoreAdsActivity through IntentHelper.openMoreAds with flavour 2 and retailer id "ebay",
 * then waits for the backend's ads to fill its list. It checks that the list holds exactly one row
 * and that the action bar shows the retailer's display name.
 */
package com.solladex.softshopper.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solladex.softshopper.R;
import com.solladex.softshopper.ScreenTestBase;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.util2.IntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MoreAdsActivityTest extends ScreenTestBase {

    /** Job 13: the retailer's ads of the flavour, under the retailer's name. */
    @Test
    public void listsMoreAdsOfOneRetailer() {
        // The list is loaded from the backend, so the backend must be running before the screen
        // opens.
        TestSupport.startBackend();
        // A header's "show more" in the ads tab of flavour 2 does this.
        MoreAdsActivity activity = open(() -> IntentHelper.openMoreAds(Robolectric.buildActivity(Activity.class).get(), 2, "ebay"),
                MoreAdsActivity.class);

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Loading is asynchronous: the adapter may be null or empty at first, so the test polls
        // until it holds rows.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // rows yields each row's texts, so one ad with one text is a single-element list inside a
        // list.
        assertEquals(Collections.singletonList(Arrays.asList("Bid on vintage audio")), TestSupport.rows(list));
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.titleActivityTextView);
        // The intent carried the id "ebay", but the custom title view shows the display name
        // "eBay".
        assertEquals("eBay", title.getText().toString());
    }
}
