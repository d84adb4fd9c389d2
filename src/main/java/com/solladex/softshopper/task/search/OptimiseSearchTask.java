/*
 * Runs a keyword search through OptimiseSearchClient, parses up to 20 requested items as
 * ResponseItem and logs the parsed response. request stops early if cancelled, builds the client
 * once and reuses it, and sends the constructor's flag and query with the keyword from the first
 * parameter list.
 */
package com.solladex.softshopper.task.search;

import android.util.Log;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.optimise.OptimiseSearchClient;
import com.solladex.softshopper.api.base.ApiTask;

import java.util.ArrayList;

public class OptimiseSearchTask extends ApiTask {
    private OptimiseSearchClient api;
    private boolean inStockOnly = false;
    private String query;


    public OptimiseSearchTask(boolean inStockOnly, String query) {
        this.inStockOnly = inStockOnly;
        this.query = query;
    }


    protected ResponseItem request(ArrayList... arrayLists) {
        try {
            if (isCancelled()) return null;
            // Created only when the field is null, so one client serves every request made by this
            // instance.
            if (api == null)
                api = ((OptimiseSearchClient.Builder) configureRequest(new OptimiseSearchClient.Builder(AndroidHttp.newCompatibleTransport(),
                        new AndroidJsonFactory(),
                        getInitializer()))).build();

            // Needs a non-empty first list holding a String; anything else throws into the catch.
            String keyword = (String) arrayLists[0].get(0);

            ResponseItem responseItem = api.searchByKeyword(keyword)


                    .setIsUpc(inStockOnly).setCountry( query).setMaxItems( 20)
                    .executeUnparsed().parseAs( ResponseItem.class);


            // Logged only after a successful parse; on failure control jumps straight to the
            // catch.
            Log.i("yoyo_optimise", "responseItem: " + responseItem);

            return responseItem;

        } catch (Exception e) {
            e.printStackTrace();

            // Callback is optional; null is returned whether or not it exists.
            if (callback != null) callback.onError();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return request((ArrayList[]) params);
    }
}
