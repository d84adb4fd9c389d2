package com.solladex.softshopper.amazonsearch.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for SearchResponse.
 *
 * <p>
 * This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the AmazonSearchEndpoint.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class SearchResponse extends GenericJson {

    /**
     * The value may be {@code null}.
     */
    @Key
    private Integer affiliateId;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String affiliateName;

    /**
     * The value may be {@code null}.
     */
    @Key
    private Integer count;

    /**
     * The value may be {@code null}.
     */
    @Key
    private List<ResponseItem> items;
    static {
        // References the item model class from this model
        Data.nullOf(ResponseItem.class);
    }

    /**
     * The value may be {@code null}.
     */
    @Key
    private String root;

    /**
     * count is a separate field from items, and nothing here keeps it equal to the list size;
     * either may be null.
     */
    public SearchResponse copy() {
        // super.clone() is required because the clone() override below calls copy().
        return (SearchResponse) super.clone();
    }

    public SearchResponse setField(String fieldName, Object value) {
        return (SearchResponse) super.set(fieldName, value);
    }

    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public com.google.a.a.d.b_2 b() {
        return copy();
    }
    */

    @Override
    public SearchResponse set(String fieldName, Object value) {
        return setField(fieldName, value);
    }

    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public k c() {
        return copy();
    }

    @Override
    public k c(String fieldName, Object value) {
        return setField(fieldName, value);
    }
    */

    /**
     * Every copy route, clone included, ends in super.clone() through copy().
     */
    @Override
    public SearchResponse clone() {
        return copy();
    }

}
