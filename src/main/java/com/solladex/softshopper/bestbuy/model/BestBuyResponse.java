package com.solladex.softshopper.bestbuy.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Unlike the Response classes, affiliateId and count are Integer, so a missing value stays null
 * rather than becoming 0.
 */
public final class BestBuyResponse extends GenericJson {
    @Key
    private Integer affiliateId;
    @Key
    private String affiliateName;
    @Key
    private Integer count;
    @Key
    private List<BestBuyItem> items;
    @Key
    private String root;

    static {
        // Runs once when the class loads, before any BestBuyResponse exists.
        Data.nullOf(BestBuyItem.class);
    }

    @Override
    public BestBuyResponse set(String name, Object value) {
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

    public BestBuyResponse setField(String name, Object value) {
        return (BestBuyResponse) super.set(name, value);
    }

    public BestBuyResponse copy() {
        return (BestBuyResponse) super.clone();
    }

    @Override
    public BestBuyResponse clone() {
        return this.copy();
    }
}
