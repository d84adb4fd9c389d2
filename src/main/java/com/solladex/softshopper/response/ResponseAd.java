/*
 * Holds a parsed JSON reply listing retailers: the google-http-client parser fills each @Key field
 * from the JSON key of the same name.
 */
package com.solladex.softshopper.response;

import com.google.api.client.util.Key;
import com.solladex.softshopper.model.Retailer;

import java.util.List;

public class ResponseAd extends ResponseBase {

    @Key
    private String root;
    /**
     * A primitive int, so a reply without this key leaves it at 0.
     */
    @Key
    private int retailersCount;
    @Key
    private List<Retailer> retailers;

    /**
     * Returns the parsed list itself, or null when the reply had no retailers key.
     */
    public List<Retailer> getRetailers() {
        return retailers;
    }

    @Override
    public String toString() {
        return "ResponseAd{" +
                "root='" + root + '\'' +
                ", retailersCount=" + retailersCount +
                ", retailers=" + retailers +
                '}';
    }
}
