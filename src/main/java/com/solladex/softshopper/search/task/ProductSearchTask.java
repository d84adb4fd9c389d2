/*
 * Fetches ad products for one flavour in the background and returns them as a ResponseAd, or null.
 * The client is built on first use and kept in a field, so later calls on the same task reuse it.
 * Each request carries the flavour, retailer id and country set at construction, with the item
 * count capped at 64. Failures are caught inside fetchProducts: it prints the trace, notifies the
 * callback if one is set, and returns null.
 */
package com.solladex.softshopper.search.task;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.ads.AdsEndpoint;
import com.solladex.softshopper.response.ResponseAd;
import com.solladex.softshopper.api.base.ApiTask;

import java.util.ArrayList;

public class ProductSearchTask extends ApiTask {

    /**
     * The default of 1 is always overwritten, because both constructors assign flavour.
     */
    private int flavour=1;
    private String affiliateRetailerId=null, country=null;
    private AdsEndpoint client;
    /**
     * With this constructor, affiliateRetailerId stays null.
     */
    public ProductSearchTask(int flavour, String country){
        this.flavour = flavour;
        this.country = country;
    }
    public ProductSearchTask(int flavour, String affiliateRetailerId, String country){
        // Delegating sets flavour and country first, then this constructor adds the retailer id.
        this(flavour,country);
        this.affiliateRetailerId = affiliateRetailerId;
    }

    protected ResponseAd fetchProducts(ArrayList... p) {
        try {
            if (isCancelled())
                return null;
            
            // the client is built once and reused for later requests
            if (client == null) {
                final AdsEndpoint.Builder endpointBuilder =
                        new AdsEndpoint.Builder(AndroidHttp.newCompatibleTransport(),
                                        new AndroidJsonFactory(), getInitializer());
                // The builder passes through configureRequest before build, and its result is cast
                // back to the AdsEndpoint builder type.
                client = ((AdsEndpoint.Builder) configureRequest(
                                endpointBuilder)).build();           
            }
            final AdsEndpoint.FlavourRequest req = client.fetchByFlavour(flavour);
            req.setAffiliateRetailerId(affiliateRetailerId);
            req.setMaxItems(64);
            req.setCountry(country);
            // The raw response is parsed straight into ResponseAd rather than through the
            // request's own response type.
            return req.executeUnparsed().parseAs(ResponseAd.class);

        } catch (Exception e) {
            e.printStackTrace();
            // With no callback set, a failure shows only as the null return.
            if (callback != null){
                callback.onError();
            }
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] p) {
        // fetchProducts ignores the passed arrays. Flavour, retailer and country come from the
        // constructor.
        return fetchProducts((ArrayList[]) p);
    }

}
