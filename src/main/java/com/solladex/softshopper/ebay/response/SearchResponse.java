/*
 * Holds a whole search reply: affiliate details, a count and the list of items, each parsed into
 * Item by the same @Key field mapping.
 */
package com.solladex.softshopper.ebay.response;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class SearchResponse extends GenericJson {

    @Key
    private Integer affiliateId;
    @Key
    private String affiliateName;
    @Key
    private Integer count;
    @Key
    private List<Item> items;
    @Key
    private String root;

    static {
        // Builds and caches the library's null placeholder for Item, which Data.isNull can match
        // against entries of items.
        Data.nullOf(Item.class);
    }

    @Override
    public SearchResponse clone() {
        return (SearchResponse) super.clone();
    }

    @Override
    public SearchResponse set(String fieldName, Object value) {
        return (SearchResponse) super.set(fieldName, value);
    }

}
