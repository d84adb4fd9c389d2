/*
 * Compares prices for one product across retailers in a staggered grid and mixes native ads into
 * the results. A token event reads the product from the intent and calls comparePrices.
 * comparePrices builds a new DealAdapter and then calls search. search starts one ApiTask per
 * retailer, and all of them share one callback. That callback adds deals from enabled retailers
 * and puts an ad before each deal whose count is a multiple of 12. Ads load in a chain from
 * onCreate, and sorting rebuilds the list and re-places them. Running searches are cancelled on a
 * new search, back, home, opening a result and destroy.
 */
package com.solladex.softshopper.activities;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.solladex.softshopper.R;
import com.solladex.softshopper.adapters.DealAdapter;
import com.solladex.softshopper.adapters.holders.ClickableAdapter;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.model.Deal;
import com.solladex.softshopper.response.ResponseBase;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.util.TextHolder;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.IntentHelper;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ComparePricesActivity extends BaseAuthActivity {
    private RecyclerView recyclerView;
    private DealAdapter resultsAdapter;
    private ProgressBar progressBar;

    private Deal product;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Holds the tasks of the current search only; search replaces this list, and cancelSearches
     * walks it.
     */
    private ArrayList<ApiTask> searchTasks = new ArrayList<>();
    /**
     * Filled by loadNativeAds, up to five ads, and kept across searches and sorts.
     */
    private List<NativeAd> nativeAds = new ArrayList<>();
    /**
     * Index in nativeAds of the next ad to place; search resets it to 0.
     */
    private int adIndex = 0;
    /**
     * Counts the deals added by the current search and is the index where the next ad goes, e.g.
     * the 13th deal sees 12 and places the second ad at index 12.
     */
    private int productPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_prices);
        // Set up the toolbar.
        setupToolbar();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        // A pull to refresh reruns the whole comparison, which discards the old adapter and its
        // results.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshComparison();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Ads load apart from any search; they reach the list only as results arrive or after a
        // sort.
        loadNativeAds();
    }

    private class ResultClickListener implements ClickableAdapter.OnItemClickListener {

        @Override
        public void onItemClick(int position) {
            // Any running searches are cancelled once the web view for the chosen deal is opened.
            Deal deal = (Deal) resultsAdapter.getItem(position);
            IntentHelper.openWebView(ComparePricesActivity.this, deal.getUrl());
            cancelSearches();
        }
    }



    @Override
    @Subscribe
    public void onTokenEvent(TextHolder secret) {
        super.onTokenEvent(secret);
        // The token is set on ApiTask before any search starts; an event with no text does
        // nothing.
        if (secret != null && secret.getText() != null) {
            ApiTask.setToken(secret.getText());
            // Loading starts only while the list is empty, so later token events do not restart a
            // filled comparison.
            if (resultsAdapter==null || resultsAdapter.getItemCount()<1) {
                product = (Deal) IntentHelper.getItem(this.getIntent());
                String upcOrTitle = null;
                // With no Deal in the intent, the UPC extra is used instead; if that is missing or
                // empty, nothing is searched.
                if (product == null) {
                    upcOrTitle = IntentHelper.getUpc(this.getIntent());
                    if (upcOrTitle == null || upcOrTitle.isEmpty()) {
                        return;
                    }
                    product = new Deal(null, upcOrTitle);
                } else {
                    upcOrTitle = product.getTitle();
                }
                setTitle(upcOrTitle);
                comparePrices();
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelSearches();
    }

    private void comparePrices() {
        // If the network check fails, a retry snackbar calls comparePrices again.
        if (AppUtils.waitForNetwork(this, 3)) {
            boolean isUpc = false;
            String upc = product.getUpc();
            if (upc != null && !upc.isEmpty()) {
                isUpc = true;
            }
            // Each run builds a fresh adapter, so earlier results and ads are dropped.
            resultsAdapter = new DealAdapter(new ArrayList<>(), new ResultClickListener(), isUpc);
            RecyclerView.LayoutManager layoutManager = createLayoutManager();
            recyclerView.setAdapter(resultsAdapter);
            recyclerView.setLayoutManager(layoutManager);
            // The cast requires createLayoutManager to return a StaggeredGridLayoutManager;
            // anything else throws here.
            setupStaggeredFab(recyclerView, (StaggeredGridLayoutManager) layoutManager);

            // The intent's product is listed first only when it has both a title and a retailer
            // name.
            if (product.getTitle() != null && !product.getTitle().isEmpty() &&
                    product.getRetailerName() != null && !product.getRetailerName().isEmpty()) {
                resultsAdapter.addItem(product);
            }

            resultsAdapter.notifyDataSetChanged();

            // A UPC search is used when the product has one; otherwise the title is cut before the
            // position AppUtils.indexOfNth gives for the fourth space, and a result of 0 or less
            // keeps the whole title.
            if (isUpc) {
                search(true, upc);
            } else {
                String query = product.getTitle();
                // With a null title no search starts, and the loading indicator is never shown.
                if (query != null) {
                    int idx = AppUtils.indexOfNth(query, " ", 4);
                    if (idx > 0) {
                        query = query.substring(0, idx);
                    }
                    search(false, query);
                }
            }
        } else {
            AppUtils.showRetrySnackbar(findViewById(R.id.activity_layout), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    comparePrices();
                }
            });
            AppUtils.showNetworkError(this);
        }
    }



    /**
     * Cancels the searches still running, so they add nothing to the new search's list, and resets
     * the ad counters, so ad placement starts again at position 0 for each search.
     */
    private void search(boolean isUpc, String query) {
        cancelSearches();
        productPosition = 0;
        adIndex = 0;
        // One callback object serves every retailer task in this search.
        ApiTask.Callback callback = new ApiTask.Callback() {
            @Override
            public void onComplete() {
                // Only the last task gets notifyOnFinish, so the end-of-search checks are tied to
                // that task.
                AppUtils.hideLoading(progressBar, swipeLayout);
                if (resultsAdapter != null) {
                    if (resultsAdapter.getItemCount() < 1) {
                        AppUtils.showSnackbarAndCheck(findViewById(R.id.activity_layout),
                                getString(R.string.no_products_found), Snackbar.LENGTH_INDEFINITE);
                        return;
                    }
                    // The count includes the ads and the intent's product; below 4 items, a
                    // snackbar shown for 7000 ms offers a search by shortened title.
                    if (resultsAdapter.getItemCount() < 4) {
                        AppUtils.showSnackbar(findViewById(R.id.activity_layout),
                                getString(R.string.could_not_find_other_retailers), getString(R.string.search), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        progressBar.setVisibility(View.VISIBLE);
                                        String query = product.getTitle();
                                        if (query != null) {
                                            int idx = AppUtils.indexOfNth(query, " ", 4);
                                            if (idx > 0) {
                                                query = query.substring(0, idx);
                                            }
                                            search(false, query);
                                        }
                                    }
                                }, 7000);
                    }
                }
            }

            @Override
            public void onSuccess(ResponseBase results) {
                ResponseItem response = (ResponseItem) results;
                if (response != null && response.getItems() != null) {
                    // Deals from retailers switched off in FilterActivity are skipped and never
                    // counted.
                    for (Deal p : response.getItems()) {
                        if (AppUtils.isRetailerEnabled(ComparePricesActivity.this, p.getRetailerName())) {
                            // The ad is placed before productPosition is incremented, so it takes
                            // the index this deal would have had.
                            insertNextAd();
                            productPosition++;
                            resultsAdapter.addItem(p);
                        }
                    }
                }
            }

            @Override
            public void onError() {
                // onError hides the loading views through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.hideLoading(progressBar, swipeLayout);
                    }
                });

            }
        };
        // The single query is wrapped in a list because each task takes an array of lists as its
        // execute argument.
        ArrayList<String> queries = new ArrayList<>();
        queries.add(query);
        // Tasks are built for the preferred country; the previous tasks were cancelled at the
        // start of search.
        searchTasks = AppUtils.createRetailerSearches(ComparePricesActivity.this, isUpc, AppUtils.getPreferredCountry(this));
        AppUtils.showLoading(progressBar, swipeLayout);
        for (int i=0; i<searchTasks.size(); i++) {
            ApiTask t = searchTasks.get(i);
            t.execute(new ArrayList[] {queries});
            t.setCallback(callback);
            if (i==searchTasks.size()-1) {
                t.notifyOnFinish();
            }
        }
    }
    // Restarts the price comparison.
    private void refreshComparison() {
        comparePrices();
    }


    /**
     * Runs before each search, when leaving the screen or opening a result; tasks already
     * cancelled are skipped.
     */
    private void cancelSearches() {
        // A task that is already cancelled is skipped.
        for (ApiTask s: searchTasks) {
            if (!s.isCancelled()) {
                s.cancel(true);
            }
        }
    }

    /**
     * After a sort, places ads at 0, 12, 24 and so on, each only while the item count is above
     * that position; with 30 items, ads go to 0, 12 and 24, and the fourth stops because 36 is not
     * below the count.
     */
    private void insertAds() {
        if (nativeAds.size()<=0) {
            return;
        }

        int position = 0;
        if (resultsAdapter != null) {
            for (NativeAd ad: nativeAds) {
                if (resultsAdapter.getItemCount()>position) {
                    resultsAdapter.insertItem(ad, position);
                    position+=12;
                }
            }
        }
    }

    /**
     * Places at most one ad per deal, and only while unused ads remain.
     */
    private void insertNextAd() {
        if (nativeAds.size() <= 0) {
            return;
        }
        if (adIndex>=nativeAds.size()) {
            return;
        }
        if (resultsAdapter != null) {
            try {
                // The ad is placed only when the deal count is a multiple of 12 and that slot does
                // not already hold an ad.
                if (productPosition % 12 == 0) {
                    if (nativeAds.size()>adIndex
                            && !(resultsAdapter.getItem(productPosition) instanceof NativeAd)) {
                        resultsAdapter.insertItem(nativeAds.get(adIndex), productPosition);
                        adIndex++;
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    private void loadNativeAds() {
        // Each load, whether it succeeds or fails, starts the next one, until five ads are held.
        if (nativeAds.size()>=5) {
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                nativeAds.add(ad);
                loadNativeAds();
            }
        })
            .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                nativeAds.add(ad);
                loadNativeAds();
            }
        })
            .withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                        + " load another.");
                loadNativeAds();
            }
        }).build();
        adLoader.loadAd(AppUtils.buildAdRequest());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelSearches();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_compare, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                cancelSearches();
                break;
            case R.id.action_sort:
                // The popup is anchored to the toolbar view that has the same id as the sort menu
                // item.
                final View menuItemView = findViewById(R.id.action_sort); // SAME ID AS MENU ID
                PopupMenu popupMenu = new PopupMenu(this, menuItemView);
                popupMenu.inflate(R.menu.menu_sort_results);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Nothing to sort before a search has built the adapter.
                        if (resultsAdapter == null) {
                            return false;
                        }
                        List<Object> objects = new ArrayList<>();
                        switch (item.getItemId()) {
                            case R.id.action_sort_biggest_sales_first:
                                objects = resultsAdapter.sortByDiscount();
                                break;
                            case R.id.action_sort_by_price:
                                objects = resultsAdapter.sortByPrice();
                                break;
                            case R.id.action_sort_by_retailer_a_z:
                                objects = resultsAdapter.sortByDefault();
                                break;
                            case R.id.action_sort_by_retailer_z_a:
                                objects = resultsAdapter.sortByRetailerDescending();
                                break;
                        }
                        // The list is replaced with the sorted objects, and then ads are placed
                        // again every 12 slots.
                        resultsAdapter.clearItems();
                        resultsAdapter.setItems(objects);
                        insertAds();
                        resultsAdapter.notifyDataSetChanged();
                        return false;
                    }
                });
                popupMenu.show();
                break;

        }

        return super.onOptionsItemSelected(item);
    }
}
