/*
 * Builds the intents that open the app's screens and reads their extras back on the receiving
 * side. Each opener shares a string extra key with its reader. For example, openResults writes
 * "extra_query" and "extra_save", which getQuery and isSaveEnabled read, and openRetailerDeals
 * writes "retailer_promo_extra", which the promo readers unpack. A key changed on one side must
 * change on the other. Readers return null, or a fixed default, when the extra is missing.
 */
package com.solladex.softshopper.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.solladex.softshopper.activities.BarcodeScannerActivity;
import com.solladex.softshopper.activities.ComparePricesActivity;
import com.solladex.softshopper.activities.FilterActivity;
import com.solladex.softshopper.activities.HistoryActivity;
import com.solladex.softshopper.activities.MoreAdsActivity;
import com.solladex.softshopper.activities.NotificationsSettingsActivity;
import com.solladex.softshopper.activities.ResultsActivity;
import com.solladex.softshopper.activities.RetailerDealsActivity;
import com.solladex.softshopper.activities.SettingsActivity;
import com.solladex.softshopper.activities.WebViewActivity;
import com.solladex.softshopper.model.Deal;
import com.solladex.softshopper.model.RetailerPromo;

public class IntentHelper {

    // copies the "query" extra into the "extra_query" extra
    public static Intent normalizeQuery(Intent intent) {
        // If "query" is missing, "extra_query" is overwritten with null. The same intent is
        // returned so calls can be chained.
        intent.putExtra("extra_query", intent.getStringExtra("query"));
        return intent;
    }

    /**
     * Returns the parcelable under "extra_item", which openComparePrices stores as a Deal. Null
     * when the intent has no extras or no such item.
     */
    public static Object getItem(Intent intent) {
        Object item = null;
        Bundle args = intent.getExtras();
        if (args != null) {
            item = args.getParcelable("extra_item");
        }
        return item;
    }

    /**
     * Written by openMoreAds; null when absent.
     */
    public static String getAffiliateRetailerId(Intent intent) {
        return intent.getStringExtra("affiliate_retailer_id_extra");
    }

    /**
     * Used by the promo readers and getRetailerLogoUrl. Null when the intent has no extras or no
     * promo.
     */
    private static RetailerPromo getRetailerPromo(Intent intent) {
        RetailerPromo promo = null;
        Bundle args = intent.getExtras();
        if (args != null) {
            promo = args.getParcelable("retailer_promo_extra");
        }
        return promo;
    }

    /**
     * Reads promo.getTitle(). Null when no "retailer_promo_extra" was passed.
     */
    public static String getPromoTitle(Intent intent) {
        String title = null;
        RetailerPromo promo = getRetailerPromo(intent);
        if (promo != null) {
            title = promo.getTitle();
        }
        return title;
    }

    /**
     * Set by openWebView when the in-app browser is used.
     */
    public static String getWebViewUrl(Intent intent) {
        return intent.getStringExtra("WEB_VIEW_URL");
    }

    /**
     * Set by openComparePricesByUpc.
     */
    public static String getUpc(Intent intent) {
        return intent.getStringExtra("extra_upc");
    }

    /**
     * Reads promo.getUrl(). Null when no promo was passed.
     */
    public static String getPromoLink(Intent intent) {
        String link = null;
        RetailerPromo promo = getRetailerPromo(intent);
        if (promo != null) {
            link = promo.getUrl();
        }
        return link;
    }

    public static String getQuery(Intent intent) {
        return intent.getStringExtra("extra_query");
    }

    /**
     * Reads promo.getImageUrl(). Null when no promo was passed.
     */
    public static String getPromoImageUrl(Intent intent) {
        String imageUrl = null;
        RetailerPromo promo = getRetailerPromo(intent);
        if (promo != null) {
            imageUrl = promo.getImageUrl();
        }
        return imageUrl;
    }

    /**
     * Null when no promo was passed.
     */
    public static String getPromoId(Intent intent) {
        String id = null;
        RetailerPromo promo = getRetailerPromo(intent);
        if (promo != null) {
            id = promo.getId();
        }
        return id;
    }

    /**
     * Null when no promo was passed or no retailer is stored under the promo's retailer name.
     */
    public static String getRetailerLogoUrl(Context context, Intent intent) {
        String logoUrl = null;
        RetailerPromo promo = getRetailerPromo(intent);
        if (promo != null) {
            logoUrl = AppUtils.getRetailerLogoUrl(context, promo.getRetailerName());
        }
        return logoUrl;
    }

    /**
     * Defaults to true, so an intent opened without the extra is treated as saving.
     */
    public static boolean isSaveEnabled(Intent intent) {
        return intent.getBooleanExtra("extra_save", true);
    }

    /**
     * Defaults to 1 when openMoreAds did not set a flavour.
     */
    public static int getFlavour(Intent intent) {
        return intent.getIntExtra("flavour_extra", 1);
    }

    public static void openNotificationSettings(Context context) {
        context.startActivity(new Intent(context, NotificationsSettingsActivity.class));
    }

    /**
     * ComparePricesActivity is opened either with a UPC here or with a Deal through
     * openComparePrices.
     */
    public static void openComparePricesByUpc(Context context, String upc) {
        Intent intent = new Intent(context, ComparePricesActivity.class);
        intent.putExtra("extra_upc", upc);
        context.startActivity(intent);
    }

    public static void openRetailerDeals(Context context, RetailerPromo promo) {
        Intent intent = new Intent(context, RetailerDealsActivity.class);
        intent.putExtra("retailer_promo_extra", promo);
        context.startActivity(intent);
    }

    public static void openFilter(Context context) {
        context.startActivity(new Intent(context, FilterActivity.class));
    }

    /**
     * Hands the URL to any app that can view it. Failures, such as no app to handle it or a bad
     * URL, are printed and ignored.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two extras are read back by isSaveEnabled and getQuery.
     */
    public static void openResults(Context context, String query, boolean save) {
        Intent intent = new Intent(context, ResultsActivity.class);
        intent.putExtra("extra_save", save);
        intent.putExtra("extra_query", query);
        context.startActivity(intent);
    }

    public static void openWebView(Context context, String url) {
        if (url != null && ! url.startsWith("http://") && ! url.startsWith("https://")) {
            url = "http://" + url;
        }

        if (AppUtils.isDefaultBrowserEnabled(context)) {
            openUrl(context, url);
        }
        else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("WEB_VIEW_URL", url);
            context.startActivity(intent);
        }
    }

    /**
     * The Deal is stored as a parcelable and read back with getItem.
     */
    public static void openComparePrices(Context context, Deal item) {
        Intent intent = new Intent(context, ComparePricesActivity.class);
        intent.putExtra("extra_item", item);
        context.startActivity(intent);
    }

    /**
     * Read back by getFlavour and getAffiliateRetailerId.
     */
    public static void openMoreAds(Context context, int flavour, String affiliateId) {
        Intent intent = new Intent(context, MoreAdsActivity.class);
        intent.putExtra("flavour_extra", flavour);
        intent.putExtra("affiliate_retailer_id_extra", affiliateId);
        context.startActivity(intent);
    }

    public static void openSettings(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    public static void openBarcodeScanner(Context context) {
        context.startActivity(new Intent(context, BarcodeScannerActivity.class));
    }

    public static void openHistory(Context context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
    }

}
