/*
 * Holds a parsed JSON reply with a retailer count and list, each @Key field filled by the parser
 * from the JSON key of the same name.
 */
package com.solladex.softshopper.response;

import com.google.api.client.util.Key;
import com.solladex.softshopper.model.Retailer;

import java.util.List;

public class ResponseRetailer extends ResponseBase {

    @Key
    private String root;
    /**
     * An int, so a missing key leaves 0.
     */
    @Key
    private int count;
    @Key
    private List<Retailer> retailers;

    /**
     * Returns null when retailers was absent.
     */
    public List<Retailer> getRetailers() {
        return retailers;
    }

    @Override
    public String toString() {
        return "ResponseRetailer{" +
                "root='" + root + '\'' +
                ", count=" + count +
                ", retailers=" + retailers +
                '}';
    }
}
