/*
 * Static helpers shared across the app's screens: snackbars, toasts, dialogs and loading
 * indicators, price and count parsing, network and country checks, share, feedback and store
 * intents, and SharedPreferences storage. Recent queries are kept as a JSON array string under
 * "Queries" in a private queries file. Retailers are kept as Gson JSON strings keyed by retailer
 * name in a private retailers file. refreshRetailers fills that file from the backend through
 * SearchTask, and findRetailer, getAllRetailers and isRetailerEnabled read it back. Nothing here
 * holds state of its own.
 */
package com.solladex.softshopper.util2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.solladex.softshopper.R;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.task.search.BrandSearchTask;
import com.solladex.softshopper.task.search.CompareSearchTask;
import com.solladex.softshopper.task.search.FilterSearchTask;
import com.solladex.softshopper.task.search.FlipkartSearchTask;
import com.solladex.softshopper.task.search.LimitedSearchTask;
import com.solladex.softshopper.task.search.LogSearchTask;
import com.solladex.softshopper.task.search.OptimiseSearchTask;
import com.solladex.softshopper.task.search.RecentSearchTask;
import com.solladex.softshopper.task.search.ShortSearchTask;
import com.solladex.softshopper.task.search.SortedSearchTask;
import com.solladex.softshopper.task.search.TrendSearchTask;
import com.solladex.softshopper.api.search.SearchTask;
import com.solladex.softshopper.database.HistoryDbHelper;
import com.solladex.softshopper.model.Retailer;
import com.solladex.softshopper.response.ResponseBase;
import com.solladex.softshopper.response.ResponseRetailer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

public class AppUtils {

    /**
     * Finds the nth occurrence by searching again one character past the previous hit. Example:
     * for "a.b.c" and "." with nth 2, the hits are 1 then 3, so the result is 3. With nth 3 the
     * search starts at 4, finds nothing and gives -1. An nth of 1 or less returns the first
     * occurrence, and a null str gives -1.
     */
    public static int indexOfNth(String str, String value, int nth) {
        if (str == null) return -1;
        int offset = str.indexOf(value);
        for (int i = 1; i < nth; i++) {
            if (offset == -1) return -1;
            offset = str.indexOf(value, offset + 1);
        }
        return offset;
    }

    /**
     * Shows the network error text with a RETRY action and an indefinite duration. A null
     * coordinator shows nothing and returns null.
     */
    public static Snackbar showRetrySnackbar(View coordinator, View.OnClickListener listener) {
        Snackbar snackbar = null;
        if (coordinator != null) {
            String errorMsg = coordinator.getResources().getString(R.string.error_checkNetwork);
            snackbar = AppUtils.showSnackbar(coordinator, errorMsg, "RETRY", listener, Snackbar.LENGTH_INDEFINITE);
        }
        return snackbar;
    }

    /**
     * A null coordinator shows nothing and returns null; otherwise the styled snackbar from
     * createSnackbar is shown with the given action.
     */
    public static Snackbar showSnackbar(View coordinator, String message, String action, View.OnClickListener listener, int duration) {
        Snackbar snackbar = null;
        if (coordinator != null) {
            snackbar = createSnackbar(coordinator, message, duration).setAction(action, listener);
            snackbar.show();
        }
        return snackbar;
    }

