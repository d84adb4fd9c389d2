package com.solladex.softshopper.ads.model;

import com.google.a.a.f.k;
import com.google.a.a.f.m;

import java.util.List;

/**
 * Model definition for RetailerDetails.
 *
 * <p>
 * This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apiAdsEndpoint.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class RetailerDetails extends com.google.a.a.d.b_2 {

    /**
     * The value may be {@code null}.
     */
    @m
    private List<Object> ads;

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
    private String affiliateRetailerId;

    /**
     * The value may be {@code null}.
     */
    @m
    private Boolean allow;

    /**
     * The value may be {@code null}.
     */
    @m
    private Integer count;

    /**
     * The value may be {@code null}.
     */
    @m
    private String country;

    /**
     * The value may be {@code null}.
     */
    @m
    private List<Object> deals;

    /**
     * The value may be {@code null}.
     */
    @m
    private Boolean hasMore;

    /**
     * The value may be {@code null}.
     */
    @m
    private List<Object> items;

    /**
     * The value may be {@code null}.
     */
    @m
    private String language;

    /**
     * The value may be {@code null}.
     */
    @m
    private String logoUrl;

    /**
     * The value may be {@code null}.
     */
    @m
    private String primaryColor;

    /**
     * The value may be {@code null}.
     */
    @m
    private Integer retailerId;

    /**
     * The value may be {@code null}.
     */
    @m
    private String retailerName;

    /**
     * The value may be {@code null}.
     */
    @m
    private String secondaryColor;

    /**
     * ads, deals and items are List<Object>, so their elements arrive untyped and each must be
     * checked before use. count and hasMore are separate fields, not computed from items.
     */
    public RetailerDetails copy() {
        // super.b() is required because the b() override below calls copy().
        return (RetailerDetails) super.b();
    }

    public RetailerDetails setField(String fieldName, Object value) {
        return (RetailerDetails) super.b(fieldName, value);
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
