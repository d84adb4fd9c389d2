/*
 * Shows saved search history in two tabs, each a HistoryFragment that reads its own tab's rows
 * from HistoryDbHelper on a background task and adds them one at a time to a HistoryAdapter. A
 * long press starts a multi-select action mode. Deleting, either from that mode or through
 * delete-all in the options menu, removes rows from the adapter at once and shows an undo
 * snackbar. The database rows are removed only when that snackbar is dismissed without Undo, so
 * Undo just reloads from the database. The activity owns the TabLayout, and the fragments read it
 * to decide which of them may update the shared no-history text.
 */
package com.solladex.softshopper.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solladex.softshopper.R;
import com.solladex.softshopper.adapters.HistoryAdapter;
import com.solladex.softshopper.database.HistoryDbHelper;
import com.solladex.softshopper.model.HistoryItem;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.IntentHelper;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends AppCompatActivity {
    /**
     * Read directly by the nested fragments in updateEmptyView and onActivityCreated, so it must
     * be assigned in onCreate before those run.
     */
    private TabLayout tabLayout;

    /**
     * Does nothing when no support action bar is set, so it has to be called after
     * setSupportActionBar.
     */
    public void enableHomeButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must run first, or getSupportActionBar inside enableHomeButton
        // returns null and no up arrow appears.
        setSupportActionBar(toolbar);
        enableHomeButton();

        HistoryPagerAdapter pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tabs are created from the adapter, so their labels come from getPageTitle and their
        // count from getCount.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // ActionModeCallback inflates the same menu resource again for the selection bar, which is
        // where its delete item comes from.
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    /**
     * Maps zero-based pager positions to one-based tab numbers: position 0 is the keywords tab (1)
     * and position 1 is the scans tab (2).
     */
    public class HistoryPagerAdapter extends FragmentPagerAdapter {
        HistoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // For example, position 1 gives tab_number 2, which LoadHistoryTask passes to
            // getHistoryByTab and which updateEmptyView compares, minus one, with the selected
            // tab.
            return HistoryFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // This count must match the cases in getPageTitle(). Any position past 1 gets a null title.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Switches on the one-based number so the titles line up with the tab numbers that
            // getItem assigns.
            switch (position + 1) {
                case 1:
                    return HistoryActivity.this.getString(R.string.by_keywords);
                case 2:
                    return HistoryActivity.this.getString(R.string.scans);
            }
            return null;
        }
    }

    public static class HistoryFragment extends Fragment {
        /**
         * One callback instance is reused for every action mode this fragment starts.
         */
        private final ActionModeCallback actionModeCallback = new ActionModeCallback();
        private RecyclerView recyclerView;
        private SwipeRefreshLayout swipeRefreshLayout;
        /**
         * Non-null only while selection mode is active. ItemListener uses it to choose between
         * toggling a selection and opening results, and onDestroyActionMode resets it to null.
         */
        private ActionMode actionMode;
        /**
         * Replaced by a new empty adapter at the start of every load in
         * LoadHistoryTask.onPreExecute, so any earlier adapter and its selections are dropped.
         */
        private HistoryAdapter adapter = null;
        private HistoryAdapter.HistoryViewHolder.HistoryClickListener itemListener = new ItemListener();
        /**
         * Holds the latest undo snackbar; onRefresh checks it so that a reload does not run while
         * a deletion is still waiting.
         */
        private Snackbar snackbar;

        /**
         * Each call starts a new task, which clears the list and then refills it from the
         * database.
         */
        private void loadHistory() {
            new LoadHistoryTask().execute();
        }

        /**
         * Create a new instance of this fragment
         *
         * @return A new instance of fragment HistoryFragment.
         */
        public static HistoryFragment newInstance(int tabNumber) {
            // The tab number is kept in the arguments Bundle, which the framework restores when
            // the fragment is re-created, instead of in a field.
            HistoryFragment fragment = new HistoryFragment();
            Bundle args = new Bundle();
            args.putInt("tab_number", tabNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Toggle the selection state of an item.
         * <p/>
         * If the item was the last one in the selection and is unselected, the selection is stopped.
         *
         * @param position Position of the item to toggle the selection state
         */
        private void toggleSelection(int position) {
            // The adapter flips the state first, so the count read next already reflects this
            // toggle.
            adapter.toggleSelection(position);
            final int checkedCount = adapter.getSelectedCount();

            // For example, selecting a third row sets the title to "3". Unselecting the only
            // selected row finishes the mode, which triggers onDestroyActionMode.
            switch (checkedCount) {
                case 0:
                    if (actionMode != null)
                        actionMode.finish();
                    break;
                default:
                    if (actionMode != null) {
                        actionMode.setTitle(String.valueOf(checkedCount));
                        // invalidate calls onPrepareActionMode, which returns false, so only the
                        // title changes and the menu stays the same.
                        actionMode.invalidate();
                    }
                    break;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_history, container, false);

            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);

            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Deleted rows leave the database only when the undo snackbar is dismissed. A
                    // reload before that would show them again, so the reload is gated on
                    // snackbar.isShown() for that snackbar.
                    if (snackbar == null || !snackbar.isShown())
                        loadHistory();

                    // The swipe spinner is stopped at once; while a load runs, progress is shown
                    // by the progress bar that LoadHistoryTask controls.
                    swipeRefreshLayout.setRefreshing(false);
                }
            });

            // Reloads every time the view is created, for example when the pager rebuilds this
            // page.
            loadHistory();

            // Without this, the framework would not call this fragment's onPrepareOptionsMenu and
            // onOptionsItemSelected.
            setHasOptionsMenu(true);

            return rootView;
        }

        @Override
        public void onPrepareOptionsMenu(Menu menu) {
            // This code only ever hides the item, and only when the list is empty. The deletion
            // paths call invalidateOptionsMenu, which rebuilds the menu and runs this check again.
            MenuItem deleteItem = menu.findItem(R.id.action_delete);
            if (deleteItem != null) {
                if (adapter.getItemCount() < 1) {
                    deleteItem.setVisible(false);
                }
            }

            // Runs on every menu preparation, which LoadHistoryTask and the deletion paths trigger
            // through invalidateOptionsMenu.
            updateEmptyView();
            super.onPrepareOptionsMenu(menu);
        }

        /**
         * The removed items are already gone from the adapter but are still in the database; how
         * the snackbar ends decides which of the two states is kept.
         */
        void showUndoSnackbar(final List<HistoryItem> deletedItems, final Context context) {
            // With three items the text is "3 " followed by the deleted string. LENGTH_INDEFINITE
            // keeps the snackbar on screen until it is acted on or dismissed.
            snackbar = AppUtils.showSnackbar(getView(), deletedItems.size() + " " + getResources().getString(R.string.deleted), getResources().getString(R.string.undo),
                    new View.OnClickListener() {
                        // Undo needs no copy of the items: the rows were never deleted, so a
                        // reload brings them back.
                        @Override
                        public void onClick(View v) {
                            // user has clicked Undo, load old entries
                            loadHistory();
                        }
                    }, Snackbar.LENGTH_INDEFINITE);

            // If no snackbar is returned, no callback is attached, the rows stay in the database,
            // and they reappear on the next load.
            if (snackbar != null) {
                snackbar.addCallback(new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar snackbar) {
                        super.onShown(snackbar);
                    }

                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        // DISMISS_EVENT_ACTION means Undo was clicked. Any other dismissal, such
                        // as a swipe or being replaced by a newer snackbar, commits the delete.
                        super.onDismissed(snackbar, event);

                        // Snackbar is hidden and the user didn't click Undo, delete items
                        if (event != DISMISS_EVENT_ACTION) {
                            // Uses the context passed in rather than getActivity(), which could be
                            // null by the time the dismissal arrives.
                            new DeleteHistoryTask(context).execute(deletedItems);
                        }
                    }
                });
            }
        }

        @Override
        public boolean onOptionsItemSelected(final MenuItem item) {
            // Selecting every entry lets delete-all reuse the same getSelectedItems,
            // selectEntries and removeSelected path as the selection-mode delete.
            if (item.getItemId() == R.id.action_delete) {
                // The activity is captured here, before the dialog, and reused inside the click
                // listener.
                final HistoryActivity activity = (HistoryActivity) getActivity();
                DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // select all items to be deleted
                        for (int i = 0; i < adapter.getEntries().size(); i++)
                            adapter.selectItem(i);

                        // get all selected entries
                        List deletedItems = adapter.getSelectedItems();
                        // Taken before removeSelected runs, while the selected entries are still
                        // in the adapter; these objects are what the delete task later removes.
                        List<HistoryItem> undoItems = adapter.selectEntries(deletedItems);

                        adapter.removeSelected(deletedItems);

                        // allow user to cancel this action
                        showUndoSnackbar(undoItems, activity);

                        // Rebuilding the menu runs onPrepareOptionsMenu, which hides delete now
                        // that the list is empty.
                        activity.invalidateOptionsMenu();
                        updateEmptyView();
                    }
                };

                // Nothing is removed until the dialog invokes dialogListener.
                AppUtils.showTitledDialog(activity, R.drawable.ic_delete_custom_24dp, getString(R.string.delete_all_history), dialogListener);

                return true;
            } else
                return super.onOptionsItemSelected(item);
        }

        /**
         * Shows the no-history text only when the adapter is null or empty. It does nothing while
         * the fragment is detached or its tab is not the selected one.
         */
        void updateEmptyView() {
            // Can be reached from async task callbacks and tab listeners after the fragment has
            // detached.
            final HistoryActivity activity = (HistoryActivity) getActivity();
            if (activity == null)
                return;

            // The text view is in the activity layout and is shared by both tabs.
            TextView noHistoryTextView = (TextView) activity.findViewById(R.id.no_history_text);

            int selectedTab = activity.tabLayout.getSelectedTabPosition();
            // tab_number is one-based and tab positions are zero-based, so the fragment for tab 2
            // acts only while position 1 is selected.
            if (selectedTab != getArguments().getInt("tab_number") - 1)
                return;
            boolean hasEntries = adapter != null && adapter.getItemCount() > 0;

            noHistoryTextView.setVisibility(hasEntries ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // The activity's onCreate has already assigned tabLayout by the time this runs.
            HistoryActivity activity = (HistoryActivity) getActivity();

            // Each fragment adds its own listener to the shared tabLayout; only the selected tab's
            // fragment refreshes the shared empty view.
            activity.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    updateEmptyView();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        private class ActionModeCallback implements ActionMode.Callback {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Reuses the menu_history delete item as the action for the selection bar.
                mode.getMenuInflater().inflate(R.menu.menu_history, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false reports that the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                final int itemId = item.getItemId();
                switch (itemId) {
                    case R.id.action_delete:
                        // The same steps as delete-all, applied only to the rows the user
                        // selected.
                        List deletedItems = adapter.getSelectedItems();
                        List<HistoryItem> undoItems = adapter.selectEntries(deletedItems);
                        adapter.removeSelected(deletedItems);

                        showUndoSnackbar(undoItems, getActivity());

                        // Finishing the mode runs onDestroyActionMode, which clears the selections
                        // after the rows are gone.
                        mode.finish();
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Clearing actionMode makes the next plain click open results instead of toggling
                // a selection.
                adapter.clearSelections();
                actionMode = null;
            }
        }

        private class ItemListener implements HistoryAdapter.HistoryViewHolder.HistoryClickListener {

            @Override
            public void onItemClick(int position) {
                if (actionMode != null) {
                    toggleSelection(position);
                } else {
                    // The entry title is used as the search query for the results screen.
                    IntentHelper.openResults(getActivity(), adapter.getEntry(position).getTitle(), false);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {

                // Only the first long press starts the mode; later long presses just toggle rows.
                if (actionMode == null) {
                    // startSupportActionMode runs onCreateActionMode before it returns, so the
                    // toggle below can already update the title.
                    actionMode = ((HistoryActivity) getActivity()).startSupportActionMode(actionModeCallback);
                }

                toggleSelection(position);

                return true;
            }
        }

        class DeleteHistoryTask extends AsyncTask<List<HistoryItem>, Void, Void> {
            private Context context;

            DeleteHistoryTask(Context context) {
                this.context = context;
            }

            @Override
            protected Void doInBackground(List<HistoryItem>... params) {
                // Issues one delete per item, keyed by its timestamp in milliseconds.
                HistoryDbHelper dbHelper = HistoryDbHelper.getInstance(context);
                for (HistoryItem item : params[0]) {
                    dbHelper.deleteHistory(item.getTimeInMillis());
                }
                HistoryDbHelper.closeInstance();

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                // The activity may have gone by the time the background work finishes.
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                    updateEmptyView();
                }
            }
        }

        class LoadHistoryTask extends AsyncTask<Void, HistoryItem, Void> {
            private HistoryActivity activity;
            private ProgressBar progressBar;

            @Override
            protected Void doInBackground(Void... params) {
                // Runs off the main thread, using the activity captured in onPreExecute.
                HistoryDbHelper dbHelper = HistoryDbHelper.getInstance(activity);
                // The tab number selects which rows this fragment shows.
                Cursor cursor = dbHelper.getHistoryByTab(getArguments().getInt("tab_number"));
                if (cursor != null && cursor.moveToFirst()) {
                    // Each row is published separately, so the adapter grows by one entry per
                    // onProgressUpdate on the UI thread.
                    do {
                        String title = cursor.getString(cursor.getColumnIndex("title"));
                        String time = cursor.getString(cursor.getColumnIndex("time"));

                        HistoryItem historyItem = new HistoryItem(title, time);
                        publishProgress(historyItem);
                    } while (cursor.moveToNext());
                }

                if (cursor != null && !cursor.isClosed())
                    cursor.close();

                HistoryDbHelper.closeInstance();

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onProgressUpdate(HistoryItem... values) {
                // Adds to the adapter that onPreExecute created for this load.
                adapter.addEntry(values[0]);

                if (activity != null) {
                    // The menu is refreshed after every row, so the delete item is shown as soon
                    // as the list is non-empty.
                    activity.invalidateOptionsMenu();
                    updateEmptyView();
                }
            }

            @Override
            protected void onPreExecute() {
                // Runs on the UI thread before doInBackground, which reads this field.
                activity = (HistoryActivity) getActivity();
                progressBar = (ProgressBar) activity.findViewById(R.id.progressBar);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.bringToFront();
                }

                // Starting from an empty adapter makes a reload replace the list instead of
                // appending to it.
                adapter = new HistoryAdapter(new ArrayList<HistoryItem>(), itemListener);
                recyclerView.setAdapter(adapter);

                adapter.notifyDataSetChanged();
            }
        }
    }
}
