/*
 * Searches by keyword through CjApi and parses the results as ResponseItem, with 20 items
 * requested. The client is created lazily and kept in api, so repeated request calls on one
 * instance share it. The flag and query are fixed per instance.
 */
package com.solladex.softshopper.task.search;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.cj.CjApi;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.api.base.ApiTask;

import java.util.ArrayList;

public class FlipkartSearchTask extends ApiTask {
    private CjApi api;
    private boolean inStockOnly = false;
    private String query;


    public FlipkartSearchTask(boolean inStockOnly, String query) {
        this.inStockOnly = inStockOnly;
        this.query = query;
    }


    protected ResponseItem request(ArrayList... arrayLists) {
        try {
            if (isCancelled()) return null;
            if (api == null)
                api = ((CjApi.Builder) configureRequest(new CjApi.Builder(AndroidHttp.newCompatibleTransport(),
                        new AndroidJsonFactory(),
                        getInitializer()))).build();

            // Requires a non-empty first list; the exception from an empty one ends up in the
            // catch below.
            String keyword = (String) arrayLists[0].get(0);

            ResponseItem responseItem = api.searchByKeyword(keyword)
                    .setIsUpc(inStockOnly).setCountry( query).setMaxItems( 20)
                    .executeUnparsed().parseAs( ResponseItem.class);

            return responseItem;

        } catch (Exception e) {
            e.printStackTrace();

            // onError is skipped when no callback is set, and the result is null either way.
            if (callback != null) callback.onError();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast expects an ArrayList[] at runtime and sits outside request's exception
        // handling.
        return request((ArrayList[]) params);
    }
}
