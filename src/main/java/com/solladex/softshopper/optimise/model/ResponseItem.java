package com.solladex.softshopper.optimise.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

/**
 * Model definition for ResponseItem.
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
     * Clone returns copy(), so every copy path yields a
     * ResponseItem. Price, oldPrice, ratingAverage and salePercentage arrive as strings that may
     * be null, so parse them where they are used.
     */
    @Override
    public ResponseItem clone() {
        return copy();
    }

    public ResponseItem setParameter(final String f, final Object v) {
        return (ResponseItem) super.set(f, v);
    }

    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public GenericData c() {
        return copy();
    }

    @Override
    public GenericData c(String name, Object value)     {
        return setParameter(name, value);
    }

    @Override
    public GenericJson b() {
        return copy();
    }
    */

    /**
     * This routes the inherited setter through setParameter so chained calls keep the ResponseItem
     * type.
     */
    @Override
    public ResponseItem set(String name, Object value) {
        return setParameter(name, value);
    }

    public ResponseItem copy() {
        return (ResponseItem) super.clone();
    }
}
