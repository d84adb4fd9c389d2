/*
 * Holds one item from the search reply. Each @Key field maps to the JSON key of the same name, and
 * unknown keys remain in the inherited GenericJson map after parsing.
 */
package com.solladex.softshopper.flipkart.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class FlipkartItem extends GenericJson {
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
   * Narrows the inherited GenericJson clone to FlipkartItem, so callers need no cast.
   */
  public FlipkartItem copy() {
    return (FlipkartItem) super.clone();
  }


  /**
   * Stores a value under a JSON key name, declared or extra, and returns this item so calls can be
   * chained.
   */
  public FlipkartItem setField(String fieldName, Object value) {
    return (FlipkartItem) super.set(fieldName, value);
  }

}
