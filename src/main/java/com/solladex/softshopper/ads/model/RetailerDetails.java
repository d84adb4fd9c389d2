package com.solladex.softshopper.ads.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for RetailerDetails.
 *
 * <p>
 * This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apiAdsEndpoint.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class RetailerDetails extends GenericJson {

    /**
     * The value may be {@code null}.
     */
    @Key
    private List<Object> ads;

    /**
     * The value may be {@code null}.
     */
    @Key
    private Integer affiliateId;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String affiliateName;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String affiliateRetailerId;

    /**
     * The value may be {@code null}.
     */
    @Key
    private Boolean allow;

    /**
     * The value may be {@code null}.
     */
    @Key
    private Integer count;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String country;

    /**
     * The value may be {@code null}.
     */
    @Key
    private List<Object> deals;

    /**
     * The value may be {@code null}.
     */
    @Key
    private Boolean hasMore;

    /**
     * The value may be {@code null}.
     */
    @Key
    private List<Object> items;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String language;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String logoUrl;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String primaryColor;

    /**
     * The value may be {@code null}.
     */
    @Key
    private Integer retailerId;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String retailerName;

    /**
     * The value may be {@code null}.
     */
    @Key
    private String secondaryColor;

    /**
     * ads, deals and items are List<Object>, so their elements arrive untyped and each must be
     * checked before use. count and hasMore are separate fields, not computed from items.
     */
    public RetailerDetails copy() {
        // super.clone() is required because the clone() override below calls copy().
        return (RetailerDetails) super.clone();
    }

    public RetailerDetails setField(String fieldName, Object value) {
        return (RetailerDetails) super.set(fieldName, value);
    }

    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public com.google.a.a.d.b_2 b() {
        return copy();
    }
    */

    @Override
    public RetailerDetails set(String fieldName, Object value) {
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

    /**
     * Every copy route, clone included, ends in super.clone() through copy().
     */
    @Override
    public RetailerDetails clone() {
        return copy();
    }

}
