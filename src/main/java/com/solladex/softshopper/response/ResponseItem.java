/*
 * Holds a parsed JSON reply with affiliate details and a list of Deal items, each @Key field
 * filled from the JSON key of the same name.
 */
package com.solladex.softshopper.response;

import com.google.api.client.util.Key;
import com.solladex.softshopper.model.Deal;

import java.util.List;

public class ResponseItem extends ResponseBase {

    @Key
    private String root;
    @Key
    private String affiliateName;
    /**
     * Being int, this and count read 0 when their keys are missing.
     */
    @Key
    private int affiliateId;
    // Not bound to a JSON key.
    private String retailerLogoUrl;
    @Key
    private int count;
    @Key
    private List<Deal> items;

    /**
     * Returns the parsed list, or null when the reply had no items key.
     */
    public List<Deal> getItems() {
        return items;
    }

    /**
     * Prints retailerLogoUrl even though the parser leaves it unset.
     */
    @Override
    public String toString() {
        return "ResponseItem{" +
                "root='" + root + '\'' +
                ", affiliateName='" + affiliateName + '\'' +
                ", affiliateId=" + affiliateId +
                ", retailerLogoUrl=" + retailerLogoUrl +
                ", count=" + count +
                ", items=" + items +
                '}';
    }
}
