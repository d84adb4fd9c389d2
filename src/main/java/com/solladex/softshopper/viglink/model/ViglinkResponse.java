package com.solladex.softshopper.viglink.model;

import com.google.a.a.f.g;
import com.google.a.a.f.k;
import com.google.a.a.f.m;

import java.util.List;

/**
 * Model definition for ViglinkResponse.
 *
 * <p>
 * This is the Java data model class that specifies how to parse/serialize into
 * the JSON that is transmitted over HTTP when working with the Viglink API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class ViglinkResponse extends com.google.a.a.d.b_2 {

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
    private List<ViglinkItem> items;

    @m
    private String root;

    static {
        // Makes sure the item class is referenced and kept.
        g.a(ViglinkItem.class);
    }

    /**
     * This calls super.b(), because b() is overridden below to call copy and would recurse.
     */
    public ViglinkResponse copy() {
        return (ViglinkResponse) super.b();
    }

    public ViglinkResponse set(String fieldName, Object value) {
        return (ViglinkResponse) super.b(fieldName, value);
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

}
