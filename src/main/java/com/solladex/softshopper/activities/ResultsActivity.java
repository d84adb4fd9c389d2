/*
 * Runs a keyword product search across retailer tasks and shows the deals in a staggered grid,
 * mixed with preloaded native ads. A query from the launch intent (once the token event arrives)
 * or from onNewIntent goes through performSearch to showResults; pull to refresh calls showResults
 * with the title. showResults builds a fresh adapter, and loadProducts starts the tasks. The
 * search view supplies autocomplete or recent-query suggestions, and the sort menu reorders the
 * adapter and places the ads again. adapter, loadTasks, nativeAds, adIndex and resultCount are
 * shared by the task callback, the ad helpers and the sort handler.
 */
package com.solladex.softshopper.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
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
import com.solladex.softshopper.util.TextHolder;
import com.solladex.softshopper.model.Deal;
import com.solladex.softshopper.response.ResponseBase;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.suggest.AutocompleteTask;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.IntentHelper;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ResultsActivity extends BaseAuthActivity {

    private RecyclerView recyclerView;
    private DealAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private SearchView searchView;
    private ProgressBar progressBar;
    private AutocompleteTask suggestionsTask;
    private SimpleCursorAdapter suggestionsAdapter;
    /**
     * Replaced by each loadProducts call, so cancelLoads cancels only the tasks in it.
     */
    private ArrayList<ApiTask> loadTasks = new ArrayList<>();
    /**
     * Filled by the loadNativeAd chain, which stops once 5 ads are held. The same ads are reused
     * by every search and sort and are never removed here.
     */
    private List<NativeAd> nativeAds = new ArrayList<>();
    /**
     * Index of the next native ad that insertNextAd will place; reset to 0 for each search.
     */
    private int adIndex = 0;
    /**
     * Number of deals added in the current search. It is counted after each ad check and used as
     * the insert position for ads.
     */
    private int resultCount = 0;

    /**
     * Turns suggestion strings into the two-column cursor the suggestions adapter reads: a
     * sequential _ID starting at 0, plus the text. Example: ["tv", "laptop"] gives rows (0, "tv")
     * and (1, "laptop"); an empty list gives an empty cursor.
     */
    private Cursor toCursor (List<String> suggestions) {
        String [] columns = new String[] {
                BaseColumns._ID,
                SearchManager.SUGGEST_COLUMN_TEXT_1 };
        MatrixCursor cursor = new MatrixCursor(columns);
        String [] temp = new String [2];
        int id = 0;
        for(String item : suggestions.toArray(new String[0]))
        {
            temp[0] = Integer.toString(id++);
            temp[1] = item;
            cursor.addRow(temp);
        }
        return cursor;
    }

    /**
     * Cancels the current tasks, then, with network, installs a new layout manager and an empty
     * DealAdapter before loading. createLayoutManager must return a StaggeredGridLayoutManager,
     * because the result is cast for the fab setup. Without network, the retry snackbar reruns
     * this with the same query.
     */
    private void showResults (final String query) {
        cancelLoads();
        if (AppUtils.waitForNetwork(this, 3)) {
            RecyclerView.LayoutManager layoutManager = createLayoutManager();
            adapter = new DealAdapter(new ArrayList(), new ProductClickListener(), false);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            setupStaggeredFab(recyclerView, (StaggeredGridLayoutManager) layoutManager);
            loadProducts(query);
        } else {
            AppUtils.showRetrySnackbar(findViewById(R.id.activity_layout), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showResults(query);
                }
            });
            AppUtils.showNetworkError(this);
        }
    }

    private void loadProducts (final String query) {
        // The counters reset because the adapter is new, so ad placement starts again at position
        // 0.
        resultCount = 0;
        adIndex = 0;
        // One callback serves every retailer task, so resultCount and adIndex accumulate across
        // all their results. Only deals from enabled retailers are added, each preceded by
        // insertNextAd.
        ApiTask.Callback callback = new ApiTask.Callback() {
            @Override
            public void onSuccess (final ResponseBase response) {
                ResponseItem itemResponse = (ResponseItem) response;
                if (itemResponse != null && itemResponse.getItems() != null) {
                    for (Deal item : itemResponse.getItems()) {
                        if(AppUtils.isRetailerEnabled(ResultsActivity.this,item.getRetailerName())) {
                            // Order matters: the ad check runs before the count increases, so an
                            // ad goes in when resultCount is 0, 12, 24 and so on. Example: the
                            // first enabled deal puts nativeAds[0] at position 0, and the deal
                            // arriving while resultCount is 12 is preceded by nativeAds[1]
                            // inserted at position 12.
                            insertNextAd();
                            resultCount++;
                            adapter.addItem(item);
                        }
                    }
                }
            }

            @Override
            public void onError () {
                // onError only hides the loading indicator, on the UI thread, and shows no
                // message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.hideLoading(progressBar, refreshLayout);
                  }
                });
            }

            // Ads are inserted only alongside deals, so an empty adapter here means no deal was
            // added and the indefinite no-products snackbar is shown.
            @Override
            public void onComplete () {
                AppUtils.hideLoading(progressBar, refreshLayout);
                if (adapter != null && adapter.getItemCount() < 1) {
                    AppUtils.showSnackbarAndCheck(findViewById(R.id.activity_layout), getString(R.string.no_products_found), Snackbar.LENGTH_INDEFINITE);
                }
            }
        };

        // The query is wrapped in a one-element list, the form each task's execute takes.
        ArrayList<String> queries = new ArrayList<>();
        queries.add(query);
        boolean isUpc = false;
        // Passing false searches by keyword, not by UPC. Each task
        // gets the same one-element query list.
        loadTasks = AppUtils.createRetailerSearches(this, isUpc, AppUtils.getPreferredCountry(this));
        AppUtils.showLoading(progressBar, refreshLayout);
        // Each task gets the query list and then the shared callback; only the last task in the
        // list gets notifyOnFinish.
        for(int index = 0; index < loadTasks.size(); index++) {
            ApiTask task = loadTasks.get(index);
            task.execute(new ArrayList[] {queries});
            task.setCallback(callback);
            if (index == loadTasks.size() - 1) {//last task
                task.notifyOnFinish();
            }
        }
    }

    /**
     * Does nothing for a null or empty query. For an ACTION_SEARCH intent, the suggestion list is
     * first reset to the recent queries.
     */
    private void handleIntent (Intent intent) {
        String query = IntentHelper.getQuery(intent);
        if (query == null || query.isEmpty()) {
            return;
        }
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            List<String> suggestions = AppUtils.getRecentQueries(this);

            Cursor cursor = toCursor(new ArrayList(suggestions));
            suggestionsAdapter.changeCursor(cursor);
        }
        performSearch(query);
    }

    /**
     * Collapses the search view and sets the title to the query; the refresh listener in onCreate
     * reads the title back as its query. The query is always saved for recent suggestions, and
     * passed to recordHistory only when the intent's save flag is set.
     */
    private void performSearch (String query) {
        if (searchView != null) {
            searchView.setIconified(true);
            searchView.onActionViewCollapsed();
        }
        setTitle(query);
        showResults(query);
        AppUtils.saveQuery(this, query);
        if (IntentHelper.isSaveEnabled(getIntent())) {
            AppUtils.recordHistory(this, 1, query);
        }
    }

    /**
     * Hides the loading indicator first, so it clears even when no task is running. It then
     * cancels each task in the current batch that is not already cancelled.
     */
    private void cancelLoads () {
        AppUtils.hideLoading(progressBar, refreshLayout);
        for (ApiTask task : loadTasks) {
            if (!task.isCancelled()) {
                task.cancel(true);
            }
        }
    }

    /**
     * Binds the text column that toCursor fills to suggestionTextView. The adapter starts with no
     * cursor until the first changeCursor.
     */
    private SimpleCursorAdapter createSuggestionsAdapter () {
        String[] columns = new String[] { SearchManager.SUGGEST_COLUMN_TEXT_1 };
        int[] to = new int[] { R.id.suggestionTextView };
        return new SimpleCursorAdapter(this, R.layout.suggestions, null, columns, to, 0);
    }

    /**
     * Reinserts the ads after a sort at positions 0, 12, 24 and so on. The offset advances only
     * when an ad was placed, and an ad is placed only while the adapter has more items than the
     * offset. Example: with 5 ads and 20 items, ads go at 0 (21 items) and 12 (22 items); 24 is
     * not below 22, so the other 3 are skipped.
     */
    private void insertNativeAds() {
        if ((nativeAds.size() <= 0)) {
            return;
        }

        int offset = 0;
        if(adapter != null) {
            for(NativeAd nativeAd : nativeAds) {
                if(adapter.getItemCount() > offset) {
                    adapter.insertItem(nativeAd, offset);
                    offset = offset + 12;
                }
            }
        }
    }

    /**
     * Places the next ad when resultCount is a multiple of 12 and an ad remains at adIndex. It
     * returns early when there are no ads or all have been used. Any exception from the insert is
     * caught and dropped, so adding the deal still goes ahead.
     */
    private void insertNextAd() {
        if (nativeAds.size() <= 0) {
            return;
        }
        if (adIndex >= nativeAds.size()) {
            return;
        }
        if (adapter != null) {
            try {
                final int refreshResults = 12;
                if (((resultCount % refreshResults) == 0) && (nativeAds.size() > adIndex)) {
                    adapter.insertItem(nativeAds.get(adIndex), resultCount);
                    adIndex = adIndex + 1;
                }
            } catch (Exception exc) {
            }
        }
    }

    /**
     * Loads native ads one at a time until 5 are held. Each loaded app-install or content ad is
     * added and triggers the next load, and a failed load logs and tries again. Ads that arrive
     * after deals are shown appear only through later insertNextAd calls or a sort.
     */
    private void loadNativeAd() {
        if (nativeAds.size() >= 5) {
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");

        AdLoader adLoader = builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd unifiedNativeAd) {
                nativeAds.add(unifiedNativeAd);
                loadNativeAd();
            }

        }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                nativeAds.add(contentAd);
                loadNativeAd();
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                        + " load another.");
                loadNativeAd();
            }
        }).build();

        // Load the Native ads.
        adLoader.loadAd(AppUtils.buildAdRequest());
    }

    /**
     * Stores the token for API tasks and runs the current intent's search only when nothing is
     * shown yet, so a token refresh leaves existing results alone.
     */
    @Override
    @Subscribe
    public void onTokenEvent(TextHolder textHolder) {
        super.onTokenEvent(textHolder);
        if (textHolder != null && textHolder.getText() != null) {
            ApiTask.setToken(textHolder.getText());
            if (adapter == null || adapter.getItemCount() < 1) {
                handleIntent(getIntent());
            }
        }
    }

    /**
     * Back first collapses an open search view. Only when the view is already iconified does it
     * leave the screen and cancel loads.
     */
    @Override
    public void onBackPressed() {
        if(searchView != null && ! searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
            cancelLoads();
        }
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);
        setupToolbar();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh () {
                showResults(getTitle().toString());
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        suggestionsAdapter = createSuggestionsAdapter();
        // Starts the native ad chain once per creation, before any search; the search itself waits
        // for the token event.
        loadNativeAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_results, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        // The searchable info lets a submitted query come back as a search intent; it is not set
        // when the search service is unavailable.
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }

        // Enable submit button
        searchView.setSubmitButtonEnabled(true);
        searchView.setQueryRefinementEnabled(true);

        // Setup the autocomplete suggestions adapter
        searchView.setSuggestionsAdapter(suggestionsAdapter);

        // On any focus change, gained or lost, running loads are cancelled and the suggestions
        // switch to the recent queries.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                cancelLoads();
                List<String> suggestions = AppUtils.getRecentQueries(ResultsActivity.this);
                Cursor cursor = toCursor(suggestions);
                suggestionsAdapter.changeCursor(cursor);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's own handling, which sends
                // the search intent built from the searchable info.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change cancels the previous autocomplete task. Non-empty text starts a new
                // one; empty text shows the recent queries instead.
                if (suggestionsTask != null) {
                    suggestionsTask.cancel(true);
                }
                if (newText.length() > 0) {
                    suggestionsTask = new AutocompleteTask();
                    suggestionsTask.setListener(new AutocompleteTask.SuggestionListener() {
                        @Override
                        public void onSuggestionsReceived(ArrayList<String> suggestions) {
                            Cursor cursor = toCursor(suggestions);
                            suggestionsAdapter.changeCursor(cursor);
                        }
                    });
                    suggestionsTask.execute(new String[] {newText});
                } else {
                    List<String> suggestions = AppUtils.getRecentQueries(ResultsActivity.this);
                    Cursor cursor = toCursor(new ArrayList(suggestions));
                    suggestionsAdapter.changeCursor(cursor);
                }
                return false;
            }
        });

        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            // Copies the clicked suggestion's text into the query box without submitting.
            // Returning true keeps the default suggestion handling from running.
            @Override
            public boolean onSuggestionClick(int position) {
                // get the Cursor, move to the right position and get the query
                Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
                cursor.moveToPosition(position);
                String query = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
                searchView.setQuery(query, false);
                return true;
            }
        });

        MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.action_search),
                new MenuItemCompat.OnActionExpandListener(){
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem menuItem) {
                        return false;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                        // Collapsing resets the title to the app name, and returning true lets the
                        // collapse go ahead.
                        setTitle(getString(R.string.app_name));
                        return true;
                    }
                });

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelLoads();
        // Besides the searches, a pending autocomplete task is also cancelled.
        if (suggestionsTask != null) {
            suggestionsTask.cancel(true);
        }
    }

    @Override
    protected void onNewIntent (Intent intent) {
        // Kept as the current intent, so the save check in performSearch and a later token event
        // read this one.
        setIntent(intent);
        String query = IntentHelper.getQuery(IntentHelper.normalizeQuery(intent));
        performSearch(query);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        int id = item.getItemId();
        // The home arrow cancels loads before going back. Every branch still falls through to
        // super.onOptionsItemSelected.
        if (id == android.R.id.home) {
            cancelLoads();
            onBackPressed();
        } else if(id == R.id.action_sort) {
            // The sort popup is anchored to the sort action's own view.
            View overflow = this.findViewById(R.id.action_sort);
            PopupMenu popupMenu = new PopupMenu(this, overflow);
            popupMenu.inflate(R.menu.menu_sort_results);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int id = item.getItemId();
                    // Nothing to sort before a search has built the adapter.
                    if (adapter == null) {
                        return false;
                    }
                    // The list takes whichever sorted order the chosen item yields: by price, by
                    // retailer A to Z through sortByDefault, by retailer Z to A, or by biggest
                    // discount.
                    List<Object> list = new ArrayList();
                    switch (id) {
                        case R.id.action_sort_by_price:
                            list = adapter.sortByPrice();
                            break;
                        case R.id.action_sort_by_retailer_a_z:
                            list = adapter.sortByDefault();
                            break;
                        case R.id.action_sort_by_retailer_z_a:
                            list = adapter.sortByRetailerDescending();
                            break;
                        case R.id.action_sort_biggest_sales_first:
                            list = adapter.sortByDiscount();
                            break;
                    }
                    // The sorted list replaces the items, then insertNativeAds places the ads
                    // again every 12 positions before the single redraw.
                    adapter.clearItems();
                    adapter.setItems(list);
                    insertNativeAds();
                    adapter.notifyDataSetChanged();
                    return false;
                }
            });
            popupMenu.show();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Treats the tapped item as a Deal, opens its URL in the web view and cancels loads.
     */
    private class ProductClickListener implements ClickableAdapter.OnItemClickListener {
        @Override
        public void onItemClick(int position) {
            Deal item = (Deal) adapter.getItem(position);
            IntentHelper.openWebView(ResultsActivity.this, item.getUrl());
            cancelLoads();
        }
    }

}