    // ad request with the test devices registered
    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("22C33CD23A0AA9B6FD6F42DAC46BAD1B")
                .addTestDevice("D9865BCC51E554456E1471C8FB84640C")
                .addTestDevice("60F7C7D05C7864FA86A40E80A1DBDECB")
                .addTestDevice("EC45630F5DBB8348205025AACB5E2492")
                .addTestDevice("8B978A7D9228D625E6A6E09D0A78D1FF")
                .build();
    }

    private static String getPreference(Context context, String key, String defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, defaultValue);
    }

    /**
     * Builds one task per enabled source for the country, and the order they are added sets the
     * list order. "in" gets up to three preference-gated tasks plus one that is always added.
     * Every other country, including "us", gets up to five gated tasks plus four always added. A
     * null country throws NullPointerException from the String switch. The tasks are returned
     * without being started.
     */
    public static ArrayList<ApiTask> createRetailerSearches(Context context, boolean expand, String country) {
        ArrayList<ApiTask> searches = new ArrayList<>();

        ApiTask task;

        switch (country) {

            case "in" :
                if (isRetailerEnabled(context, "Flipkart")) {
                    task = new LogSearchTask(expand, country);
                    searches.add(task);
                }
                if (isRetailerEnabled(context, "Amazon")) {
                    task = new ShortSearchTask(expand, country);
                    searches.add(task);
                }
                if (isRetailerEnabled(context, "eBay")) {
                    task = new SortedSearchTask(expand, country);
                    searches.add(task);
                }

                task = new OptimiseSearchTask(expand, country);
                searches.add(task);
                break;

            // The "us" label falls through to default, so any unrecognised code gets this same
            // list.
            case "us" :
            default :
                if (isRetailerEnabled(context, "Amazon")) {
                    task = new ShortSearchTask(expand, country);
                    searches.add(task);
                }
                if (isRetailerEnabled(context, "eBay")) {
                    task = new SortedSearchTask(expand, country);
                    searches.add(task);
                }
                if (isRetailerEnabled(context, "Walmart")) {
                    task = new BrandSearchTask(expand, country);
                    searches.add(task);
                }
                if (isRetailerEnabled(context, "Best Buy")) {
                    task = new FilterSearchTask(expand, country);
                    searches.add(task);
                }

                task = new CompareSearchTask(expand, country);
                searches.add(task);

                task = new RecentSearchTask(expand, country);
                searches.add(task);

                task = new FlipkartSearchTask(expand, country);
                searches.add(task);

                task = new TrendSearchTask(expand, country);
                searches.add(task);

                if (isRetailerEnabled(context, "Etsy")) {
                    task = new LimitedSearchTask(expand, country);
                    searches.add(task);
                }

                break;
        }

        return searches;
    }

    /**
     * The web search URI is tried only when building the store-app URI throws, and
     * getDeveloperName runs in both attempts. If both throw, a toast is shown and the intent is
     * started with a null URI.
     */
    public static void openDeveloperPage(Context context) {
        Uri uri = null;
        try {
            // publisher page in the Play Store app
            uri = Uri.parse("market://search?q=pub%3A" + getDeveloperName(context));
        }
        catch (Exception e1) {
            try {
                // publisher page in a browser
                uri = Uri.parse("https://play.google.com/store/search?q=pub%3A" + getDeveloperName(context));
            }
            catch (Exception e2) {
                showToast(context, "Error!");
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * Does nothing when the keep-history preference is off; it defaults to on. The time is stored
     * as epoch milliseconds in decimal text, and the helper instance is closed right after each
     * insert.
     */
    public static void recordHistory(Context context, int tab, String query) {
        if (isHistoryEnabled(context)) {
            HistoryDbHelper helper = HistoryDbHelper.getInstance(context);
            helper.insertHistory(tab, query, String.valueOf(System.currentTimeMillis()));
            HistoryDbHelper.closeInstance();
        }
    }

    /**
     * The custom title shows the given image and text. The positive button, labelled with the
     * delete-all string, runs listener; the negative button only closes the dialog.
     */
    public static void showTitledDialog(Context context, int imageResId, String title, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_title, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.dialog_title_image);
        imageView.setImageResource(imageResId);
        final TextView textView = (TextView) view.findViewById(R.id.dialog_title_text);
        textView.setText(title);
        builder.setCustomTitle(view);
        builder.setPositiveButton(context.getString(R.string.delete_all), listener);
        // User cancelled the dialog
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Queries of zero or one character are ignored. A query equal to the new one, ignoring case,
     * is removed before the new one is appended, so the newest sits at the end with its latest
     * casing. When the array reaches 20 after appending, the entry at index 0 is dropped, so at
     * most 19 are kept. On a parse error nothing is written and the stored list stays as it was.
     */
    public static void saveQuery(Context context, String query) {
        if (query != null && query.length() > 1) {
            SharedPreferences preferences = getQueriesPrefs(context);
            try {
                JSONArray jsonArray = new JSONArray(preferences.getString("Queries", "[]"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getString(i).equalsIgnoreCase(query)) {
                        // Only the first match is removed; the break stops the scan right after
                        // the array shifts.
                        jsonArray.remove(i); // remove duplicate
                        break;
                    }
                }
                jsonArray.put(query);
                if (jsonArray.length() >= 20) {
                    jsonArray.remove(0);
                }

                SharedPreferences.Editor prefsEditor = preferences.edit();
                prefsEditor.putString("Queries", jsonArray.toString());
                prefsEditor.apply();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Either argument may be null; refreshing is switched off only when it is currently on.
     */
    public static void hideLoading(ProgressBar myLoading, SwipeRefreshLayout myRefresh) {
        if (myLoading != null) {
            myLoading.setVisibility(View.GONE);
        }

        if (myRefresh != null && myRefresh.isRefreshing()) {
            myRefresh.setRefreshing(false);
        }
    }

    /**
     * While disconnected and retries is not negative, it sleeps 500 ms and checks again by
     * recursion. Example: retries 2 gives up to 4 checks and 3 sleeps, about 1.5 seconds, and a
     * negative value checks once. An interrupted sleep is printed and the retries go on. The
     * calling thread is blocked the whole time.
     */
    public static boolean waitForNetwork(Context context, int retries) {
        boolean connected = isNetworkConnected(context);
        if (! connected) {
            if (retries >= 0) {
                try {
                    Thread.sleep(500);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return waitForNetwork(context, retries - 1);
            }
        }
        return connected;
    }

    public static boolean showSnackbarAndCheck(View coordinator, String message, int duration) {
        boolean shown = false;
        if (coordinator != null) {
            Snackbar snackbar = createSnackbar(coordinator, message, duration);
            snackbar.show();
            // False when coordinator is null. Otherwise this is snackbar.isShown() read right after
            // showing.
            shown = snackbar.isShown();
        }
        return shown;
    }

    /**
     * Builds the snackbar without showing it: white action and message text, a primary-color
     * background and up to three lines of message.
     */
    private static Snackbar createSnackbar(View coordinator, String message, int duration) {
        final Snackbar snackbar = Snackbar.make(coordinator, message, duration);
        snackbar.setActionTextColor(ContextCompat.getColor(coordinator.getContext(), android.R.color.white));
        final View view = snackbar.getView();
        view.setBackgroundColor(ContextCompat.getColor(coordinator.getContext(), R.color.colorPrimary));
        final TextView snackLabel = (TextView) view.findViewById(R.id.snackbar_text);
        snackLabel.setTextColor(ContextCompat.getColor(coordinator.getContext(), android.R.color.white));
        snackLabel.setMaxLines(3);

        // Replaces any click listener already set on the coordinator view. Tapping it afterwards
        // calls snackbar.dismiss().
        coordinator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        return snackbar;
    }


    /**
     * Calendar.getInstance uses the device's default time zone, and the US locale keeps day and
     * month abbreviations in English whatever the device language.
     */
    public static String formatDateTime(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        DateFormat date = new SimpleDateFormat("EEE dd-MMM-yyyy HH:mm:ss", Constants.usLocale);
        return date.format(cal.getTime());
    }

    /**
     * Keeps only digits and dots before parsing. Example: "$1,299.99" becomes "1299.99" and parses
     * to 1299.99. Null, empty or digit-free text (which leaves "" and throws), and text with more
     * than one dot, all give -1.
     */
    public static Float parsePrice(String priceString) {
        if (priceString != null) {
            if (priceString.isEmpty()) {
                return -1f;
            }
            priceString = priceString.replaceAll("[^\\d.]", "");
            try {
                return Float.parseFloat(priceString);
            }
            catch (NumberFormatException e) {
                // ignore
            }
        }

        return -1f;
    }

    /**
     * Filters like parsePrice, then parses an integer. Example: "1,234 reviews" becomes 1234. A
     * kept dot makes parsing fail, so "4.5" gives -1, as do null, empty and digit-free text.
     */
    public static Integer parseCount(String countString) {
        if (countString != null) {
            if (countString.isEmpty()) {
                return -1;
            }
            countString = countString.replaceAll("[^\\d.]", "");
            try {
                return Integer.parseInt(countString);
            }
            catch (NumberFormatException e) {
                // ignore
            }
        }

        return -1;
    }

    /**
     * The shared text is the app label from the application info, followed by the store listing
     * link built from the package name. The chooser has an empty title.
     */
    public static void shareApp(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        String appName = context.getString(stringId);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String messageBody = appName + ": " + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        sendIntent.putExtra(Intent.EXTRA_TEXT, messageBody);
        context.startActivity(Intent.createChooser(sendIntent, ""));
    }

    /**
     * Null when no retailer JSON is stored under retailerName.
     */
    public static String getRetailerLogoUrl(Context context, String retailerName) {
        String logoUrl = null;
        Retailer retailer = findRetailer(context, retailerName);
        if (retailer != null) {
            logoUrl = retailer.getLogoUrl();
        }
        return logoUrl;
    }

    /**
     * Null when no retailer is stored under that name.
     */
    public static String getRetailerColor(Context context, String retailerName) {
        String color = null;
        Retailer retailer = findRetailer(context, retailerName);
        if (retailer != null) {
            color = retailer.getPrimaryColor();
        }
        return color;
    }

    /**
     * Opens a mail client through a mailto URI whose subject is the app name followed by the
     * package name in parentheses. The body is empty.
     */
    public static void sendFeedback(Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        String subject = context.getResources().getString(R.string.app_name);
        subject = subject + " (" + context.getPackageName() + ")";
        Uri data = Uri.parse("mailto:info@mail.example?subject=" + subject + "&body=");
        emailIntent.setData(data);
        context.startActivity(emailIntent);
    }

    public static void showNetworkError(Context context) {
        showToast(context, context.getString(R.string.error_checkNetwork));
    }

    /**
     * Writes an empty JSON array rather than removing the key, so readers still parse a list, one
     * with no entries.
     */
    public static void clearQueries(Context context) {
        SharedPreferences preferences = getQueriesPrefs(context);
        try {
            SharedPreferences.Editor prefsEditor = preferences.edit();
            prefsEditor.putString("Queries", "[]");
            prefsEditor.apply();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * context must be an Activity, because it is cast in order to post the toast to the UI thread;
     * this is what lets background threads call it. A null context shows nothing.
     */
    private static void showToast(final Context context, final String message) {
        if (context != null) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Gson returns null for a null string, so an unknown retailer name yields null rather than an
     * exception.
     */
    private static Retailer findRetailer(Context context, String retailerName) {
        SharedPreferences preferences = getRetailersPrefs(context);
        String json = preferences.getString(retailerName, null);
        Gson gson = new Gson();
        return gson.fromJson(json, Retailer.class);
    }

    /**
     * Returns stored queries newest first: they are stored oldest first, so exact duplicates are
     * dropped and the list is reversed. Example: stored ["tv","phone"] gives ["phone","tv"]. On a
     * parse error, the entries read so far are returned without the reverse.
     */
    public static List<String> getRecentQueries(Context context) {
        SharedPreferences preferences = getQueriesPrefs(context);
        ArrayList<String> queries = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(preferences.getString("Queries", "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                if (! queries.contains(jsonArray.getString(i))) {
                    queries.add(jsonArray.getString(i));
                }
            }
            Collections.reverse(queries);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return queries;
    }

    /**
     * Parses every entry in the retailers file and sorts the result with Retailer.comparator,
     * because SharedPreferences returns entries in no fixed order. Each value is expected to be a
     * JSON string written by saveRetailers.
     */
    public static List<Retailer> getAllRetailers(Context context) {
        SharedPreferences preferences = getRetailersPrefs(context);
        Map<String, ?> storedRetailers = preferences.getAll();
        List<Retailer> retailers = new ArrayList<>();
        Gson gson = new Gson();

        for (Map.Entry entry : storedRetailers.entrySet()) {
            retailers.add(gson.fromJson(entry.getValue().toString(), Retailer.class));
        }

        Collections.sort(retailers, Retailer.comparator);
        return retailers;
    }

    /**
     * Starts a SearchTask for the preferred country, and on success saveRetailers stores each
     * returned retailer by name. Failures are only logged, and the stored retailers stay as they
     * were. The method returns at once, without waiting for the result.
     */
    public static void refreshRetailers(final Context context) {
        ApiTask task;

        String country = getPreferredCountry(context);
        task = new SearchTask(country);
        // An empty ArrayList array matches the cast in SearchTask.doInBackground.
        task.execute(new ArrayList[0]);
        task.setCallback(new ApiTask.Callback() {
            @Override
            public void onSuccess(ResponseBase result) {
                ResponseRetailer retailerResult = (ResponseRetailer) result;
                if (retailerResult != null) {
                    List<Retailer> retailers = retailerResult.getRetailers();
                    if (retailers != null) {
                        saveRetailers(context, retailers);
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                Log.w("yoyo", "Couldn't update retailers");
            }
        });
    }

    /**
     * Defaults to true, so links open in an outside browser until the setting is turned off.
     */
    public static boolean isDefaultBrowserEnabled(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("pref_default_browser", true);
    }

    /**
     * Reads the default preferences under the key "us" and falls back to detectCountry.
     * detectCountry runs on every call, even when a value is stored, because the default argument
     * is evaluated before the lookup.
     */
    public static String getPreferredCountry(Context context) {
        String country = getPreference(context, "us", detectCountry(context));
        Log.i("yoyo_country", "from prefs country: " + country);
        return country;
    }

    /**
     * Tries the SIM country first, then the network country unless the phone type is CDMA. Each is
     * accepted only when it is two characters long, and is returned in lower case. Otherwise, or
     * on any exception, the lowercased country of the configuration locale is returned, which may
     * be empty.
     */
    public static String detectCountry(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String countryCode = telephonyManager.getSimCountryIso();
                if (countryCode == null || countryCode.length() != 2) {
                    // see if user is using GSM/CDMA
                    int phoneType = telephonyManager.getPhoneType();
                    if (phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                        countryCode = telephonyManager.getNetworkCountryIso();
                        if (countryCode != null && countryCode.length() == 2) {
                            return countryCode.toLowerCase(Locale.US);
                        }
                    }
                }
                else {
                    return countryCode.toLowerCase(Locale.US);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        String country = context.getResources().getConfiguration().locale.getCountry().toLowerCase(Locale.US);
        Log.i("yoyo_country", "from tel country: " + country);
        return country;
    }

    private static String getDeveloperName(Context context) {
        String developerName;
        String packageName = context.getPackageName();
        if (packageName != null) {
            // For "com.solladex.softshopper" this gives "solladex": the text after the first
            // "com." up to the next dot. Without "com." the search starts at index 3. With no dot
            // after it, substring throws StringIndexOutOfBoundsException.
            developerName = packageName.substring(packageName.indexOf("com.") + 4);
            developerName = developerName.substring(0, developerName.indexOf("."));
        }
        else {
            developerName = "devstudio";
        }
        return developerName;
    }

    /**
     * False when the connectivity service is missing, there is no active network, or the active
     * network is not connected.
     */
    private static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            connected = (netInfo != null && netInfo.isConnected());
        }
        return connected;
    }

    /**
     * Each retailer is written under its name, replacing any earlier entry of that name; stored
     * names missing from the list keep their old entries.
     */
    private static void saveRetailers(Context context, List<Retailer> retailers) {
        SharedPreferences.Editor prefsEditor = getRetailersPrefs(context).edit();
        Gson gson = new Gson();
        for (Retailer retailer : retailers) {
            String json = gson.toJson(retailer);
            prefsEditor.putString(retailer.getRetailerName(), json);
            prefsEditor.apply();
        }
    }

    /**
     * The progress bar is shown only when no swipe refresh is running, so only one loading
     * indicator appears at a time. A null bar does nothing.
     */
    public static void showLoading(ProgressBar myLoading, SwipeRefreshLayout myRefresh) {
        if (myLoading != null && (myRefresh == null || ! myRefresh.isRefreshing())) {
            myLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the "_Other_" preference is on (the default), any name goes on to its own preference,
     * which also defaults to on. When "_Other_" is off, only retailers already in the retailers
     * file can be enabled; every other name returns false.
     */
    public static boolean isRetailerEnabled(Context context, String retailerName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences.getBoolean("_Other_", true) || findRetailer(context, retailerName) != null) {
            return preferences.getBoolean(retailerName, true);
        }
        else {
            return false;
        }
    }

    /**
     * The recent-queries file, used by saveQuery, clearQueries and getRecentQueries.
     */
    private static SharedPreferences getQueriesPrefs(Context context) {
        return context.getSharedPreferences("com.solladex.softshopper.queries", Context.MODE_PRIVATE);
    }

    /**
     * The retailers file, written by saveRetailers and read by findRetailer and getAllRetailers.
     */
    private static SharedPreferences getRetailersPrefs(Context context) {
        return context.getSharedPreferences("com.solladex.softshopper.retailers", Context.MODE_PRIVATE);
    }

    /**
     * Defaults to true, so history is recorded until the preference is turned off.
     */
    private static boolean isHistoryEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_keep_history", true);
    }
}
