package com.solladex.softshopper.dealsendpoint.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * JSON model of a single deal.
 */
@SuppressWarnings("javadoc")
public final class Deal extends GenericJson {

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

  /** Returns a copy of this deal. */
  public Deal self() {
    // The cast holds only while the inherited call returns an object of this same class; any other
    // type throws ClassCastException.
    return (Deal) super.clone();
  }

  /**
   * Returns Deal rather than the base type, so chained calls need no cast.
   */
  public Deal setProperty(String name, Object value) {
    return (Deal) super.set(name, value);
  }

}
