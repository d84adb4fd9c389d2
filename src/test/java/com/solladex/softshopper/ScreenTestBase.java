package com.solladex.softshopper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.solladex.softshopper.activities.MainActivity;
import com.solladex.softshopper.activities.ResultsActivity;
import com.solladex.softshopper.database.HistoryDbHelper;
import com.solladex.softshopper.products.ProductListFragment;
import com.solladex.softshopper.util2.IntentHelper;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * For the screen tests: starts screens from the intents the app sends and stops them after the
 * test, and reads and taps their lists and popup menus. Its name keeps it out of `mvn test`.
 */
public abstract class ScreenTestBase {

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Stops the screens, then closes the app's shared history helper, one per process. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        HistoryDbHelper.closeInstance();
    }

    /** Keeps the controller, to stop its screen after the test. */
    protected <C extends ActivityController<?>> C track(C controller) {
        started.add(controller);
        return controller;
    }

    /** The screen the intent names, built from it, not yet created. */
    protected <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return track(Robolectric.buildActivity(type, intent));
    }

    /** The screen the intent names, built from it and set up. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return build(type, intent).setup().get();
    }

    /** Runs what opens a screen and starts the screen from the intent it sent. */
    protected <T extends Activity> T open(Runnable opener, Class<T> type) {
        opener.run();
        return start(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A plain activity to open screens from, the backend stand-in running. */
    protected static Activity host() {
        TestSupport.startBackend();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** ResultsActivity for the query, built from the intent IntentHelper.openResults sends, not yet created. */
    protected ActivityController<ResultsActivity> results(String query) {
        Activity host = host();
        IntentHelper.openResults(host, query, true);
        return build(ResultsActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /** The holder view of a row, laid out as the list shows it. */
    protected static View rowView(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to the row and taps it. */
    protected static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the toolbar's sort popup and chooses the item with that title. */
    protected static void sort(Activity activity, int titleId) {
        shadowOf(activity).clickMenuItem(R.id.action_sort);
        choosePopupItem(activity, activity.getString(titleId));
    }

    /** Chooses the item with that title in the popup menu just shown. */
    protected static void choosePopupItem(Activity activity, String title) {
        TestSupport.waitFor(() -> true);
        ListView items = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(items.getAdapter().getItem(i).toString())) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                TestSupport.waitFor(() -> true);
                return;
            }
        }
        fail("no popup item " + title);
    }

    /** The deals tab's list once the deals have come in. */
    protected static RecyclerView dealsList(MainActivity activity) {
        Fragment[] tab = new Fragment[1];
        TestSupport.waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ProductListFragment && fragment.getView() != null) {
                    tab[0] = fragment;
                }
            }
            return tab[0] != null;
        });
        RecyclerView list = tab[0].getView().findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }
}
