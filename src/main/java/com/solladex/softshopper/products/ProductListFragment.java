/*
 * Shows a swipe-to-refresh list of retailers and their deals, with native ads mixed in.
 * onCreateView() wires the views, then either starts setupList() or reattaches the adapter kept
 * from before. setupList() waits for the network, installs a fresh adapter and calls
 * loadProducts(). loadProducts() runs a PriceFetchTask whose callback adds, for each retailer, a
 * RetailerHolder header and then that retailer's RetailerPromo rows. Native ads load one at a time
 * into nativeAds and are inserted into the adapter once five are held. The running task is kept in
 * loader, so onDetach() and item clicks can cancel it.
 */
package com.solladex.softshopper.products;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.solladex.softshopper.R;
import com.solladex.softshopper.activities.BaseAuthActivity;
import com.solladex.softshopper.adapters.ProductAdapter;
import com.solladex.softshopper.adapters.holders.ClickableAdapter;
import com.solladex.softshopper.model.Retailer;
import com.solladex.softshopper.model.RetailerHolder;
import com.solladex.softshopper.model.RetailerPromo;
import com.solladex.softshopper.response.ResponseBase;
import com.solladex.softshopper.response.ResponseDeal;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.task.lookup.PriceFetchTask;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.IntentHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductListFragment extends Fragment {
  private ProgressBar progressBar;
  private RecyclerView recyclerView;
  private SwipeRefreshLayout swipeRefresh;
  private ProductAdapter adapter;
  /**
   * The task last started by loadProducts(); cancelLoad() uses it to stop that load.
   */
  private ApiTask loader;
  /**
   * Ads fetched so far. The field lives as long as the fragment, so a recreated view reuses them
   * instead of requesting more.
   */
  private List<NativeAd> nativeAds = new ArrayList<>();
  /**
   * The empty-list hint of this fragment, shown again instead of being created twice.
   */
  private Snackbar snackbar;

  private void setupList() {
    // All work is skipped unless isAdded() holds. Every callback repeats this check.
    if (isAdded()) {
      // waitForNetwork is called with 3. On a false result the list stays as it is, and the retry
      // snackbar's action runs setupList() again.
      if (AppUtils.waitForNetwork(getActivity(), 3)) {
        recyclerView.setLayoutManager(((BaseAuthActivity) getActivity()).createLayoutManager());
        // Every setup, including each swipe refresh, replaces the adapter with an empty one.
        // Earlier rows and any inserted ads are dropped before the new load.
        adapter = new ProductAdapter(new ArrayList<>(), new ItemClickHandler());
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        loadProducts();
      } else {
        AppUtils.showRetrySnackbar(getActivity().findViewById(R.id.activity_layout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              setupList();
            }
        });
        AppUtils.showNetworkError(getActivity());
      }
    }
  }

  private void loadProducts() {
    AppUtils.showLoading(progressBar, swipeRefresh);
    if (isAdded()) {
      // The fetch is built for the preferred country read from the current context.
      PriceFetchTask priceFetch = new PriceFetchTask(AppUtils.getPreferredCountry(getContext()));
      loader = priceFetch;
      priceFetch.execute(new ArrayList[0]);
      priceFetch.notifyOnFinish();
      priceFetch.setCallback(new ApiTask.Callback() {
        @Override
        public void onSuccess(ResponseBase response) {
          if (isAdded()) {
            AppUtils.hideLoading(progressBar, swipeRefresh);
            // The response is cast to ResponseDeal. A null response or a null retailer list adds
            // no rows.
            ResponseDeal responseDeal = (ResponseDeal) response;
            if (responseDeal != null) {
              List<Retailer> retailers = responseDeal.getRetailers();
              if (retailers != null) {
                // Sorting with Retailer.comparator before adding rows makes the list order follow
                // that comparator rather than the order of the response.
                Collections.sort(retailers, Retailer.comparator);
                for (Retailer retailer : retailers) {
                  // Stops adding rows once isAdded() turns false partway through the list.
                  if (isAdded()) {
                    // A retailer is listed only if isRetailerEnabled accepts its name and its
                    // count is above zero. For example, a retailer with count 0 is skipped along
                    // with all its deals.
                    if (AppUtils.isRetailerEnabled(getActivity(), retailer.getRetailerName())
                        && retailer.getCount() > 0) {
                      // The header row goes in first and each deal right after it, so a retailer's
                      // deals sit directly below its header.
                      RetailerHolder retailerHolder = new RetailerHolder(retailer);
                      if (adapter != null) {
                        adapter.addItem(retailerHolder);
                        for (RetailerPromo retailerPromo : retailer.getDeals()) {
                          // Each promo receives its retailer's logo URL, name and primary color
                          // before it is added to the adapter.
                          retailerPromo.setRetailerLogoUrl(
                              AppUtils.getRetailerLogoUrl(getActivity(), retailer.getRetailerName()));
                          retailerPromo.setRetailerName(retailer.getRetailerName());
                          retailerPromo.setRetailerPrimaryColor(
                              retailer.getPrimaryColor());
                          adapter.addItem(retailerPromo);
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
            // The spinner and error message are changed inside runOnUiThread, which runs them on
            // the main thread.
            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                AppUtils.hideLoading(
                    progressBar, swipeRefresh);
                AppUtils.showSnackbarAndCheck(
                    getActivity().findViewById(R.id.recyclerview),
                    getString(R.string.unable_to_load_data), 7000);
              }
            });
          }
        }

        @Override
        public void onComplete() {
          // The spinner is hidden even when isAdded() is false. The empty hint follows either way.
          AppUtils.hideLoading(progressBar, swipeRefresh);
          if (isAdded()) {
            AppUtils.refreshRetailers(getActivity());
          }
          showEmptyFilterHint();
        }
      });
    }
  }

  private void showEmptyFilterHint() {
    // The hint appears only when adapter.getItemCount() is below 1 after loading.
    if (isAdded() && adapter != null && adapter.getItemCount() < 1) {
      // A snackbar that already exists is reused through show() instead of being created again.
      if (snackbar != null) {
        snackbar.show();
      } else if (isAdded()) {
        // Built on the main thread. The new snackbar is stored in the field, so a later empty
        // result reuses it.
        ProductListFragment.this.getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            snackbar = AppUtils.showSnackbar(
                ProductListFragment.this.getActivity()
                    .findViewById(R.id.recyclerview),
                ProductListFragment.this
                    .getString(R.string.modify_filter),
                ProductListFragment.this
                    .getString(R.string.filter), new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // The snackbar's filter action opens the filter screen through
                    // IntentHelper.openFilter.
                    IntentHelper.openFilter(getActivity());
                  }
                }, 7000);
          }
        });
      }
    }
  }

  // Places the loaded native ads into the list, one every 15 positions
  private void insertNativeAds() {
    if (nativeAds.size() > 0) {
      // Example with 40 rows and 5 ads: ads go in at 1, then 16 and 31, and each insert adds a
      // row. After that the offset is 46 and the row count 43, so the last two ads are not placed.
      // The offset moves only after an insert, so if a NativeAd already sits at the offset, no
      // later ad is placed either.
      int offset = 1;
      if (adapter != null) {
        for (NativeAd ad : nativeAds) {
          if (adapter.getItemCount() > offset &&
              !(adapter.getItem(offset) instanceof NativeAd)) {
            adapter.insertItem(ad, offset);
            offset += 15;
          }
        }
      }
    }
  }

  private void loadNativeAds() {
    // Ads are requested one at a time. Each loaded ad and each failure calls this method again, so
    // requests go on until five ads are held; only then are they inserted.
    if (nativeAds.size() >= 5) {
      insertNativeAds();
    } else {
      if (isAdded()) {
        AdLoader.Builder builder =
            new AdLoader.Builder(getActivity(), "YOUR_AD_UNIT_ID");

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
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
                Log.e("MainActivity",
                    "The previous native ad failed to load. Attempting to" +
                        " load another.");
                loadNativeAds();
              }
            }).build().loadAd(AppUtils.buildAdRequest());
      }
    }
  }

  public static ProductListFragment newInstance(int sectionNumber) {
    ProductListFragment fragment = new ProductListFragment();
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_main_1, container, false);

    progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
    recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);

    swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(
        R.id.swipeContainer);
    swipeRefresh.setColorSchemeResources(R.color.colorAccent);
    swipeRefresh.setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            setupList();
          }
        });
    // A kept adapter that already has rows is reattached to the new views without reloading. Only
    // a missing or empty adapter triggers setupList().
    if (adapter == null || adapter.getItemCount() < 1) {
      setupList();
    } else {
      if (isAdded()) {
        recyclerView.setLayoutManager(
            ((BaseAuthActivity) getActivity()).createLayoutManager());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
      }
    }

    // Runs on every view creation. When five ads are already held, this only inserts them into the
    // current adapter.
    loadNativeAds();
    return rootView;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Lets this fragment take part in the activity's options menu.
    setHasOptionsMenu(true);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Before any load has started, loader is null and this does nothing.
   */
  public void cancelLoad() {
    if (loader != null) {
      loader.cancel(true);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // On onDetach(), any load still running is cancelled.
    cancelLoad();
  }

  /**
   * Any click first cancels a running load. Only RetailerPromo rows then open the deals screen;
   * header and ad rows do nothing more.
   */
  private class ItemClickHandler implements ClickableAdapter.OnItemClickListener{
    @Override
    public void onItemClick(int position) {
      cancelLoad();
      Object model = adapter.getItem(position);
      if (model instanceof RetailerPromo){
        IntentHelper.openRetailerDeals(getContext(), (RetailerPromo) model);
      }
    }
  }

}
