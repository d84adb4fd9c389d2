package com.solladex.softshopper.retailers.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition of RetailerItem.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the retailersEndpoint.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class RetailerItem extends GenericJson {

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
   * Returns a copy typed as RetailerItem. The fields match DealItem one for one, but the two are
   * separate types and one cannot be cast to the other.
   */
  @Override
  public RetailerItem clone() {
    return (RetailerItem) super.clone();
  }

  @Override
  public RetailerItem set(String fieldName, Object value) {
    return (RetailerItem) super.set(fieldName, value);
  }

}
