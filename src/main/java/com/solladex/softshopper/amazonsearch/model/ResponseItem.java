package com.solladex.softshopper.amazonsearch.model;

import com.google.a.a.f.k;
import com.google.a.a.f.m;

/**
 * Model definition for ResponseItem.
 *
 * <p>
 * This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the AmazonSearchEndpoint.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class ResponseItem extends com.google.a.a.d.b_2 {

    /**
     * The value may be {@code null}.
     */
    @m
    private String currency;

    /**
     * The value may be {@code null}.
     */
    @m
    private String description;

    /**
     * The value may be {@code null}.
     */
    @m
    private String expiration;

    /**
     * The value may be {@code null}.
     */
    @m
    private String imageUrl;

    /**
     * The value may be {@code null}.
     */
    @m
    private String itemId;

    /**
     * The value may be {@code null}.
     */
    @m
    private String oldPrice;

    /**
     * The value may be {@code null}.
     */
    @m
    private String price;

    /**
     * The value may be {@code null}.
     */
    @m
    private String pubDate;

    /**
     * The value may be {@code null}.
     */
    @m
    private String ratingAverage;

    /**
     * The value may be {@code null}.
     */

    @m
    private String ratingImgUrl;

    /**
     * The value may be {@code null}.
     */
    @m
    private String retailerName;

    /**
     * The value may be {@code null}.
     */
    @m
    private String salePercentage;

    /**
     * The value may be {@code null}.
     */
    @m
    private String title;

    /**
     * The value may be {@code null}.
     */
    @m
    private String upc;

    /**
     * The value may be {@code null}.
     */
    @m
    private String url;

    /**
     * Prices, ratings, sale percentage and dates are all held as strings, so any numeric or date
     * parsing is left to the caller.
     */
    public ResponseItem copy() {
        // super.b() is required here because the b() override below returns copy(), so calling it
        // would recurse.
        return (ResponseItem) super.b();
    }

    public ResponseItem setField(String fieldName, Object value) {
        return (ResponseItem) super.b(fieldName, value);
    }

    /**
     * b(), c() and clone() all return copy(), so every copy path yields a ResponseItem.
     */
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
        // clone goes through copy and super.b() rather than super.clone().
        return copy();
    }

}
