/*
 * Loads and shows the products for one tab flavour as retailer headers followed by their ads, in a
 * wrapping flexbox RecyclerView that can be refreshed by swiping. loadProducts is the single entry
 * point: it cancels running tasks, checks the network, swaps in an empty HeaderAdAdapter and calls
 * runTasks. runTasks builds the shared callback, shows the loading indicator, rebuilds the task
 * list through createTasks and starts each task. The tasks list and adapter are shared between
 * loads, clicks and onDetach, and every one of these cancels the tasks still in the list.
 */
package com.solladex.softshopper.products;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.solladex.softshopper.R;
import com.solladex.softshopper.adapters.HeaderAdAdapter;
import com.solladex.softshopper.adapters.holders.ClickableAdapter;
import com.solladex.softshopper.model.Ad;
import com.solladex.softshopper.model.Retailer;
import com.solladex.softshopper.model.RetailerHolder;
import com.solladex.softshopper.response.ResponseAd;
import com.solladex.softshopper.response.ResponseBase;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.search.task.ProductSearchTask;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.IntentHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductListFragment2 extends Fragment {
    /**
     * Replaced by createTasks on each load, so cancelTasks reaches only the batch from the most
     * recent load.
     */
    private ArrayList<ApiTask> tasks = new ArrayList<>();
    /**
     * Stays null until a load passes the network check; it outlives the view, so onCreateView can
     * reattach it when the view is rebuilt.
     */
    private HeaderAdAdapter adapter;
    private ListCallbacks callbacks;

    /**
     * Read from the arguments in onCreate and stays 0 when there are none; it is passed to the
     * task and adapter and filters which ads are shown.
     */
    private int flavour;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Android recreates fragments through this no-argument constructor, so state is passed through
     * newInstance's arguments instead.
     */
    public ProductListFragment2() {
    }

    /**
     * The flavour is stored under the "flavour" key, and onCreate(Bundle) reads it back from there.
     * The key must match in both places.
     */
    public static ProductListFragment2 newInstance(int tabFlavour) {
        ProductListFragment2 tabFragment = new ProductListFragment2();
        Bundle args = new Bundle();
        args.putInt("flavour", tabFlavour);
        tabFragment.setArguments(args);
        return tabFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_2, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recyclerview);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        layoutManager.setFlexWrap(1);
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(0);
        layoutManager.setAlignItems(4);

        recyclerView.setLayoutManager(layoutManager);

        // Pulling to refresh runs the full load again, which cancels in-flight tasks and replaces
        // the adapter.
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProducts();
            }
        });

        // The existing adapter is reused only when it already holds at least one item; an adapter
        // with a count of 0, or no adapter, starts a fresh load.
        if (adapter != null) {
            int count = adapter.getItemCount();
            if (count >= 1) {
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                loadProducts();
            }
        } else {
            loadProducts();
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Stays null when the host does not implement ListCallbacks.
        if (context instanceof ListCallbacks) {
            callbacks = (ListCallbacks) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        if (getArguments() != null) {
            flavour = getArguments().getInt("flavour");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Running tasks are cancelled so their results stop arriving for a fragment that is no
        // longer attached.
        callbacks = null;
        cancelTasks();
    }

    private class ItemClickHandler implements ClickableAdapter.OnItemClickListener {
        @Override
        public void onItemClick(int position) {
            // An Ad opens its URL, and a RetailerHolder with a non-null retailer opens more ads
            // for that retailer's affiliate id; any other item does nothing beyond cancelling
            // tasks.
            Object item = adapter.getItem(position);

            if (item instanceof Ad) {
                Ad ad = (Ad) item;
                IntentHelper.openWebView(getContext(), ad.getUrl());
            } else if (item instanceof RetailerHolder) {
                Retailer retailer = ((RetailerHolder) item).getRetailer();
                if (retailer != null) {
                    IntentHelper.openMoreAds(getContext(), flavour, retailer.getAffiliateRetailerId());
                }
            }

            cancelTasks();
        }
    }

    private void runTasks() {
        ApiTask.Callback callback = new ApiTask.Callback() {

            @Override
            public void onSuccess(ResponseBase responseBase) {
                // The result can arrive after the fragment is removed, so views and the adapter
                // are touched only while it is added.
                if (isAdded()) {
                    AppUtils.hideLoading(progressBar, swipeRefreshLayout);

                    ResponseAd response = (ResponseAd) responseBase;
                    if (response != null) {
                        List<Retailer> retailers = response.getRetailers();
                        if (retailers != null) {
                            // Retailers are sorted before they are added, so their sections appear
                            // in comparator order. Each retailer that is enabled and has a count
                            // above 0 adds its holder, then only its ads whose flavour matches
                            // this tab; for example, 3 ads with 2 matching add the holder plus 2
                            // ads.
                            Collections.sort(retailers, Retailer.comparator);
                            for (Retailer retailer : retailers) {
                                // Checked per retailer, so the loop stops at the first retailer
                                // where isAdded() is false. Items already added stay in the
                                // adapter.
                                if (isAdded()) {
                                    if (AppUtils.isRetailerEnabled(getActivity(), retailer.getRetailerName()) && retailer.getCount() > 0) {
                                        RetailerHolder holder = new RetailerHolder(retailer);
                                        // A load replaces the adapter but never sets it back to
                                        // null, so this check matters only before the first
                                        // adapter is created.
                                        if (adapter != null) {
                                            adapter.addItem(holder);
                                            for (Ad ad : retailer.getAds()) {
                                                if (flavour == ad.getFlavour()) {
                                                    ad.setRetailerName(retailer.getRetailerName());
                                                    ad.setRetailerLogoUrl(AppUtils.getRetailerLogoUrl(getActivity(), retailer.getRetailerName()));
                                                    ad.setPrimaryColor(retailer.getPrimaryColor());
                                                    adapter.addItem(ad);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError() {
                if (isAdded()) {
                    // The UI work in onError is handed to the main thread with runOnUiThread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.hideLoading(progressBar, swipeRefreshLayout);
                            AppUtils.showSnackbarAndCheck(getActivity().findViewById(R.id.recyclerview),
                                    getString(R.string.unable_to_load_data), 7000);
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
                // hide loading indicator
                AppUtils.hideLoading(progressBar, swipeRefreshLayout);
            }
        };

        // Loading is shown before the tasks start, and the callback methods above hide it again.
        AppUtils.showLoading(progressBar, swipeRefreshLayout);

        createTasks();

        // Each task is started with a single empty list argument. Only the last task in the list
        // gets notifyOnFinish; with the one ProductSearchTask from createTasks, index 0 is also
        // the last, so that task gets it.
        for (int i = 0; i < tasks.size(); i++) {
            ApiTask task = tasks.get(i);
            task.execute(new ArrayList[] {new ArrayList()});
            task.setCallback(callback);
            if (i == tasks.size() - 1) {
                task.notifyOnFinish();
            }
        }
    }

    /**
     * Tasks that are already cancelled are skipped, and any others get cancel with true.
     */
    public void cancelTasks() {
        for (ApiTask task : tasks) {
            if (!task.isCancelled()) {
                task.cancel(true);
            }
        }
    }

    /**
     * When the fragment is not added, the previous list is kept unchanged.
     */
    public void createTasks() {
        if (isAdded()) {
            tasks = new ArrayList<>();
            // The task is built from this tab's flavour and the preferred country read through the
            // fragment's context.
            tasks.add(new ProductSearchTask(flavour, AppUtils.getPreferredCountry(getContext())));
        }
    }

    public void loadProducts() {
        // Tasks from an earlier load are cancelled first, so their results do not land in the
        // adapter created below.
        cancelTasks();
        if (isAdded()) {
            if (AppUtils.waitForNetwork(getActivity(), 3)) {

                // A new empty adapter replaces the old one, so this load's items are not appended
                // to earlier results.
                adapter = new HeaderAdAdapter(getActivity(), new ArrayList(), new ItemClickHandler(), flavour);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);

                runTasks();
            } else {
                // When the network wait fails, the retry snackbar calls loadProducts again, and a
                // network error is also shown.
                AppUtils.showRetrySnackbar(getActivity().findViewById(R.id.activity_layout), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadProducts();
                    }
                });
                AppUtils.showNetworkError(getActivity());
            }
        }
    }

    /**
     * An empty interface: onAttach stores the host only when the host implements it.
     */
    public interface ListCallbacks {

    }
}
