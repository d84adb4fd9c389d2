/*
 * Runs a keyword search through AmazonSearchEndpoint and parses the reply as ResponseItem. Instead
 * of an item cap it requests 2 pages. The client is built lazily and reused, and errors are
 * printed, sent to onError and turned into null.
 */
package com.solladex.softshopper.task.search;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.amazonsearch.AmazonSearchEndpoint;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.api.base.ApiTask;

import java.util.ArrayList;

public class ShortSearchTask extends ApiTask {
    private AmazonSearchEndpoint api;
    private boolean inStockOnly = false;
    private String query;


    public ShortSearchTask(boolean inStockOnly, String query) {
        this.inStockOnly = inStockOnly;
        this.query = query;

    }


    protected ResponseItem request(ArrayList... arrayLists) {
        try {
            // Checked first, so a cancelled task returns null before any client exists.
            if (isCancelled()) return null;
            if (api == null)
                api = ((AmazonSearchEndpoint.Builder) configureRequest(new AmazonSearchEndpoint.Builder(AndroidHttp.newCompatibleTransport(),
                        new AndroidJsonFactory(),
                        getInitializer()))).build();

            String keyword = (String) arrayLists[0].get(0);

            // setPages(2) takes the place of setMaxItems used by the other search tasks;
            // inStockOnly goes through setIsUpc and query through setCountry.
            ResponseItem responseItem = api.search(keyword)
                    .setIsUpc(inStockOnly).setCountry( query).setPages( 2)
                    .executeUnparsed().parseAs( ResponseItem.class);

            return responseItem;

        } catch (Exception e) {
            e.printStackTrace();

            // Only failures notify the callback; cancellation does not.
            if (callback != null) callback.onError();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return request((ArrayList[]) params);
    }

}
