/*
 * Runs a keyword search through ViglinkSearchClient and parses up to 20 requested items into
 * ResponseItem. The keyword is read per call from the task parameters, while inStockOnly and query
 * come from the constructor. The client is created once and reused, and any failure gives null
 * after onError.
 */
package com.solladex.softshopper.task.search;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.viglink.ViglinkSearchClient;

import java.util.ArrayList;

public class TrendSearchTask extends ApiTask {
    private ViglinkSearchClient api;
    private boolean inStockOnly = false;
    private String query;


    public TrendSearchTask(boolean inStockOnly, String query) {
        this.inStockOnly = inStockOnly;
        this.query = query;

    }


    protected ResponseItem request(ArrayList... arrayLists) {
        try {
            if (isCancelled()) return null;
            // Created lazily, so a cancelled task never builds a client.
            if (api == null)
                api = ((ViglinkSearchClient.Builder) configureRequest(new ViglinkSearchClient.Builder(AndroidHttp.newCompatibleTransport(),
                        new AndroidJsonFactory(),
                        getInitializer()))).build();

            // Requires a non-empty first list whose first element is a String; otherwise the
            // exception lands in the catch.
            String keyword = (String) arrayLists[0].get(0);

            // inStockOnly is passed to setIsUpc and query to setCountry, as the names stand.
            ResponseItem responseItem = api.search(keyword)
                    .setIsUpc(inStockOnly).setCountry( query).setMaxItems( 20)
                    .executeUnparsed().parseAs( ResponseItem.class);

            return responseItem;

        } catch (Exception e) {
            e.printStackTrace();

            // onError is skipped when no callback is set, and the method returns null either way.
            if (callback != null) callback.onError();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return request((ArrayList[]) params);
    }

}
