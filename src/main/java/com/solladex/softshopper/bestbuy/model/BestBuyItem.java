package com.solladex.softshopper.bestbuy.model;

import com.google.a.a.f.k;
import com.google.a.a.f.m;

/**
 * Every field is a String, prices and ratings included, so callers must parse them before
 * comparing or doing arithmetic.
 */
public final class BestBuyItem extends com.google.a.a.d.b_2 {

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

    @Override
    public com.google.a.a.d.b_2 b(String name, Object value) {
        return setField(name, value);
    }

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

    /**
     * Narrows the inherited result to BestBuyItem; the b and c overrides route here so all paths
     * return this type.
     */
    public BestBuyItem setField(String name, Object value) {
        return (BestBuyItem) super.b(name, value);
    }

    public BestBuyItem copy() {
        return (BestBuyItem) super.b();
    }

    /**
     * clone goes through copy, so both hand back a BestBuyItem.
     */
    @Override
    public Object clone() {
        return this.copy();
    }
}
