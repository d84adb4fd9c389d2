package com.solladex.softshopper.walmart.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for WalmartResponse.
 *
 * <p>
 * This is the Java data model class that specifies how to parse/serialize into
 * the JSON that is transmitted over HTTP when working with the Walmart API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class WalmartResponse extends GenericJson {

    /**
     * Boxed types let affiliateId and count stay null when they are never set.
     */
    @Key
    private Integer affiliateId;

    @Key
    private String affiliateName;

    /**
     * count is held apart from items, and nothing here checks it against items.size().
     */
    @Key
    private Integer count;

    @Key
    private List<WalmartItem> items;

    @Key
    private String root;

    /**
     * This calls super.clone(), because clone() is overridden below to call copy and would recurse.
     */
    public WalmartResponse copy() {
        return (WalmartResponse) super.clone();
    }

    public WalmartResponse set(String fieldName, Object value) {
        return (WalmartResponse) super.set(fieldName, value);
    }

    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public com.google.a.a.d.b_2 b() {
        return copy();
    }

    @Override
    public com.google.a.a.d.b_2 b(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public k c() {
        return copy();
    }

    @Override
    public k c(String fieldName, Object value) {
        return set(fieldName, value);
    }
    */

    @Override
    public WalmartResponse clone() {
        return copy();
    }

    static {
        // Makes sure the item class is referenced and kept.
        Data.nullOf(WalmartItem.class);
    }

}
