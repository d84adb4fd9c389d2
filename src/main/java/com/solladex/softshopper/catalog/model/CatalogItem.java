/*
 * Holds one catalog item as a JSON object. Each @Key field is filled from the JSON key of the same
 * name when the client library parses a response, and keys with no matching field stay in the
 * inherited GenericJson map.
 */
package com.solladex.softshopper.catalog.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class CatalogItem extends GenericJson {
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
   * Narrows the inherited GenericJson clone to CatalogItem, so callers need no cast.
   */
  public CatalogItem copy() {
    return (CatalogItem) super.clone();
  }

  /**
   * Sets a value by its JSON key name and returns this item for chaining. The name may be a
   * declared field or an extra key.
   */
  public CatalogItem setField(String fieldName, Object value) {
    return (CatalogItem) super.set(fieldName, value);
  }

}
