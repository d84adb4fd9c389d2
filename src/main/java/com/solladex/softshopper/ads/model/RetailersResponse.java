package com.solladex.softshopper.ads.model;

import com.google.a.a.f.g;
import com.google.a.a.f.k;
import com.google.a.a.f.m;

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
public final class RetailersResponse extends com.google.a.a.d.b_2 {

    /**
     * The value may be {@code null}.
     */
    @m
    private List<RetailerDetails> retailers;
    static {
        // References the retailer model class from this model
        g.a(RetailerDetails.class);
    }

    /**
     * The value may be {@code null}.
     */
    @m
    private Integer retailersCount;

    /**
     * The value may be {@code null}.
     */
    @m
    private String root;

    /**
     * retailersCount is its own field and is not derived from retailers; either may be null, and
     * the two need not agree.
     */
    public RetailersResponse copy() {
        // super.b() is needed because the b() override below calls copy().
        return (RetailersResponse) super.b();
    }

    public RetailersResponse setField(String fieldName, Object value) {
        return (RetailersResponse) super.b(fieldName, value);
    }

    @Override
    public com.google.a.a.d.b_2 b() {
        return copy();
    }

    @Override
    public com.google.a.a.d.b_2 b(String fieldName, Object value) {
        return setField(fieldName, value);
    }

    @Override
    public k c() {
        return copy();
    }

    @Override
    public k c(String fieldName, Object value) {
        return setField(fieldName, value);
    }

    /**
     * clone returns copy(), so it yields a RetailersResponse built by super.b().
     */
    @Override
    public Object clone() {
        return copy();
    }

}
