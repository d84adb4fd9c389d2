/*
 * Holds a parsed JSON reply with a count and a retailer list, each @Key field filled from the JSON
 * key of the same name.
 */
package com.solladex.softshopper.response;

import com.google.api.client.util.Key;
import com.solladex.softshopper.model.Retailer;

import java.util.List;

public class ResponseDeal extends ResponseBase {

    @Key
    private String root;
    /**
     * Stays 0 when the key is absent, because it is an int.
     */
    @Key
    private int count;
    @Key
    private List<Retailer> retailers;

    /**
     * Returns null if the reply lacked retailers.
     */
    public List<Retailer> getRetailers() {
        return retailers;
    }

    @Override
    public String toString() {
        return "ResponseDeal{" +
                "root='" + root + '\'' +
                ", count=" + count +
                ", retailers=" + retailers +
                '}';
    }
}
