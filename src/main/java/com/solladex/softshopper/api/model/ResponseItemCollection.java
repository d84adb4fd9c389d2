package com.solladex.softshopper.api.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Response of the keyword search endpoint.
 */
public final class ResponseItemCollection extends GenericJson {

    /**
     * The value may be {@code null}.
     */
    @Key
    private String affiliateName;

    /**
     * The value may be {@code null}.
     */
    @Key
    private Integer affiliateId;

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

    /**
     * Number of results. The value may be {@code null}.
     */
    @Key
    private Integer count;

    /**
     * clone() routes here, so copies stay typed as ResponseItemCollection.
     */
    public ResponseItemCollection copy() {
        return (ResponseItemCollection) super.clone();
    }

    /**
     * The typed field setter returns this type for chaining.
     */
    public ResponseItemCollection setField(String fieldName, Object value) {
        return (ResponseItemCollection) super.set(fieldName, value);
    }


    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public com.google.a.a.d.b_2 b() {
        return copy();
    }
    */

    @Override
    public ResponseItemCollection set(String fieldName, Object value) {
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

    @Override
    public ResponseItemCollection clone() {
        return copy();
    }

    static {
        // ensure the item class is referenced
        Data.nullOf(ResponseItem.class);
    }
}
