/*
 * Runs a keyword search through BestBuyApi and returns a ResponseItem of up to 20 requested
 * entries. request checks for cancellation, builds the client on first use, reads the keyword and
 * sends it with the constructor's flag and query. Any failure becomes a null result and an onError
 * call.
 */
package com.solladex.softshopper.task.search;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.bestbuy.BestBuyApi;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.api.base.ApiTask;

import java.util.ArrayList;

public class FilterSearchTask extends ApiTask {
    private BestBuyApi api;
    private boolean inStockOnly = false;
    private String query;


    public FilterSearchTask(boolean inStockOnly, String query) {
        this.inStockOnly = inStockOnly;
        this.query = query;

    }


    protected ResponseItem request(ArrayList... arrayLists) {
        try {
            if (isCancelled()) return null;
            if (api == null)
                api = ((BestBuyApi.Builder) configureRequest(new BestBuyApi.Builder(AndroidHttp.newCompatibleTransport(),
                        new AndroidJsonFactory(),
                        getInitializer()))).build();

            // Element 0 of list 0 is cast to String; any other type throws ClassCastException,
            // which the catch handles.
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
        // This works only when the arguments' runtime array type is ArrayList[]; otherwise the
        // cast fails outside request's try.
        return request((ArrayList[]) params);
    }

}
