package com.solladex.softshopper.dealitem.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * JSON model of a single deal item.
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

  /** Returns a copy of this item. */
  public DealItem self() {
    // The cast holds only while the inherited call returns an object of this same class; any other
    // type throws ClassCastException here.
    return (DealItem) super.clone();
  }

  /**
   * Returns DealItem rather than the base type, so chained calls need no cast.
   */
  public DealItem setProperty(String name, Object value) {
    return (DealItem) super.set(name, value);
  }

}
