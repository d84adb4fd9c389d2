/*
 * Runs a keyword search through EbaySearchClient and parses up to 20 requested items as
 * ResponseItem. request checks for cancellation, creates the client on first use, reads the
 * keyword from the first parameter list and sends it with the constructor's flag and query.
 */
package com.solladex.softshopper.task.search;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.ebay.search.EbaySearchClient;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.api.base.ApiTask;

import java.util.ArrayList;

public class SortedSearchTask extends ApiTask {
    private EbaySearchClient api;
    private boolean inStockOnly = false;
    private String query;


    public SortedSearchTask(boolean inStockOnly, String query) {
        this.inStockOnly = inStockOnly;
        this.query = query;
    }


    protected ResponseItem request(ArrayList... arrayLists) {
        try {
            if (isCancelled()) return null;
            // The client is kept in the field, so later calls on this instance skip rebuilding it.
            if (api == null)
                api = ((EbaySearchClient.Builder) configureRequest(new EbaySearchClient.Builder(AndroidHttp.newCompatibleTransport(),
                        new AndroidJsonFactory(),
                        getInitializer()))).build();

            // Throws on a missing or empty list or a non-String element, and the catch reports
            // that through onError.
            String keyword = (String) arrayLists[0].get(0);

            ResponseItem responseItem = api.search(keyword)
                    .setIsUpc(inStockOnly).setCountry( query).setMaxItems( 20)
                    .executeUnparsed().parseAs( ResponseItem.class);

            return responseItem;

        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null) callback.onError();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast requires an ArrayList[] at runtime and sits outside request's try.
        return request((ArrayList[]) params);
    }
}
