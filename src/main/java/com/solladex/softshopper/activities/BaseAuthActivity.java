package com.solladex.softshopper.activities;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.solladex.softshopper.R;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.util.ObjectRegistry;
import com.solladex.softshopper.util.TextHolder;

import org.greenrobot.eventbus.Subscribe;

import signin.AnonymousSignIn;

/**
 * Base of the screens that call the backend. While started it is registered with ObjectRegistry
 * and signs in an anonymous user; the token arrives in onTokenEvent on the main thread, once per
 * start.
 */
public class BaseAuthActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        ObjectRegistry.register(this);
        AnonymousSignIn.signInAnonymously(new AnonymousSignIn.Callback() {
            @Override
            public void onSignedIn(final String token) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ObjectRegistry.post(new TextHolder(token));
                    }
                });
            }
        });
    }

    @Override
    protected void onStop() {
        ObjectRegistry.unregister(this);
        super.onStop();
    }

    /**
     * Stores a valid token for every ApiTask. Subclasses override this and call it first.
     */
    @Subscribe
    public void onTokenEvent(TextHolder holder) {
        if (holder != null && holder.getText() != null) {
            ApiTask.setToken(holder.getText());
        }
    }

    /**
     * Makes R.id.toolbar the support action bar, with the up button shown.
     */
    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Two staggered columns. Callers cast the result to StaggeredGridLayoutManager.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    // R.id.fab takes the list back to its first item.
    protected void setupStaggeredFab(RecyclerView recyclerView, StaggeredGridLayoutManager layoutManager) {
        setupFab(recyclerView);
    }

    protected void setupFlexboxFab(RecyclerView recyclerView, FlexboxLayoutManager layoutManager) {
        setupFab(recyclerView);
    }

    private void setupFab(final RecyclerView recyclerView) {
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });
    }
}
