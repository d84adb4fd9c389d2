/*
 * Shows one retailer's ads in a wrapping flexbox list, with that retailer's logo and name in a
 * custom toolbar. Loading starts from onTokenEvent, pull to refresh or the retry snackbar, and
 * each of these goes through showAds. showAds cancels the running batch, installs a fresh empty
 * adapter and calls loadAds, whose callback fills that adapter and sets the header. The search
 * parameters come from the launching intent. cancelLoaders runs on back, destroy and every ad tap,
 * so the current batch is cancelled once the user leaves the list.
 */
package com.solladex.softshopper.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.solladex.softshopper.R;
import com.solladex.softshopper.adapters.HeaderAdAdapter;
import com.solladex.softshopper.adapters.holders.ClickableAdapter;
import com.solladex.softshopper.util.TextHolder;
import com.solladex.softshopper.model.Ad;
import com.solladex.softshopper.model.Retailer;
import com.solladex.softshopper.response.ResponseAd;
import com.solladex.softshopper.response.ResponseBase;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.search.task.ProductSearchTask;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.ImageLoader;
import com.solladex.softshopper.util2.IntentHelper;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class MoreAdsActivity extends BaseAuthActivity {

    private RecyclerView recyclerView;
    private HeaderAdAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    /**
     * Replaced by each loadAds call, so cancelLoaders reaches only the latest batch. It starts
     * empty, so cancelling before any load does nothing.
     */
    private ArrayList<ApiTask> loadTasks = new ArrayList<>();

    /**
     * Fills the custom toolbar view that setupToolbar installed, so setupToolbar must have run
     * first (onCreate calls it). The back icon triggers onBackPressed, and the logo URL is derived
     * from the retailer name.
     */
    private void showHeader (Retailer retailer) {
        if (getSupportActionBar() != null) {
            View view = getSupportActionBar().getCustomView();
            ImageView backImageView = view.findViewById(R.id.backActivityImageView);
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            ImageView logoView = view.findViewById(R.id.logoActivityImageView);
            String logoUrl = AppUtils.getRetailerLogoUrl(this, retailer.getRetailerName());
            ImageLoader.loadImage(this, logoUrl).into(logoView);
            TextView titleText = view.findViewById(R.id.titleActivityTextView);
            titleText.setText(retailer.getRetailerName());
        }
    }

    /**
     * Restarts loading from scratch: earlier tasks are cancelled before a new empty adapter
     * replaces the list. Without network, a snackbar offers a retry that calls this method again.
     */
    private void showAds () {
        cancelLoaders();
        if (AppUtils.waitForNetwork(this, 3)) {
            adapter = new HeaderAdAdapter(this, new ArrayList(), new AdClickListener());
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            loadAds();
        } else {
            AppUtils.showRetrySnackbar(findViewById(R.id.activity_layout), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAds();
                }
            });
            AppUtils.showNetworkError(this);
        }
    }

    /**
     * Starts the ad search for the current batch. Results go into the adapter that showAds just
     * installed.
     */
    private void loadAds () {
        // One callback is shared by every task in the batch. onSuccess keeps retailers that are
        // enabled and have a positive count, updates the header for each, and adds their ads after
        // stamping them with the retailer name, logo URL and primary color. Example: retailers A
        // (count 3) and B (count 0) add only A's 3 ads. If several retailers pass, the header ends
        // up showing the last one.
        ApiTask.Callback callback = new ApiTask.Callback() {
            @Override
            public void onSuccess (final ResponseBase responseBase) {
                final ResponseAd response = (ResponseAd) responseBase;
                AppUtils.hideLoading(progressBar, refreshLayout);
                if(response.getRetailers() != null) {
                    for(Retailer retailer : response.getRetailers()) {
                        if(AppUtils.isRetailerEnabled(MoreAdsActivity.this,retailer.getRetailerName()) && retailer.getCount() > 0) {
                            showHeader(retailer);
                            for (Ad ad : retailer.getAds()) {
                                ad.setRetailerName(retailer.getRetailerName());
                                ad.setRetailerLogoUrl(AppUtils.getRetailerLogoUrl(MoreAdsActivity.this, retailer.getRetailerName()));
                                ad.setPrimaryColor(retailer.getPrimaryColor());
                                adapter.addItem(ad);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError () {
                // onError posts to the UI thread before touching views. It hides loading and shows
                // the unable-to-load snackbar with a 7000 duration.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.hideLoading(progressBar, refreshLayout);
                        AppUtils.showSnackbarAndCheck(findViewById(R.id.recyclerview), getString(R.string.unable_to_load_data), 7000);
                    }
                });
            }

            @Override
            public void onComplete () {
                AppUtils.hideLoading(progressBar, refreshLayout);
            }
        };

        AppUtils.showLoading(progressBar, refreshLayout);
        loadTasks = new ArrayList<>();
        // The single task is a ProductSearchTask built from the intent's flavour and affiliate
        // retailer id plus the preferred country.
        loadTasks.add(new ProductSearchTask(IntentHelper.getFlavour(getIntent()), IntentHelper.getAffiliateRetailerId(getIntent()), AppUtils.getPreferredCountry(this)));
        for(int index = 0; index < loadTasks.size(); index++) {
            ApiTask task = loadTasks.get(index);
            // Each task gets a one-element array holding an empty list, and the callback is
            // attached right after execute.
            task.execute(new ArrayList[] {new ArrayList()});
            task.setCallback(callback);
            // Only the last task in the list gets notifyOnFinish; with the single task here, index
            // 0 is the last.
            if (index == loadTasks.size() - 1) {//last task
                task.notifyOnFinish();
            }
        }
    }

    /**
     * Skips tasks already cancelled and cancels the rest of the current batch.
     */
    private void cancelLoaders () {
        for (ApiTask task : loadTasks) {
            if (!task.isCancelled()) {
                task.cancel(true);
            }
        }
    }

    /**
     * Stores the new token for all API tasks, then loads only when no ads are shown yet (no
     * adapter or an empty one). A token refresh therefore leaves a list already on screen alone.
     */
    @Override
    @Subscribe
    public void onTokenEvent(TextHolder textHolder) {
        super.onTokenEvent(textHolder);
        if (textHolder != null && textHolder.getText() != null) {
            ApiTask.setToken(textHolder.getText());
            if (adapter == null || adapter.getItemCount() < 1) {
                showAds();
            }
        }
    }

    /**
     * Switches the action bar to show only the custom title_activity view, which showHeader later
     * fills.
     */
    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.title_activity);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels after super.onBackPressed has run, so any search still running is cancelled as
        // the screen closes.
        cancelLoaders();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_ads);
        setupToolbar();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        // Configure how the flexbox lays out the ads
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(1);
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(0);
        layoutManager.setAlignItems(4);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        // Pull to refresh runs the whole load again through showAds, with a new empty adapter.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh () {
                showAds();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        setupFlexboxFab(recyclerView, layoutManager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelLoaders();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Opens the tapped item's URL only when it is an Ad. Loaders are cancelled on every tap, so a
     * running search is cancelled once the user leaves for the web view.
     */
    private class AdClickListener implements ClickableAdapter.OnItemClickListener {
        @Override
        public void onItemClick(int position) {
            Object item = adapter.getItem(position);
            if(item instanceof Ad) {
                final Ad ad = (Ad) item;
                IntentHelper.openWebView(MoreAdsActivity.this, ad.getUrl());
            }
            cancelLoaders();
        }
    }
}
