package com.solladex.softshopper.api.model;

import com.google.a.a.f.k;
import com.google.a.a.f.m;

/**
 * A product response item.
 */
public final class ResponseItem extends com.google.a.a.d.b_2 {

    /**
     * Every field, prices and ratings included, is kept as the received text. Parse it before
     * doing arithmetic or comparisons.
     */
    @m
    private String retailerName;

    @m
    private String currency;

    @m
    private String salePercentage;

    @m
    private String expiration;

    @m
    private String oldPrice;

    @m
    private String description;

    @m
    private String upc;

    @m
    private String url;

    @m
    private String pubDate;

    /**
     * b(), c() and clone() all return this copy, so every copy comes back typed as ResponseItem.
     */
    public ResponseItem copy() {
        return (ResponseItem) super.b();
    }

    @m
    private String ratingAverage;

    @m
    private String itemId;

    @m
    private String title;

    @m
    private String ratingImgUrl;

    /**
     * Item price.
     */
    @m
    private String price;

    /**
     * URL for an image for the product.
     */
    @m
    private String imageUrl;

    /**
     * Both b(String, Object) and c(String, Object) end here, so callers get a ResponseItem back
     * for chaining.
     */
    public ResponseItem setField(String fieldName, Object value) {
        return (ResponseItem) super.b(fieldName, value);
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
}
