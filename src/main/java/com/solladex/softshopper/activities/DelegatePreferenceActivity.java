/*
 * Gives a framework PreferenceActivity the support action bar by routing content, title changes,
 * menu invalidation and lifecycle callbacks through one lazily created AppCompatDelegate. The
 * delegate's view factory and onCreate run before the framework onCreate, and the other lifecycle
 * callbacks reach the delegate after super. Subclasses reach the bar through getSupportActionBar,
 * which returns what the delegate holds and may be null.
 */
package com.solladex.softshopper.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.ViewGroup;

/**
 * A PreferenceActivity that hands its content and lifecycle to an AppCompatDelegate, so that the
 * settings screens get the support action bar.
 */
public abstract class DelegatePreferenceActivity extends PreferenceActivity {

    /**
     * Assigned only in getDelegate and kept for the activity's lifetime.
     */
    private AppCompatDelegate delegate;

    private AppCompatDelegate getDelegate() {
        // Created on first use; the activity itself is the delegate's window.
        if (delegate == null) {
            // The null callback means no action mode events are reported back to the activity.
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The factory has to be installed before super.onCreate inflates anything, so that
        // inflated widgets come out as their AppCompat versions.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Content goes through the delegate so that it lands under the delegate's decor, which
        // holds the action bar.
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the support action bar's title in step with the activity title.
        getDelegate().setTitle(title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }
}
