package com.solladex.softshopper.bestbuy.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Every field is a String, prices and ratings included, so callers must parse them before
 * comparing or doing arithmetic.
 */
public final class BestBuyItem extends GenericJson {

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

    @Override
    public BestBuyItem set(String name, Object value) {
        return setField(name, value);
    }

    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public k c(String name, Object value) {
        return setField(name, value);
    }

    @Override
    public com.google.a.a.d.b_2 b() {
        return copy();
    }

    @Override
    public k c() {
        return copy();
    }
    */

    /**
     * Narrows the inherited result to BestBuyItem
     * for chaining.
     */
    public BestBuyItem setField(String name, Object value) {
        return (BestBuyItem) super.set(name, value);
    }

    public BestBuyItem copy() {
        return (BestBuyItem) super.clone();
    }

    /**
     * clone goes through copy, so both hand back a BestBuyItem.
     */
    @Override
    public BestBuyItem clone() {
        return this.copy();
    }
}
