package com.solladex.softshopper.amazonsearch.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for ResponseItem.
 *
 * <p>
 * This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the AmazonSearchEndpoint.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class ResponseItem extends GenericJson {

    /**
     * The value may be {@code null}.
     */
    @Key
    private String currency;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String description;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String expiration;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String imageUrl;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String itemId;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String oldPrice;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String price;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String pubDate;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String ratingAverage;

    /**
     * The value may be {@code null}.
     */

    @Key
    private String ratingImgUrl;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String retailerName;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String salePercentage;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String title;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String upc;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String url;

    /**
     * Prices, ratings, sale percentage and dates are all held as strings, so any numeric or date
     * parsing is left to the caller.
     */
    public ResponseItem copy() {
        // super.clone() is required here because the clone() override below returns copy(), so
        // calling it would recurse.
        return (ResponseItem) super.clone();
    }

    public ResponseItem setField(String fieldName, Object value) {
        return (ResponseItem) super.set(fieldName, value);
    }

    /**
     * b(), c() and clone() all return copy(), so every copy path yields a ResponseItem.
     */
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
        // clone goes through copy and super.clone().
        return copy();
    }

}
