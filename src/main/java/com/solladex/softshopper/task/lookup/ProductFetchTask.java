/*
 * Looks up one item through ItemizedEndpoint and parses the reply as ResponseItem. The identifier
 * comes from the first element of the first list passed to the task, and the client is created
 * once and then reused.
 */
package com.solladex.softshopper.task.lookup;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.itemizedendpoint.ItemizedEndpoint;
import com.solladex.softshopper.response.ResponseItem;
import com.solladex.softshopper.api.base.ApiTask;

import java.util.ArrayList;

public class ProductFetchTask extends ApiTask {
    private ItemizedEndpoint api;


    protected ResponseItem request(ArrayList... arrayLists) {
        try {
            if (isCancelled()) return null;
            if (api == null)
                api = ((ItemizedEndpoint.Builder) configureRequest( new ItemizedEndpoint.Builder(AndroidHttp.newCompatibleTransport(),
                        new AndroidJsonFactory(),
                        getInitializer()))).build();

            // Needs at least one non-empty list whose first element is a String; otherwise the
            // exception thrown here is caught below and reported as an error.
            String asin = (String) arrayLists[0].get(0);

            ResponseItem responseItem = api.getItem( asin).executeUnparsed().parseAs( ResponseItem.class);

            return responseItem;

        } catch (Exception e) {
            e.printStackTrace();

            // A cancelled run returns null without calling onError; only failures reach the
            // callback.
            if (callback != null) callback.onError();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return request((ArrayList[]) params);
    }
}
