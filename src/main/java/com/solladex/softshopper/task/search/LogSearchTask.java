/*
 * Runs a keyword search through FlipkartSearchClient, parses up to 20 requested items into
 * ResponseItem and logs the parsed result. The keyword is read per call from the first parameter
 * list, and the constructor values are attached to every request. Errors are printed, passed to
 * onError and give null.
 */
package com.solladex.softshopper.task.search;

import android.util.Log;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.flipkart.FlipkartSearchClient;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.api.base.ApiTask;

import java.util.ArrayList;

public class LogSearchTask extends ApiTask {
    private FlipkartSearchClient api;
    private boolean inStockOnly = false;
    private String query;


    public LogSearchTask(boolean inStockOnly, String query) {
        this.inStockOnly = inStockOnly;
        this.query = query;

    }


    protected ResponseItem request(ArrayList... arrayLists) {
        try {
            if (isCancelled()) return null;
            if (api == null)
                api = ((FlipkartSearchClient.Builder) configureRequest(new FlipkartSearchClient.Builder(AndroidHttp.newCompatibleTransport(),
                        new AndroidJsonFactory(),
                        getInitializer()))).build();

            // Throws on an empty or missing list, and that is handled by the catch.
            String keyword = (String) arrayLists[0].get(0);

            ResponseItem responseItem = api.searchByKeyword(keyword)
                    .setIsUpc(inStockOnly).setCountry( query).setMaxItems( 20)
                    .executeUnparsed().parseAs( ResponseItem.class);

            // Logs the response's toString at info level. This line is reached only on success, so
            // failures show up only through printStackTrace.
            Log.i("yoyo_flipkart", "responseItem: " + responseItem);

            return responseItem;

        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null) callback.onError();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The runtime array must be an ArrayList[]; otherwise the ClassCastException escapes here
        // without onError.
        return request((ArrayList[]) params);
    }

}
