package com.solladex.softshopper.amazonsearch.model;

import com.google.a.a.f.g;
import com.google.a.a.f.k;
import com.google.a.a.f.m;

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
public final class SearchResponse extends com.google.a.a.d.b_2 {

    /**
     * The value may be {@code null}.
     */
    @m
    private Integer affiliateId;

    /**
     * The value may be {@code null}.
     */
    @m
    private String affiliateName;

    /**
     * The value may be {@code null}.
     */
    @m
    private Integer count;

    /**
     * The value may be {@code null}.
     */
    @m
    private List<ResponseItem> items;
    static {
        // References the item model class from this model
        g.a(ResponseItem.class);
    }

    /**
     * The value may be {@code null}.
     */
    @m
    private String root;

    /**
     * count is a separate field from items, and nothing here keeps it equal to the list size;
     * either may be null.
     */
    public SearchResponse copy() {
        // super.b() is required because the b() override below calls copy().
        return (SearchResponse) super.b();
    }

    public SearchResponse setField(String fieldName, Object value) {
        return (SearchResponse) super.b(fieldName, value);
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
     * Every copy route, clone included, ends in super.b() through copy().
     */
    @Override
    public Object clone() {
        return copy();
    }

}
