package com.solladex.softshopper.optimise.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for SearchResponse.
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

    /**
     * The value may be {@code null}.
     */
    @Key
    private String root;

    // Registers the element type of the items list with the JSON data layer.
    static {
        Data.nullOf(ResponseItem.class);
    }

    /**
     * Every copy path returns copy(), so callers get a SearchResponse back. Items and count may
     * each be null, and nothing here ties count to the size of items.
     */
    @Override
    public SearchResponse clone() {
        return copy();
    }

    /**
     * The cast narrows the inherited return type for chaining.
     */
    public SearchResponse setParameter(final String f, final Object v) {
        return (SearchResponse) super.set(f, v);
    }

    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public GenericData c() {
        return copy();
    }

    @Override
    public GenericData c(String name, Object value)     {
        return setParameter(name, value);
    }

    @Override
    public GenericJson b() {
        return copy();
    }
    */

    @Override
    public SearchResponse set(String name, Object value) {
        return setParameter(name, value);
    }

    public SearchResponse copy() {
        return (SearchResponse) super.clone();
    }
}
