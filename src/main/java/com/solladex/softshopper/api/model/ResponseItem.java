package com.solladex.softshopper.api.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * A product response item.
 */
public final class ResponseItem extends GenericJson {

    /**
     * Every field, prices and ratings included, is kept as the received text. Parse it before
     * doing arithmetic or comparisons.
     */
    @Key
    private String retailerName;

    @Key
    private String currency;

    @Key
    private String salePercentage;

    @Key
    private String expiration;

    @Key
    private String oldPrice;

    @Key
    private String description;

    @Key
    private String upc;

    @Key
    private String url;

    @Key
    private String pubDate;

    /**
     * clone() returns this copy, so every copy comes back typed as ResponseItem.
     */
    public ResponseItem copy() {
        return (ResponseItem) super.clone();
    }

    @Key
    private String ratingAverage;

    @Key
    private String itemId;

    @Key
    private String title;

    @Key
    private String ratingImgUrl;

    /**
     * Item price.
     */
    @Key
    private String price;

    /**
     * URL for an image for the product.
     */
    @Key
    private String imageUrl;

    /**
     * Callers get a ResponseItem back
     * for chaining.
     */
    public ResponseItem setField(String fieldName, Object value) {
        return (ResponseItem) super.set(fieldName, value);
    }


    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public com.google.a.a.d.b_2 b() {
        return copy();
    }
    */

    @Override
    public ResponseItem set(String fieldName, Object value) {
        return setField(fieldName, value);
    }

    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public k c() {
        return copy();
    }

    @Override
    public k c(String fieldName, Object value) {
        return setField(fieldName, value);
    }
    */

    @Override
    public ResponseItem clone() {
        return copy();
    }
}
