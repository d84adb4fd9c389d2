/*
 * Runs a keyword search through WalmartSearchClient, asks for at most 20 items and parses the
 * reply as ResponseItem. The keyword is read per call from the task's parameters, while
 * inStockOnly and query are fixed at construction and sent with every request.
 */
package com.solladex.softshopper.task.search;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.walmart.WalmartSearchClient;

import java.util.ArrayList;

public class BrandSearchTask extends ApiTask {
    private WalmartSearchClient api;
    private boolean inStockOnly = false;
    private String query;


    public BrandSearchTask(boolean inStockOnly, String query) {
        this.inStockOnly = inStockOnly;
        this.query = query;

    }


    protected ResponseItem request(ArrayList... arrayLists) {
        try {
            if (isCancelled()) return null;
            // Built lazily and kept for reuse; the result of configureRequest is cast back to the
            // builder type before build().
            if (api == null)
                api = ((WalmartSearchClient.Builder) configureRequest(new WalmartSearchClient.Builder(AndroidHttp.newCompatibleTransport(),
                        new AndroidJsonFactory(),
                        getInitializer()))).build();

            String keyword = (String) arrayLists[0].get(0);

            // inStockOnly is sent through setIsUpc and query through setCountry, as the names
            // stand.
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
        // The cast requires the arguments to arrive as an array whose runtime type is ArrayList[];
        // a mismatch throws here, outside request's catch, so onError is not called.
        return request((ArrayList[]) params);
    }

}
