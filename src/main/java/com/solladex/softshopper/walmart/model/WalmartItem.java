package com.solladex.softshopper.walmart.model;

import com.google.a.a.f.k;
import com.google.a.a.f.m;

/**
 * Model definition for WalmartItem.
 *
 * <p>
 * This is the Java data model class that specifies how to parse/serialize into
 * the JSON that is transmitted over HTTP when working with the Walmart API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class WalmartItem extends com.google.a.a.d.b_2 {

    /**
     * Every field is kept as text, prices and ratings included, so callers convert price,
     * oldPrice, ratingAverage and salePercentage themselves.
     */
    @m
    private String currency;

    @m
    private String description;

    @m
    private String expiration;

    @m
    private String imageUrl;

    @m
    private String itemId;

    @m
    private String oldPrice;

    @m
    private String price;

    @m
    private String pubDate;

    @m
    private String ratingAverage;

    @m
    private String ratingImgUrl;

    @m
    private String retailerName;

    @m
    private String salePercentage;

    @m
    private String title;

    @m
    private String upc;

    @m
    private String url;

    /**
     * This calls super.b() rather than b(): b() is overridden below to call copy, so the plain
     * call would recurse without end.
     */
    public WalmartItem copy() {
        return (WalmartItem) super.b();
    }

    public WalmartItem set(String fieldName, Object value) {
        return (WalmartItem) super.b(fieldName, value);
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

    /**
     * clone, b() and c() all return copy, so every copy path ends in the parent's b().
     */
    @Override
    public Object clone() {
        return copy();
    }

}
