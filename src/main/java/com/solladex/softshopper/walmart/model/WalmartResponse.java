package com.solladex.softshopper.walmart.model;

import com.google.a.a.f.g;
import com.google.a.a.f.k;
import com.google.a.a.f.m;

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
public final class WalmartResponse extends com.google.a.a.d.b_2 {

    /**
     * Boxed types let affiliateId and count stay null when they are never set.
     */
    @m
    private Integer affiliateId;

    @m
    private String affiliateName;

    /**
     * count is held apart from items, and nothing here checks it against items.size().
     */
    @m
    private Integer count;

    @m
    private List<WalmartItem> items;

    @m
    private String root;

    /**
     * This calls super.b(), because b() is overridden below to call copy and would recurse.
     */
    public WalmartResponse copy() {
        return (WalmartResponse) super.b();
    }

    public WalmartResponse set(String fieldName, Object value) {
        return (WalmartResponse) super.b(fieldName, value);
    }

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

    @Override
    public Object clone() {
        return copy();
    }

    static {
        // Makes sure the item class is referenced and kept.
        g.a(WalmartItem.class);
    }

}
