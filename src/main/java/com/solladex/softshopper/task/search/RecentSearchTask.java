/*
 * Runs a keyword search through ProductSearchApi and parses up to 20 requested items into
 * ResponseItem. The keyword comes from the first element of the first parameter list, and
 * inStockOnly and query are fixed at construction. Cancellation yields null silently, while
 * failures yield null plus onError.
 */
package com.solladex.softshopper.task.search;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.api.ProductSearchApi;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.api.base.ApiTask;

import java.util.ArrayList;

public class RecentSearchTask extends ApiTask {
    private ProductSearchApi api;
    private boolean inStockOnly = false;
    private String query;


    public RecentSearchTask(boolean inStockOnly, String query) {
        this.inStockOnly = inStockOnly;
        this.query = query;
    }


    protected ResponseItem request(ArrayList... arrayLists) {
        try {
            if (isCancelled()) return null;
            // This client uses ProductSearchApiBuilder and finishes with buildClient() rather than
            // build(); the cast must match what configureRequest returns.
            if (api == null)
                api = ((ProductSearchApi.ProductSearchApiBuilder) configureRequest(new ProductSearchApi.ProductSearchApiBuilder(AndroidHttp.newCompatibleTransport(),
                        new AndroidJsonFactory(),
                        getInitializer()))).buildClient();

            // An empty list or a non-String element throws here and is handled by the catch.
            String keyword = (String) arrayLists[0].get(0);

            ResponseItem responseItem = api.searchByKeyword(keyword)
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
        // The parameters must be an ArrayList[] at runtime, because this cast is not covered by
        // request's try.
        return request((ArrayList[]) params);
    }
}
