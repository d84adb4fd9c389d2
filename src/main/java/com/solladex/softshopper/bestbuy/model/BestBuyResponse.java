package com.solladex.softshopper.bestbuy.model;

import com.google.a.a.f.g;
import com.google.a.a.f.k;
import com.google.a.a.f.m;

import java.util.List;

/**
 * Unlike the Response classes, affiliateId and count are Integer, so a missing value stays null
 * rather than becoming 0.
 */
public final class BestBuyResponse extends com.google.a.a.d.b_2 {
    @m
    private Integer affiliateId;
    @m
    private String affiliateName;
    @m
    private Integer count;
    @m
    private List<BestBuyItem> items;
    @m
    private String root;

    static {
        // Runs once when the class loads, before any BestBuyResponse exists.
        g.a(BestBuyItem.class);
    }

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

    public BestBuyResponse setField(String name, Object value) {
        return (BestBuyResponse) super.b(name, value);
    }

    public BestBuyResponse copy() {
        return (BestBuyResponse) super.b();
    }

    @Override
    public Object clone() {
        return this.copy();
    }
}
