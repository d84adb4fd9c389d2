/*
 * Shows the notification preferences as the activity's whole content, loaded from
 * pref_notifications_settings into SettingsFragment, with an up arrow in the action bar. onCreate
 * enables the up arrow, then installs the fragment under the tag
 * "notifications_settings_fragment". The home item goes through super first and otherwise
 * navigates up. The two-pane layout is used only on extra-large screens.
 */
package com.solladex.softshopper.activities;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.solladex.softshopper.R;

public class NotificationsSettingsActivity extends DelegatePreferenceActivity
{

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.pref_notifications_settings);
        }

    }

    /**
     * Masks screenLayout down to its size bits and compares them with the extra-large size, so
     * large, normal and small screens give false.
     */
    private static boolean isLargeScreen (Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    private void setupActionBar () {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Only the two listed fragment classes may be attached by name; any other name, including
     * null, returns false.
     */
    @Override
    protected boolean isValidFragment (String fragmentName) {
        return PreferenceFragment.class.getName().equals(fragmentName)
                || SettingsFragment.class.getName().equals(fragmentName);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        FragmentManager fragmentManager = getFragmentManager();
        Fragment pf = Fragment.instantiate(this, SettingsFragment.class.getName());
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(android.R.id.content, pf, "notifications_settings_fragment");
        transaction.commit();
    }

    /**
     * For the home item the result is always true. super gets the first chance, and only when it
     * does not handle the item is the up navigation done here.
     */
    @Override
    public boolean onMenuItemSelected (int featureId, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (!super.onMenuItemSelected(featureId, item)) {
                NavUtils.navigateUpFromSameTask(this);
            }
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onIsMultiPane() {
        return isLargeScreen(this);
    }

}
