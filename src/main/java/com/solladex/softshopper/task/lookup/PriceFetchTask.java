/*
 * Fetches deal data from DealsEndpoint and parses it as ResponseDeal, using the query given at
 * construction. The parameters passed to the task are never read, so every run of one instance
 * sends the same request.
 */
package com.solladex.softshopper.task.lookup;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.dealsendpoint.DealsEndpoint;
import com.solladex.softshopper.response.ResponseDeal;
import com.solladex.softshopper.api.base.ApiTask;

import java.util.ArrayList;

public class PriceFetchTask extends ApiTask {
    private DealsEndpoint api;
    /**
     * Sent as the country value on each request, and fixed for the lifetime of the task.
     */
    private String query;


    public PriceFetchTask (String query) {
        this.query = query;

    }


    protected ResponseDeal request(ArrayList... arrayLists) {
        try {
            if (isCancelled()) return null;
            // The client is built on first use and kept in the field, so later calls on the same
            // task reuse it.
            if (api == null)
                api = ((DealsEndpoint.Builder) configureRequest(new DealsEndpoint.Builder(AndroidHttp.newCompatibleTransport(),
                        new AndroidJsonFactory(),
                        getInitializer()))).build();


            ResponseDeal responseDeal = api.getResponseDeal()
                    .setCountry(query).executeUnparsed().parseAs( ResponseDeal.class);

            return responseDeal;

        } catch (Exception e) {
            e.printStackTrace();

            // Only a failure reaches the callback, while cancellation returns null silently; both
            // give null, so the result alone cannot tell them apart.
            if (callback != null) callback.onError();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return request((ArrayList[]) params);
    }

}
