package com.solladex.softshopper.deals.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition of DealItem.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class DealItem extends GenericJson {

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
   * Returns a copy typed as DealItem so callers need no cast. The cast always holds because
   * cloning keeps the runtime class.
   */
  @Override
  public DealItem clone() {
    return (DealItem) super.clone();
  }

  @Override
  public DealItem set(String fieldName, Object value) {
    return (DealItem) super.set(fieldName, value);
  }

}
