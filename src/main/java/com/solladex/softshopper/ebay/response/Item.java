/*
 * Models one item of a search reply for the Google HTTP client JSON parser. The parser fills each
 * @Key field from the JSON key of the same name and keeps any unmatched keys in the inherited
 * generic map.
 */
package com.solladex.softshopper.ebay.response;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class Item extends GenericJson {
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
    /**
     * Prices, like the dates and ratings, stay as the raw JSON text, and nothing here parses them
     * into numbers.
     */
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
    public Item clone() {
        return (Item) super.clone();
    }

    @Override
    public Item set(String fieldName, Object value) {
        return (Item) super.set(fieldName, value);
    }

}
