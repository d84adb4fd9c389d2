/*
 * Starts MainActivity and scans the adapter of its deals list for the RetailerPromo with id
 * "bestbuy-us-tech", then taps that row. The activity intent started by the tap is used to launch
 * RetailerDealsActivity. The test checks the titles of the three deals it lists and that the
 * action bar shows the promo's title.
 */
package com.solladex.softshopper.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solladex.softshopper.R;
import com.solladex.softshopper.ScreenTestBase;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.adapters.ProductAdapter;
import com.solladex.softshopper.model.RetailerPromo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RetailerDealsActivityTest extends ScreenTestBase {

    /** Job 14: a promo of the deals tab opens the list of its deals, under the promo's title. */
    @Test
    public void listsTheDealsOfOnePromo() {
        TestSupport.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        // Full setup, so the deals tab and its list exist before dealsList reads them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView deals = dealsList(main);
        ProductAdapter promos = (ProductAdapter) deals.getAdapter();
        int position = 0;
        // The scan walks positions from 0 until an item is both a RetailerPromo and has the wanted
        // id; the promo must be present in the list.
        while (!(promos.getItem(position) instanceof RetailerPromo
                && "bestbuy-us-tech".equals(((RetailerPromo) promos.getItem(position)).getId()))) {
            position++;
        }
        clickRow(deals, position);

        // The tap only records an intent under Robolectric, so start launches the screen from that
        // intent.
        RetailerDealsActivity activity = start(RetailerDealsActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Column 1 of each row holds the deal title.
        assertEquals(Arrays.asList("Aurio Wireless Noise Cancelling Headphones", "Nova Tab 10 Tablet 64GB",
                "Fast Phone Charger 30W USB-C"), TestSupport.column(TestSupport.rows(list), 1));
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.titleActivityTextView);
        assertEquals("Tech deals of the week", title.getText().toString());
    }
}
