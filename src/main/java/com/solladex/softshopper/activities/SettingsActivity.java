/*
 * Hosts the preference screen. onCreate enables the up arrow on the support action bar, then puts
 * a SettingsFragment into the window's content, and onMenuItemSelected turns the up arrow into a
 * back press. The fragment inflates R.xml.pref_settings and wires two entries that act on tap
 * instead of storing a value.
 */
package com.solladex.softshopper.activities;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.solladex.softshopper.R;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.IntentHelper;

/**
 * Settings screen opened from the drawer. The preferences are the ones AppUtils reads:
 * pref_default_browser, pref_keep_history and the country under the key "us".
 */
public class SettingsActivity extends DelegatePreferenceActivity {

    /**
     * Besides the stored preferences, one entry clears the recent queries and one opens the
     * notification settings.
     */
    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // findPreference returns null for a key missing from the inflated XML, so both keys
            // used below must exist in pref_settings.
            addPreferencesFromResource(R.xml.pref_settings);

            findPreference("pref_clear_queries").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AppUtils.clearQueries(getActivity());
                    // Returning true marks the click as handled.
                    return true;
                }
            });
            findPreference("pref_notifications").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    IntentHelper.openNotificationSettings(getActivity());
                    return true;
                }
            });
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        // Replacing android.R.id.content puts the fragment in the window's content area, so no
        // layout file is set.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SettingsFragment(), "settings_fragment")
                .commit();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The up arrow enabled in setupActionBar arrives as android.R.id.home and is treated as
        // back rather than as parent navigation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }
}
