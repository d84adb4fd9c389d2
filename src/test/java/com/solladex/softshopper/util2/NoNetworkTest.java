/*
 * Simulates a lost network through Robolectric's connectivity shadow and opens the results or
 * compare screen to see how a search behaves. The first two tests start offline. They expect a
 * RETRY action, no list, and a sort by price that builds nothing. The first of them then
 * reconnects and taps RETRY to load three rows. The third test starts offline but reconnects from
 * a second thread once the title shows the query, and it expects the results with no error text
 * and no toast.
 */
package com.solladex.softshopper.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solladex.softshopper.R;
import com.solladex.softshopper.ScreenTestBase;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.activities.ComparePricesActivity;
import com.solladex.softshopper.activities.ResultsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Job 17: without a network the search offers a retry (snackbar) and says so (toast). */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkTest extends ScreenTestBase {

    @Test
    public void offlineSearchShowsRetryAndToastThenRetryLoads() {
        ShadowConnectivityManager network = network();
        // Set before setup, so the search's first check already sees no network.
        network.setActiveNetworkInfo(info(false));
        ResultsActivity activity = results("tablet").setup().get();
        View layout = activity.findViewById(R.id.activity_layout);
        String error = activity.getString(R.string.error_checkNetwork);
        TestSupport.waitFor(() -> TestSupport.texts(layout).contains(error));
        assertTrue(TestSupport.texts(layout).contains("RETRY"));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // No adapter at all means no list was built, not an empty one.
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter());
        // With no search done there is nothing to sort yet.
        sort(activity, R.string.sort_by_price);
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter());

        // The network comes back before the tap, so the retried search finds it connected.
        network.setActiveNetworkInfo(info(true));
        layout.findViewById(R.id.snackbar_action).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Three rows are the tablet results the backend is expected to give.
        TestSupport.waitFor(() -> list.getAdapter() != null && TestSupport.rows(list).size() == 3);
    }

    @Test
    public void offlineCompareOffersRetryAndHasNothingToSortYet() {
        network().setActiveNetworkInfo(info(false));
        Activity host = host();
        // The helper starts an intent from host; the test takes that intent from the shadow and
        // starts the screen itself.
        IntentHelper.openComparePricesByUpc(host, "840000100018");
        ComparePricesActivity activity = start(ComparePricesActivity.class, shadowOf(host).getNextStartedActivity());
        View layout = activity.findViewById(R.id.activity_layout);
        TestSupport.waitFor(() -> TestSupport.texts(layout).contains("RETRY"));
        sort(activity, R.string.sort_by_price);
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter());
    }

    @Test
    public void aNetworkBackWithinTheWaitLoadsWithoutRetry() throws Exception {
        ShadowConnectivityManager network = network();
        network.setActiveNetworkInfo(info(false));
        NetworkInfo connected = info(true);
        ActivityController<ResultsActivity> controller = results("tablet");
        ResultsActivity activity = controller.get();
        // The search sets the title, then checks the network every 500 ms, up to four times more;
        // the network comes back during that wait.
        Thread reconnect = new Thread(() -> {
            // String.valueOf turns a null title into "null", so the loop keeps polling until the
            // title reads tablet.
            while (!"tablet".equals(String.valueOf(activity.getTitle()))) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
            // The shadow's network changes from this thread while the search is still waiting.
            network.setActiveNetworkInfo(connected);
        });
        reconnect.start();
        // setup runs on the test thread while reconnect polls the title in the background.
        controller.setup();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> list.getAdapter() != null && TestSupport.rows(list).size() == 3);
        // join makes sure the reconnect thread has ended before the screen is checked.
        reconnect.join();
        assertFalse(TestSupport.texts(activity.findViewById(R.id.activity_layout))
                .contains(activity.getString(R.string.error_checkNetwork)));
        // A null text means no toast was shown at all.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    private static ShadowConnectivityManager network() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        return shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    private static NetworkInfo info(boolean connected) {
        // A Wi-Fi network with subtype 0, marked available; its detailed state and its state are
        // kept in agreement.
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }
}
