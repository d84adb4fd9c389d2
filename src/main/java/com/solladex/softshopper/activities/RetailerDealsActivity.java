/*
 * Shows the deals of one retailer promo in a two-column staggered list, reading the promo id,
 * title and retailer logo from the launching intent. onCreate binds the views and fills the
 * header. A token event from the base class triggers showDeals, which checks the network, installs
 * a fresh adapter and starts a ProductFetchTask whose callback appends each returned Deal. The
 * loader field holds the latest task so that refresh, back, destroy and item clicks can cancel it.
 * Pull-to-refresh and the retry snackbar both run showDeals again.
 */
package com.solladex.softshopper.activities;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solladex.softshopper.R;
import com.solladex.softshopper.adapters.DealAdapter;
import com.solladex.softshopper.adapters.holders.ClickableAdapter;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.model.Deal;
import com.solladex.softshopper.response.ResponseBase;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.task.lookup.ProductFetchTask;
import com.solladex.softshopper.util.TextHolder;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.ImageLoader;
import com.solladex.softshopper.util2.IntentHelper;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Lists the deals behind one retailer promo, looked up by the promo's id. Nothing loads until
 * onTokenEvent has stored a token.
 */
public class RetailerDealsActivity extends BaseAuthActivity {

    private RecyclerView recyclerView;
    private DealAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    /**
     * Null before the first load; showDeals cancels it before putting a new task here.
     */
    private ApiTask loader;

    /**
     * Fills the custom title view that setupToolbar installs: a back button, the retailer logo and
     * the promo title.
     */
    private void showHeader() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            View view = actionBar.getCustomView();
            ImageView backImageView = view.findViewById(R.id.backActivityImageView);
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            ImageView logoView = view.findViewById(R.id.logoActivityImageView);
            ImageLoader.loadImage(this, IntentHelper.getRetailerLogoUrl(this, getIntent())).into(logoView);
            TextView titleText = view.findViewById(R.id.titleActivityTextView);
            titleText.setText(IntentHelper.getPromoTitle(getIntent()));
        }
    }

    /**
     * Puts a new empty adapter on the list and loads the deals into it. Without a network it shows
     * a snackbar whose retry button calls this method again.
     */
    private void showDeals() {
        // A running fetch is cancelled first because its callback reads the adapter field, which
        // is about to point at a new, empty adapter.
        cancelLoad();
        // The list is replaced only when AppUtils.waitForNetwork reports a connection; otherwise
        // the current adapter and its deals stay.
        if (AppUtils.waitForNetwork(this, 3)) {
            RecyclerView.LayoutManager layoutManager = createLayoutManager();
            adapter = new DealAdapter(new ArrayList<Object>(), new DealClickListener(), false);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            // The cast holds because createLayoutManager in the base class returns a
            // StaggeredGridLayoutManager and this class does not override it.
            setupStaggeredFab(recyclerView, (StaggeredGridLayoutManager) layoutManager);
            loadDeals();
        } else {
            AppUtils.showRetrySnackbar(findViewById(R.id.activity_layout), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeals();
                }
            });
            AppUtils.showNetworkError(this);
        }
    }

    private void loadDeals() {
        ApiTask.Callback callback = new ApiTask.Callback() {
            @Override
            public void onSuccess(ResponseBase response) {
                // A null item list adds nothing, which leaves the empty-list snackbar to
                // onComplete.
                ResponseItem itemResponse = (ResponseItem) response;
                if (itemResponse.getItems() != null) {
                    for (Deal item : itemResponse.getItems()) {
                        adapter.addItem(item);
                    }
                }
            }

            @Override
            public void onError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the progress views are hidden; deals that already arrived stay in
                        // the list.
                        AppUtils.hideLoading(progressBar, refreshLayout);
                    }
                });
            }

            @Override
            public void onComplete() {
                AppUtils.hideLoading(progressBar, refreshLayout);
                // An adapter still empty at completion, for example after zero items or a null
                // list, brings up an indefinite no-products snackbar.
                if (adapter != null && adapter.getItemCount() < 1) {
                    AppUtils.showSnackbarAndCheck(findViewById(R.id.activity_layout), getString(R.string.no_products_found), Snackbar.LENGTH_INDEFINITE);
                }
            }
        };

        // ProductFetchTask reads the id as the first element of the first list.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(IntentHelper.getPromoId(getIntent()));
        // Progress is shown before the task starts; onComplete or onError hides it.
        AppUtils.showLoading(progressBar, refreshLayout);
        loader = new ProductFetchTask();
        loader.execute(new ArrayList[] {ids});
        loader.setCallback(callback);
        loader.notifyOnFinish();
    }

    private void cancelLoad() {
        // Passing true lets the task's thread be interrupted; a task that is absent or already
        // cancelled is left alone.
        if (loader != null && !loader.isCancelled()) {
            loader.cancel(true);
        }
    }

    /**
     * Loads only while nothing is shown yet, so a later token event does not reload the list.
     */
    @Override
    @Subscribe
    public void onTokenEvent(TextHolder textHolder) {
        super.onTokenEvent(textHolder);
        if (textHolder != null && textHolder.getText() != null) {
            if (adapter == null || adapter.getItemCount() < 1) {
                showDeals();
            }
        }
    }

    /**
     * Replaces the default title with the title_activity layout, which showHeader fills in.
     */
    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.title_activity);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancelling after super stops an in-flight fetch from filling the list of a finishing
        // screen.
        super.onBackPressed();
        cancelLoad();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_deals);
        // This must come before showHeader, which reads the custom title view that setupToolbar
        // installs.
        setupToolbar();
        showHeader();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe discards the current list and fetches again, under the same network
                // check.
                showDeals();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the fetch's callback from touching views of the destroyed screen.
        cancelLoad();
    }

    /**
     * Opens the clicked deal and cancels the pending load.
     */
    private class DealClickListener implements ClickableAdapter.OnItemClickListener {
        @Override
        public void onItemClick(int position) {
            // Only Deal rows open a page, but the pending load is cancelled on any row click.
            Object item = adapter.getItem(position);
            if (item instanceof Deal) {
                IntentHelper.openWebView(RetailerDealsActivity.this, ((Deal) item).getUrl());
            }
            cancelLoad();
        }
    }
}
