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
