package com.solladex.softshopper.ads.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for RetailersResponse.
 *
 * <p>
 * This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apiAdsEndpoint.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class RetailersResponse extends GenericJson {

    /**
     * The value may be {@code null}.
     */
    @Key
    private List<RetailerDetails> retailers;
    static {
        // References the retailer model class from this model
        Data.nullOf(RetailerDetails.class);
    }

    /**
     * The value may be {@code null}.
     */
    @Key
    private Integer retailersCount;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String root;

    /**
     * retailersCount is its own field and is not derived from retailers; either may be null, and
     * the two need not agree.
     */
    public RetailersResponse copy() {
        // super.clone() is needed because the clone() override below calls copy().
        return (RetailersResponse) super.clone();
    }

    public RetailersResponse setField(String fieldName, Object value) {
        return (RetailersResponse) super.set(fieldName, value);
    }

    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public com.google.a.a.d.b_2 b() {
        return copy();
    }
    */

    @Override
    public RetailersResponse set(String fieldName, Object value) {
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
     * clone returns copy(), so it yields a RetailersResponse built by super.clone().
     */
    @Override
    public RetailersResponse clone() {
        return copy();
    }

}
