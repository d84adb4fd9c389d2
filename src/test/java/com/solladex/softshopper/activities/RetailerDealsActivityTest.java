package com.solladex.softshopper.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solladex.softshopper.R;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.adapters.ProductAdapter;
import com.solladex.softshopper.model.RetailerPromo;
import com.solladex.softshopper.products.ProductListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RetailerDealsActivityTest {

    /** Job 14: a promo of the deals tab opens the list of its deals, under the promo's title. */
    @Test
    public void listsTheDealsOfOnePromo() {
        TestSupport.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView[] deals = new RecyclerView[1];
        TestSupport.waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ProductListFragment && fragment.getView() != null) {
                    deals[0] = fragment.getView().findViewById(R.id.recyclerview);
                }
            }
            return deals[0] != null && deals[0].getAdapter() != null && deals[0].getAdapter().getItemCount() > 0;
        });
        ProductAdapter promos = (ProductAdapter) deals[0].getAdapter();
        int position = 0;
        while (!(promos.getItem(position) instanceof RetailerPromo
                && "bestbuy-us-tech".equals(((RetailerPromo) promos.getItem(position)).getId()))) {
            position++;
        }
        final int promo = position;
        deals[0].scrollToPosition(promo);
        TestSupport.waitFor(() -> deals[0].findViewHolderForAdapterPosition(promo) != null);
        deals[0].findViewHolderForAdapterPosition(promo).itemView.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();

        RetailerDealsActivity activity = Robolectric.buildActivity(RetailerDealsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> titles = new ArrayList<>();
        for (List<String> row : TestSupport.rows(list)) {
            titles.add(row.get(1));
        }
        assertEquals(Arrays.asList("Aurio Wireless Noise Cancelling Headphones", "Nova Tab 10 Tablet 64GB",
                "Fast Phone Charger 30W USB-C"), titles);
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.titleActivityTextView);
        assertEquals("Tech deals of the week", title.getText().toString());
    }
}
