/*
 * Runs a keyword search against RakutenSearchClient and parses the reply into ResponseItem,
 * requesting at most 20 items. Each call reads the keyword from the first element of the first
 * parameter list, and every request from this instance carries the flag and query set in the
 * constructor.
 */
package com.solladex.softshopper.task.search;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.rakuten.RakutenSearchClient;
import com.solladex.softshopper.api.base.ApiTask;

import java.util.ArrayList;

public class CompareSearchTask extends ApiTask {
    private RakutenSearchClient api;
    private boolean inStockOnly = false;
    private String query;


    public CompareSearchTask(boolean inStockOnly, String query) {
        this.inStockOnly = inStockOnly;
        this.query = query;

    }


    protected ResponseItem request(ArrayList... arrayLists) {
        try {
            // Checked before the client is built, so a task cancelled before it runs never creates
            // a client or sends anything.
            if (isCancelled()) return null;
            if (api == null)
                api = ((RakutenSearchClient.Builder) configureRequest(new RakutenSearchClient.Builder(AndroidHttp.newCompatibleTransport(),
                        new AndroidJsonFactory(),
                        getInitializer()))).build();

            // A missing or empty list throws here, and the catch turns that into a null result
            // plus onError.
            String keyword = (String) arrayLists[0].get(0);

            // inStockOnly goes out through setIsUpc and query through setCountry.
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
        return request((ArrayList[]) params);
    }

}
