/*
 * Shows the retailer filter settings: one switch for each retailer from AppUtils.getAllRetailers,
 * plus one for all other retailers. Each switch starts from AppUtils.isRetailerEnabled, the same
 * check the compare screen uses to drop results, and is keyed by the retailer name. The screen is
 * built in code by FilterFragment, and onCreate places that fragment as the activity's content.
 */
package com.solladex.softshopper.activities;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.view.MenuItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solladex.softshopper.R;
import com.solladex.softshopper.model.Retailer;
import com.solladex.softshopper.util2.AppUtils;

import java.util.List;

public class FilterActivity extends DelegatePreferenceActivity {

    @Override
    public boolean onIsMultiPane() {
        // Two panes are used only on screens of extra-large size.
        return isLargeScreen(this);
    }

    private void setupActionBar() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Only these two fragment classes may be loaded by name into this activity.
        return PreferenceFragment.class.getName().equals(fragmentName)
                || FilterFragment.class.getName().equals(fragmentName);
    }

    /**
     * Shows a switch for every retailer and one for all other retailers.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class FilterFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The screen is built in code, not from XML.
            PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(getActivity());

            List<Retailer> retailers = AppUtils.getAllRetailers(getActivity());
            for (Retailer retailer : retailers) {
                final SwitchPreference retailerPreference = new SwitchPreference(getActivity());
                retailerPreference.setTitle(retailer.getRetailerName());
                // The placeholder shows until Glide delivers the logo; a null bitmap keeps the
                // placeholder.
                retailerPreference.setIcon(R.drawable.image_not_available);
                Glide.with(this).load(retailer.getLogoUrl()).asBitmap().placeholder(R.drawable.image_not_available).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                        if (bitmap != null) {
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                            retailerPreference.setIcon(drawable);
                        }
                    }
                });
                retailerPreference.setChecked(AppUtils.isRetailerEnabled(getActivity(), retailer.getRetailerName()));
                // The retailer name is the key, so each saved setting is tied to that exact name.
                retailerPreference.setKey(retailer.getRetailerName());
                preferenceScreen.addPreference(retailerPreference);
            }
            final SwitchPreference retailerPreference = new SwitchPreference(getActivity());
            retailerPreference.setTitle(getString(R.string.other));
            // The fixed key "_Other_" stands for every retailer not in the list.
            retailerPreference.setKey("_Other_");
            retailerPreference.setChecked(AppUtils.isRetailerEnabled(getActivity(), "_Other_"));
            preferenceScreen.addPreference(retailerPreference);

            setPreferenceScreen(preferenceScreen);
        }
    }

    private static boolean isLargeScreen(Context context) {
        // The masked size bits equal XLARGE only on extra-large screens, because XLARGE is the
        // largest size constant.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();
        // The fragment replaces the whole content view under the tag "filter_fragment".
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, Fragment.instantiate(this, FilterFragment.class.getName()), "filter_fragment")
                .commit();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // If the superclass does not handle the Up button, it acts as Back, and the event
            // always counts as consumed.
            if (!super.onMenuItemSelected(featureId, item)) {
                onBackPressed();
            }
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }
}
