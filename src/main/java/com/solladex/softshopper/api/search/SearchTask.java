/*
 * Fetches the retailer list for one country from the backend in the background and returns it as a
 * ResponseRetailer for ApiTask to deliver. The string given to the constructor is sent as the
 * country parameter.
 */
package com.solladex.softshopper.api.search;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.response.ResponseRetailer;
import com.solladex.softshopper.retailers.RetailersClient;

import java.util.ArrayList;

public class SearchTask extends ApiTask {

    private String query;
    private RetailersClient client;

    public SearchTask(String query) {
        this.query = query;
    }

    protected ResponseRetailer search(ArrayList... parameters) {

        ResponseRetailer result;

        try {

            if (isCancelled()) {
                return null;
            }
            // The client is built once per task and reused; configureRequest sets the root URL on
            // the builder before build.
            if (client == null) {
                client = ((RetailersClient.Builder) configureRequest(new RetailersClient.Builder(AndroidHttp.newCompatibleTransport(),
                        new AndroidJsonFactory(), getInitializer()))).build();
            }
            result = client.newGetRetailerRequest().setCountry(query).executeUnparsed().parseAs(ResponseRetailer.class);
            return result;
        }
        catch (Exception e) {
            // Any failure ends in a null return, so deliverResult skips onSuccess. onError is
            // called here, on the background thread.
            e.printStackTrace();
            if (callback != null) {
                callback.onError();
            }
        }
        return null;
    }


    @Override
    protected Object doInBackground(Object[] arg0) {
        return search((ArrayList[]) arg0);
    }
}
