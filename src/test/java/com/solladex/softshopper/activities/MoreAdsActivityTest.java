package com.solladex.softshopper.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solladex.softshopper.R;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.util2.IntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MoreAdsActivityTest {

    /** Job 13: the retailer's ads of the flavour, under the retailer's name. */
    @Test
    public void listsMoreAdsOfOneRetailer() {
        TestSupport.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        // A header's "show more" in the ads tab of flavour 2 does this.
        IntentHelper.openMoreAds(Robolectric.buildActivity(Activity.class).get(), 2, "ebay");
        Intent intent = shadowOf(app).getNextStartedActivity();
        MoreAdsActivity activity = Robolectric.buildActivity(MoreAdsActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(Collections.singletonList(Arrays.asList("Bid on vintage audio")), TestSupport.rows(list));
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.titleActivityTextView);
        assertEquals("eBay", title.getText().toString());
    }
}
