/*
 * Runs a keyword search through EtsySearchClient and parses the reply into ResponseItem. It asks
 * for at most 8 items, while most sibling search tasks ask for 20. Cancellation, lazy client
 * creation and error reporting follow the same steps as the other tasks.
 */
package com.solladex.softshopper.task.search;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.etsy.search.EtsySearchClient;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.api.base.ApiTask;

import java.util.ArrayList;

public class LimitedSearchTask extends ApiTask {
    private EtsySearchClient api;
    private boolean inStockOnly = false;
    private String query;


    public LimitedSearchTask(boolean inStockOnly, String query) {
        this.inStockOnly = inStockOnly;
        this.query = query;

    }


    protected ResponseItem request(ArrayList... arrayLists) {
        try {
            // Returning before the client is built means a cancelled task does no network work.
            if (isCancelled()) return null;
            if (api == null)
                api = ((EtsySearchClient.Builder) configureRequest(new EtsySearchClient.Builder(AndroidHttp.newCompatibleTransport(),
                        new AndroidJsonFactory(),
                        getInitializer()))).build();

            String keyword = (String) arrayLists[0].get(0);

            // setMaxItems(8) caps this search at 8 items; inStockOnly and query go out through
            // setIsUpc and setCountry.
            ResponseItem responseItem = api.search(keyword)
                    .setIsUpc(inStockOnly).setCountry( query).setMaxItems( 8)
                    .executeUnparsed().parseAs( ResponseItem.class);

            return responseItem;

        } catch (Exception e) {
            e.printStackTrace();

            // Failures are printed and passed to the callback if one exists, then null is
            // returned.
            if (callback != null) callback.onError();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return request((ArrayList[]) params);
    }

}
