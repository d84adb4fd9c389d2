package com.solladex.softshopper.util2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.solladex.softshopper.R;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.activities.MoreAdsActivity;
import com.solladex.softshopper.activities.ResultsActivity;
import com.solladex.softshopper.activities.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Job 15: a deal or an ad opens in the default browser, or in WebViewActivity when pref_default_browser is off. */
@RunWith(RobolectricTestRunner.class)
public class OpenDealTest {

    private static final String URL = "https://bestbuy.shop.example/us/item/840000100087";

    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void opensADealOrAnAdInTheDefaultBrowserOrInTheAppsWebView() {
        TestSupport.startBackend();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentHelper.openResults(host, "tablet", true);
        ResultsActivity results = start(ResultsActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView list = results.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 3);
        int bestBuy = 0;
        while (!TestSupport.rows(list).get(bestBuy).contains("Best Buy")) {
            bestBuy++;
        }

        rowView(list, bestBuy).performClick();
        Intent browser = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(URL, browser.getDataString());

        PreferenceManager.getDefaultSharedPreferences(results).edit().putBoolean("pref_default_browser", false).commit();
        rowView(list, bestBuy).performClick();
        WebViewActivity page = start(WebViewActivity.class, shadowOf(results).getNextStartedActivity());
        assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // An ad opens the same way: here in the app's web view, the preference still off.
        IntentHelper.openMoreAds(host, 2, "amazon");
        MoreAdsActivity ads = start(MoreAdsActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView adList = ads.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> TestSupport.rows(adList).toString().contains("Free shipping on orders over $25"));
        rowView(adList, 0).performClick();
        WebViewActivity adPage = start(WebViewActivity.class, shadowOf(ads).getNextStartedActivity());
        assertEquals("https://amazon.shop.example/us/ads/3", shadowOf((WebView) adPage.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The holder view of a row, laid out as the list shows it. */
    private static View rowView(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
