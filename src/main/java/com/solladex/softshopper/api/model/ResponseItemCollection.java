package com.solladex.softshopper.api.model;

import com.google.a.a.f.g;
import com.google.a.a.f.k;
import com.google.a.a.f.m;

import java.util.List;

/**
 * Response of the keyword search endpoint.
 */
public final class ResponseItemCollection extends com.google.a.a.d.b_2 {

    /**
     * The value may be {@code null}.
     */
    @m
    private String affiliateName;

    /**
     * The value may be {@code null}.
     */
    @m
    private Integer affiliateId;

    /**
     * The value may be {@code null}.
     */
    @m
    private List<ResponseItem> items;

    /**
     * The value may be {@code null}.
     */
    @m
    private String root;

    /**
     * Number of results. The value may be {@code null}.
     */
    @m
    private Integer count;

    /**
     * b(), c() and clone() all route here, so copies stay typed as ResponseItemCollection.
     */
    public ResponseItemCollection copy() {
        return (ResponseItemCollection) super.b();
    }

    /**
     * Both field setters from the superclasses end here and return this type for chaining.
     */
    public ResponseItemCollection setField(String fieldName, Object value) {
        return (ResponseItemCollection) super.b(fieldName, value);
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

    @Override
    public Object clone() {
        return copy();
    }

    static {
        // ensure the item class is referenced
        g.a(ResponseItem.class);
    }
}
