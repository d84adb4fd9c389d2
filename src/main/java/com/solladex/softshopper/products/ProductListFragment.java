package com.solladex.softshopper.products;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.a.i;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.gms.ads.formats.b_2;
import com.google.android.gms.ads.formats.g;
import com.solladex.softshopper.R;
import com.solladex.softshopper.activities.BaseAuthActivity;
import com.solladex.softshopper.adapters.ProductAdapter;
import com.solladex.softshopper.adapter.base.ClickableAdapter;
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

/**
 * Lists each retailer as a header row followed by its deals, with native ads placed between the
 * rows.
 */
public class ProductListFragment extends i {
  private ProgressBar progressBar;
  private RecyclerView recyclerView;
  private SwipeRefreshLayout swipeRefresh;
  private ProductAdapter adapter;
  private ApiTask loader;
  private List<b_2> nativeAds = new ArrayList<>();
  /**
   * Static, so one snackbar is shared by all instances and outlives a recreated fragment.
   */
  private static Snackbar snackbar;

  private void setupList() {
    // All work is skipped unless p() holds. Every callback repeats this check.
    if (p()) {
      if (AppUtils.waitForNetwork(k(), 3)) {
        recyclerView.setLayoutManager(((BaseAuthActivity) k()).createLayoutManager());
        // Each run builds a fresh, empty adapter, so a swipe refresh drops earlier rows and
        // inserted ads.
        adapter = new ProductAdapter(new ArrayList<>(), new ItemClickHandler());
        adapter.e();
        recyclerView.setAdapter(adapter);
        loadProducts();
      } else {
        // The retry action calls setupList again, so every tap starts over from the network wait.
        AppUtils.showRetrySnackbar(k().findViewById(R.id.activity_layout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              setupList();
            }
        });
        AppUtils.showNetworkError(k());
      }
    }
  }

  private void loadProducts() {
    AppUtils.showLoading(progressBar, swipeRefresh);
    if (p()) {
      PriceFetchTask priceFetch = new PriceFetchTask(AppUtils.getPreferredCountry(j()));
      loader = priceFetch;
      priceFetch.execute(new ArrayList[0]);
      priceFetch.notifyOnFinish();
      priceFetch.configureRequest(new ApiTask.Callback() {
        @Override
        public void onSuccess(ResponseBase response) {
          if (p()) {
            AppUtils.hideLoading(progressBar, swipeRefresh);
            ResponseDeal responseDeal = (ResponseDeal) response;
            if (responseDeal != null) {
              List<Retailer> retailers = responseDeal.getRetailers();
              if (retailers != null) {
                // Sorts in place, so rows follow Retailer.comparator order.
                Collections.sort(retailers, Retailer.comparator);
                for (Retailer retailer : retailers) {
                  // Stops adding rows once p() turns false partway through the list.
                  if (p()) {
                    // Only retailers that pass isRetailerEnabled and have a count above 0 get a
                    // header and deals.
                    if (AppUtils.isRetailerEnabled(k(), retailer.getRetailerName())
                        && retailer.getCount() > 0) {
                      RetailerHolder retailerHolder = new RetailerHolder(retailer);
                      if (adapter != null) {
                        adapter.addItem(retailerHolder);
                        // Each deal is given its retailer's name and colour, so a deal row can be
                        // drawn without looking back at the header.
                        for (RetailerPromo retailerPromo : retailer.getDeals()) {
                          retailerPromo.setRetailerLogoUrl(
                              AppUtils.getRetailerName(k(), retailer.getRetailerName()));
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
          if (p()) {
            // Hides the spinner and shows unable_to_load_data on the UI thread.
            k().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                AppUtils.hideLoading(
                    progressBar, swipeRefresh);
                AppUtils.showSnackbarAndCheck(
                    k().findViewById(R.id.recyclerview),
                    a(R.string.unable_to_load_data), 7000);
              }
            });
          }
        }

        @Override
        public void onComplete() {
          // The spinner is hidden even when p() is false. The empty hint follows either way.
          AppUtils.hideLoading(progressBar, swipeRefresh);
          if (p()) {
            AppUtils.refreshRetailers(k());
          }
          showEmptyFilterHint();
        }
      });
    }
  }

  private void showEmptyFilterHint() {
    // The hint appears only when adapter.a() is below 1 after loading.
    if (p() && adapter != null && adapter.a() < 1) {
      // A snackbar that already exists is reused through b() instead of being created again.
      if (snackbar != null) {
        snackbar.b();
      } else if (p()) {
        ProductListFragment.this.k().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            snackbar = AppUtils.showSnackbar(
                ProductListFragment.this.k()
                    .findViewById(R.id.recyclerview),
                ProductListFragment.this
                    .a(R.string.modify_filter),
                ProductListFragment.this
                    .a(R.string.filter), new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    IntentHelper.openFilter(k());
                  }
                }, 7000);
          }
        });
      }
    }
  }

  // Places the loaded native ads into the list, one every 15 positions
  private void insertNativeAds() {
    // Example with five ads: offset starts at 1 and steps by 15, giving positions 1, 16, 31, 46
    // and 61, so each ad sits 15 places after the one before. If the list is not longer than the
    // offset, or an ad already sits at that position, the ad is skipped and the offset stays put.
    if (nativeAds.size() > 0) {
      int offset = 1;
      if (adapter != null) {
        for (b_2 ad : nativeAds) {
          if (adapter.a() > offset &&
              !(adapter.getItem(offset) instanceof b_2)) {
            adapter.insertItem(ad, offset);
            offset += 15;
          }
        }
      }
    }
  }

  private void loadNativeAds() {
    // Every ad loaded and every failed load calls back into this method. Requests keep going until
    // five ads are held, and only then are they placed.
    if (nativeAds.size() >= 5) {
      insertNativeAds();
    } else {
      if (p()) {
        com.google.android.gms.ads.b_2.a_2 builder =
            new com.google.android.gms.ads.b_2.a_2(k(), "YOUR_AD_UNIT_ID");

        builder.a(new com.google.android.gms.ads.formats.f.a_2() {
          @Override
          public void a(com.google.android.gms.ads.formats.f ad) {
            nativeAds.add(ad);
            loadNativeAds();
          }
        })
            .a(new g.a_2() {
              @Override
              public void a(g ad) {
                nativeAds.add(ad);
                loadNativeAds();
              }
            })
            .a(new com.google.android.gms.ads.a_2() {
              @Override
              public void a(int errorCode) {
                Log.e("MainActivity",
                    "The previous native ad failed to load. Attempting to" +
                        " load another.");
                loadNativeAds();
              }
            }).a().a(AppUtils.buildAdRequest());
      }
    }
  }

  public static ProductListFragment newInstance(int sectionNumber) {
    ProductListFragment fragment = new ProductListFragment();
    return fragment;
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_main_1, container, false);

    progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
    recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);

    swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(
        R.id.swipeContainer);
    swipeRefresh.setColorSchemeResources(R.color.colorAccent);
    swipeRefresh.setOnRefreshListener(
        new SwipeRefreshLayout.b_2() {
          @Override
          public void a() {
            setupList();
          }
        });
    // The adapter is a field and survives view recreation. When it still holds rows, it is
    // reattached instead of loading again.
    if (adapter == null || adapter.a() < 1) {
      setupList();
    } else {
      if (p()) {
        recyclerView.setLayoutManager(
            ((BaseAuthActivity) k()).createLayoutManager());
        recyclerView.setAdapter(adapter);
        adapter.e();
      }
    }

    // Runs on every view creation. With five ads already held, they are inserted at once.
    loadNativeAds();
    return rootView;
  }

  @Override
  public void a(Context context) {
    super.a(context);
  }

  @Override
  public void a(Bundle savedInstanceState) {
    super.a(savedInstanceState);
    d(true);
  }

  @Override
  public void v() {
    super.v();
  }

  public void cancelLoad() {
    // The loader stays null until loadProducts first runs.
    if (loader != null) {
      loader.cancel(true);
    }
  }

  @Override
  public void c() {
    super.c();
    // On c(), any load still running is cancelled.
    cancelLoad();
  }

  private class ItemClickHandler implements ClickableAdapter.OnItemClickListener{
    @Override
    public void onItemClick(int position) {
      // A click stops the pending load. Only RetailerPromo rows open deals, so headers and ads do
      // nothing.
      cancelLoad();
      Object model = adapter.getItem(position);
      if (model instanceof RetailerPromo){
        IntentHelper.openRetailerDeals(j(), (RetailerPromo) model);
      }
    }
  }

}
