package com.solladex.softshopper.viglink.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for ViglinkItem.
 *
 * <p>
 * This is the Java data model class that specifies how to parse/serialize into
 * the JSON that is transmitted over HTTP when working with the Viglink API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class ViglinkItem extends GenericJson {

    /**
     * Every field is kept as text, prices and ratings included, so callers convert price,
     * oldPrice, ratingAverage and salePercentage themselves.
     */
    @Key
    private String currency;

    @Key
    private String description;

    @Key
    private String expiration;

    @Key
    private String imageUrl;

    @Key
    private String itemId;

    @Key
    private String oldPrice;

    @Key
    private String price;

    @Key
    private String pubDate;

    @Key
    private String ratingAverage;

    @Key
    private String ratingImgUrl;

    @Key
    private String retailerName;

    @Key
    private String salePercentage;

    @Key
    private String title;

    @Key
    private String upc;

    @Key
    private String url;

    /**
     * This calls super.clone(): clone() is overridden below to call copy, so the plain
     * call would recurse without end.
     */
    public ViglinkItem copy() {
        return (ViglinkItem) super.clone();
    }

    public ViglinkItem set(String fieldName, Object value) {
        return (ViglinkItem) super.set(fieldName, value);
    }

    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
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
    */

    /**
     * clone returns copy, so every copy path ends in the parent's clone().
     */
    @Override
    public ViglinkItem clone() {
        return copy();
    }

}
