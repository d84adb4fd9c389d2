/*
 * Robolectric tests of SettingsActivity and the NotificationsSettingsActivity it opens. rows finds
 * a screen's PreferenceFragment by tag and waits for its list to be bound; position finds a
 * preference's row by key; preference reads the Preference at that row; and tap clicks the row,
 * then idles the main looper. Each setting is tapped and then checked through the app code that
 * reads it: the web view intent, history recording, the preferred country and the recent queries.
 * The notifications screen is checked for the link between deal notifications and vibration.
 */
package com.solladex.softshopper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.database.Cursor;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.solladex.softshopper.ScreenTestBase;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.database.HistoryDbHelper;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.IntentHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 11 and 12: the settings screen and the notification settings screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends ScreenTestBase {

    /**
     * The application whose shadow records started activities and whose default preferences are
     * read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The history helper is one per process: drop any left from another test's application.
        HistoryDbHelper.closeInstance();
    }

    @Test
    public void settingsChangeWhatTheAppReadsAndClearRecentQueries() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens settings from a bare Activity and takes the list of the fragment tagged
        // "settings_fragment".
        ListView rows = rows(open(() -> IntentHelper.openSettings(main), SettingsActivity.class), "settings_fragment");

        tap(rows, "pref_default_browser");
        IntentHelper.openWebView(main, "shop.example/item");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://shop.example/item", IntentHelper.getWebViewUrl(web));

        // With history keeping turned off, recordHistory writes nothing, so the tab 1 cursor is
        // empty.
        tap(rows, "pref_keep_history");
        AppUtils.recordHistory(main, 1, "phone");
        try (Cursor keywords = HistoryDbHelper.getInstance(app).getHistoryByTab(1)) {
            assertEquals(0, keywords.getCount());
        }

        // The preference keyed "us" opens a list dialog; choosing item 1 stores "in" as the
        // preferred country.
        tap(rows, "us");
        AlertDialog countries = ShadowAlertDialog.getLatestAlertDialog();
        countries.getListView().performItemClick(null, 1, 1);
        // The dialog closes after the choice, and the test waits for that before reading the
        // preference.
        TestSupport.waitFor(() -> !countries.isShowing());
        assertEquals("in", AppUtils.getPreferredCountry(main));

        AppUtils.saveQuery(main, "phone");
        assertEquals(1, AppUtils.getRecentQueries(main).size());
        // One saved query is present before the tap, so the empty list afterwards shows the tap
        // cleared it.
        tap(rows, "pref_clear_queries");
        assertTrue(AppUtils.getRecentQueries(main).isEmpty());
    }

    @Test
    public void notificationsEntryOpensTheNotificationSettings() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsActivity settings = open(() -> IntentHelper.openSettings(main), SettingsActivity.class);
        // Tapping the notifications row starts the second screen, which open returns.
        NotificationsSettingsActivity notifications =
                open(() -> tap(rows(settings, "settings_fragment"), "pref_notifications"),
                        NotificationsSettingsActivity.class);
        assertNotNull(notifications.getSupportActionBar());

        ListView rows = rows(notifications, "notifications_settings_fragment");
        Preference vibrate = preference(rows, "pref_notifications_vibrate");
        // Vibration starts enabled, while deal notifications are still on.
        assertTrue(vibrate.isEnabled());
        tap(rows, "pref_notifications_deals");
        // The default passed here is true, so false shows the tap stored the switch being turned
        // off.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_notifications_deals", true));
        // Vibration depends on deal notifications.
        assertFalse(vibrate.isEnabled());
    }

    /** The list of preferences the screen's fragment shows, once bound. */
    private static ListView rows(Activity screen, String fragmentTag) {
        // PreferenceFragment is a framework fragment, so it is found through getFragmentManager,
        // not the support manager.
        PreferenceFragment fragment = (PreferenceFragment) screen.getFragmentManager().findFragmentByTag(fragmentTag);
        ListView rows = fragment.getView().findViewById(android.R.id.list);
        // The list's adapter is set only after the fragment binds its preferences, so the test
        // waits for it.
        TestSupport.waitFor(() -> rows.getAdapter() != null);
        return rows;
    }

    private static Preference preference(ListView rows, String key) {
        return (Preference) rows.getAdapter().getItem(position(rows, key));
    }

    /** A tap on the preference's row. */
    private static void tap(ListView rows, String key) {
        int position = position(rows, key);
        // Idling after the click runs the posted work (dialogs, started screens, preference
        // writes) before the caller checks it.
        rows.performItemClick(null, position, rows.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A linear scan over the adapter; a missing key throws AssertionError naming the key, so the
     * test fails there.
     */
    private static int position(ListView rows, String key) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) rows.getAdapter().getItem(i)).getKey())) {
                return i;
            }
        }
        throw new AssertionError("no preference " + key);
    }
}
