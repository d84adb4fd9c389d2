/*
 * Main screen: it waits for a token event from BaseAuthActivity, passes the token to ApiTask, and
 * then builds the three-tab product pager once. The toolbar SearchView shows recent queries when
 * it gains focus or its text is empty, and AutocompleteTask suggestions while the user types. Both
 * lists become MatrixCursors fed into one SimpleCursorAdapter. Submitting a query, or receiving an
 * ACTION_SEARCH intent, collapses the view and opens results. The options menu and the token event
 * can arrive in either order, so whichever comes second connects the suggestion adapter to the
 * SearchView.
 */
package com.solladex.softshopper.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.github.florent37.viewtooltip.ViewTooltip;
import com.google.android.gms.ads.MobileAds;
import com.solladex.softshopper.R;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.suggest.AutocompleteTask;
import com.solladex.softshopper.products.ProductListFragment;
import com.solladex.softshopper.products.ProductListFragment2;
import com.solladex.softshopper.util.TextHolder;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.IntentHelper;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseAuthActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Null until the first successful token event creates it.
     */
    private SimpleCursorAdapter suggestionsAdapter;
    private SearchView searchView;
    /**
     * The most recent autocomplete task, kept so it can be cancelled when the text changes or the
     * activity is destroyed.
     */
    private AutocompleteTask suggestionTask;

    /**
     * Null until the first successful token event; it also marks whether the pager has already
     * been built.
     */
    private ViewPager viewPager;

    /**
     * Builds the _id plus text columns that the suggestion adapter reads. For example,
     * ["tv","phone"] gives rows (0,"tv") and (1,"phone"); a null list gives an empty cursor.
     */
    private Cursor buildSuggestionCursor(List<String> list) {
        final String[] columns = {BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1};
        MatrixCursor cursor = new MatrixCursor(columns);

        if (list != null) {
            int id = 0;
            for (String item : list) {
                cursor.addRow(new String[]{Integer.toString(id++), item});
            }
        }

        return cursor;
    }

    private void showSearchTip(MenuItem searchItem, int titleId) {
        ViewTooltip.on(searchItem.getActionView())
                .clickToHide(true)
                .corner(30)
                .position(ViewTooltip.Position.BOTTOM)
                .text(getString(titleId))
                .color(ContextCompat.getColor(this, R.color.colorPrimary))
                .show();

        // onCreateOptionsMenu shows the tip only while first_run is true, so writing false here
        // means it appears once.
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("first_run", false);
        editor.apply();
    }

    private void performSearch(String query) {
        // collapse searchview
        if (searchView != null) {
            // Passing false sets the text without submitting, so onQueryTextSubmit does not run
            // again.
            searchView.setQuery(query, false);
            searchView.setIconified(true);
            searchView.onActionViewCollapsed();
        }

        IntentHelper.openResults(this, query, true);
    }

    /**
     * Only ACTION_SEARCH intents are acted on; any other intent is ignored.
     */
    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            performSearch(query);
        }
    }

    private SimpleCursorAdapter createSuggestionsAdapter() {
        String[] cols = new String[]{SearchManager.SUGGEST_COLUMN_TEXT_1};
        int[] to = new int[]{R.id.suggestionTextView};

        // Starts with no cursor; cursors are swapped in later through changeCursor.
        return new SimpleCursorAdapter(this, R.layout.suggestions, null, cols, to, 0);
    }

    /**
     * The two fragment types expose different cancel methods, so each is checked separately.
     */
    private void cancelProductLoads() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProductListFragment) {
                ((ProductListFragment) fragment).cancelLoad();
            }

            if (fragment instanceof ProductListFragment2) {
                ((ProductListFragment2) fragment).cancelTasks();
            }
        }
    }

    @Override
    @Subscribe
    public void onTokenEvent(TextHolder holder) {
        super.onTokenEvent(holder);

        // On a missing token the pager is not built and viewPager stays null, so a later event can
        // still complete the setup.
        if (holder == null || holder.getText() == null) {
            Toast.makeText(this, "Authorizing error!", Toast.LENGTH_LONG).show();
            return;
        }

        // The token is set before any product fragment is created.
        ApiTask.setToken(holder.getText());

        // The setup runs only once; later events just replace the token.
        if (viewPager == null) {
            MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
            viewPager = (ViewPager) findViewById(R.id.container);
            viewPager.setAdapter(pagerAdapter);

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);

            suggestionsAdapter = createSuggestionsAdapter();
            // A search view made before the token got no adapter; it gets this one.
            if (searchView != null)
                searchView.setSuggestionsAdapter(suggestionsAdapter);

            // A search in the launch intent is deferred until this point, after the token has been
            // received.
            handleIntent(getIntent());
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Runs for every drawer item, including ones such as share that do not leave this screen.
        cancelProductLoads();

        if (id == R.id.nav_barcode_scanner) {
            // start barcode activity
            IntentHelper.openBarcodeScanner(this);
        } else if (id == R.id.nav_filter) {
            IntentHelper.openFilter(this);
        } else if (id == R.id.nav_history) {
            IntentHelper.openHistory(this);
        } else if (id == R.id.nav_settings) {
            IntentHelper.openSettings(this);
        } else if (id == R.id.nav_more_apps) {
            AppUtils.openDeveloperPage(this);
        } else if (id == R.id.nav_share) {
            AppUtils.shareApp(this);
        } else if (id == R.id.nav_contact) {
            AppUtils.sendFeedback(this);
        }

        // The drawer is closed whatever item was chosen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes things in this order: the open drawer, then the expanded search view, and
        // only then the default back behaviour.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (searchView != null && !searchView.isIconified()) {
            // close searchview
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar variable is used only for the drawer toggle below.
        setupToolbar();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        drawer.setDrawerListener(toggle);
        // Brings the toggle's icon into line with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Rebuilt on each menu creation; performSearch, onBackPressed and onTokenEvent all use
        // this field.
        searchView = (SearchView) searchItem.getActionView();

        if (searchView != null) {
            if (searchManager != null) {
                searchView.setSearchableInfo(
                        searchManager.getSearchableInfo(getComponentName()));
            }

            // display the submit button
            searchView.setSubmitButtonEnabled(true);

            // quick links/suggestions based on queries
            searchView.setQueryRefinementEnabled(true);

            // display previous queries
            searchView.setSuggestionsAdapter(suggestionsAdapter);

            // Runs whenever focus is gained or lost, and reloads the recent queries.
            searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    List<String> list = AppUtils.getRecentQueries(MainActivity.this);
                    Cursor cursor = buildSuggestionCursor(list);
                    if (suggestionsAdapter != null)
                        suggestionsAdapter.changeCursor(cursor);
                }
            });

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    performSearch(query);

                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each change cancels the previous AutocompleteTask. Non-empty text starts a
                    // new one; empty text falls back to recent queries.
                    if (suggestionTask != null)
                        suggestionTask.cancel(true);
                    if (newText.length() > 0) {
                        suggestionTask = new AutocompleteTask();
                        suggestionTask.setListener(new AutocompleteTask.SuggestionListener() {
                            @Override
                            public void onSuggestionsReceived(ArrayList<String> suggestions) {
                                Cursor cursor = buildSuggestionCursor(suggestions);

                                if (suggestionsAdapter != null)
                                    suggestionsAdapter.changeCursor(cursor);
                            }
                        });
                        // The task's result comes back through the listener set above, which swaps
                        // the cursor in.
                        suggestionTask.execute(new String[] {newText});
                    } else {
                        List<String> list = AppUtils.getRecentQueries(MainActivity.this);
                        Cursor cursor = buildSuggestionCursor(list);
                        if (suggestionsAdapter != null)
                            suggestionsAdapter.changeCursor(cursor);
                    }

                    // Returning false leaves the SearchView's default handling of text changes in
                    // place.
                    return false;
                }
            });

            // handle clicks on suggestions
            searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                @Override
                public boolean onSuggestionSelect(int position) {
                    // Returning false lets the SearchView handle suggestion selection in its
                    // default way.
                    return false;
                }

                @Override
                public boolean onSuggestionClick(int position) {
                    // Suggestion clicked
                    Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
                    // The cursor is the one last passed to changeCursor, so its position matches
                    // the row that was clicked.
                    cursor.moveToPosition(position);

                    int column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
                    String query = cursor.getString(column);

                    // Set the text in the search view to the suggestion
                    searchView.setQuery(query, false);

                    // Return true to indicate that we have handled the selection
                    return true;
                }
            });
        }

        // first run tip
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Defaults to true, so the tip appears on the first menu creation after install.
        if (mPrefs.getBoolean("first_run", true)) {
            showSearchTip(menu.findItem(R.id.action_search), R.string.search_tip);
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending autocomplete request along with the activity.
        if (suggestionTask != null)
            suggestionTask.cancel(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Searches delivered to an existing instance are handled immediately, without the token
        // check that onTokenEvent applies.
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();

        // Returning false here lets a fragment handle the sort item.
        if (itemId == R.id.action_sort_by_retailer_a_z) {
            return false;
        } else if (itemId == R.id.action_barcode) {
            // After opening the scanner, control still falls through to the super call.
            IntentHelper.openBarcodeScanner(this);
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

        // The return value is not used here.
        AppUtils.getPreferredCountry(this);
    }

    /**
     * Position 0 is ProductListFragment(0), and positions 1 and 2 are ProductListFragment2(1) and
     * (2). An out-of-range position falls back to page 0. getPageTitle() switches on zero-based
     * positions while getItem() switches on position+1, and both cover 0..2.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {
        MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Switches on the one-based number; for example, position 1 reaches case 2 and gives
            // ProductListFragment2 with argument 1.
            switch (position + 1) {
                case 1:
                    return ProductListFragment.newInstance(0);
                case 2:
                    return ProductListFragment2.newInstance(1);
                case 3:
                    return ProductListFragment2.newInstance(2);
            }

            return ProductListFragment.newInstance(0);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Switches on the zero-based position directly, unlike getItem.
            switch (position) {
                case 0:
                    return MainActivity.this.getString(R.string.title_fragment_1);

                case 1:
                    return MainActivity.this.getString(R.string.title_fragment_2);

                case 2:
                    return MainActivity.this.getString(R.string.title_fragment_3);
            }

            return null;
        }
    }
}
