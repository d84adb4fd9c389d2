/*
 * Opens a Best Buy result twice and an ad once to see where each link goes. With the default
 * preference, a click is expected to start an ACTION_VIEW intent for the URL. After
 * pref_default_browser is set to false, the next click starts WebViewActivity, whose web view is
 * expected to load the same URL. An ad on the more-ads screen is expected to follow the same
 * preference.
 */
package com.solladex.softshopper.util2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.solladex.softshopper.R;
import com.solladex.softshopper.ScreenTestBase;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.activities.MoreAdsActivity;
import com.solladex.softshopper.activities.ResultsActivity;
import com.solladex.softshopper.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 15: a deal or an ad opens in the default browser, or in WebViewActivity when pref_default_browser is off. */
@RunWith(RobolectricTestRunner.class)
public class OpenDealTest extends ScreenTestBase {

    /**
     * The Best Buy deal's link, expected from both ways of opening it.
     */
    private static final String URL = "https://bestbuy.shop.example/us/item/840000100087";

    @Test
    public void opensADealOrAnAdInTheDefaultBrowserOrInTheAppsWebView() {
        ResultsActivity results = results("tablet").setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 3);
        int bestBuy = 0;
        // Row order is not assumed; the first row containing Best Buy is searched for.
        while (!TestSupport.rows(list).get(bestBuy).contains("Best Buy")) {
            bestBuy++;
        }

        rowView(list, bestBuy).performClick();
        Intent browser = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(URL, browser.getDataString());

        // commit writes the preference synchronously, so the next click already reads false.
        PreferenceManager.getDefaultSharedPreferences(results).edit().putBoolean("pref_default_browser", false).commit();
        rowView(list, bestBuy).performClick();
        // start builds the activity from the intent that was started, so its web view can be
        // inspected.
        WebViewActivity page = start(WebViewActivity.class, shadowOf(results).getNextStartedActivity());
        assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // An ad opens the same way: here in the app's web view, the preference still off.
        MoreAdsActivity ads = open(() -> IntentHelper.openMoreAds(host(), 2, "amazon"), MoreAdsActivity.class);
        RecyclerView adList = ads.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> TestSupport.rows(adList).toString().contains("Free shipping on orders over $25"));
        // Row 0 is expected to be the Amazon coupon whose text was awaited above.
        rowView(adList, 0).performClick();
        WebViewActivity adPage = start(WebViewActivity.class, shadowOf(ads).getNextStartedActivity());
        assertEquals("https://amazon.shop.example/us/ads/3", shadowOf((WebView) adPage.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
