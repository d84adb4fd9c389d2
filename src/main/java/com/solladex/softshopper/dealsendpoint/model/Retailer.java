package com.solladex.softshopper.dealsendpoint.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * JSON model of a retailer and its deals.
 */
@SuppressWarnings("javadoc")
public final class Retailer extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<java.lang.Object> ads;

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
  private java.util.List<java.lang.Object> deals;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean hasMore;

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<Deal> items;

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

  static {
    // references the element class of the items list
    Data.nullOf(Deal.class);
  }

  /** Returns a copy of this retailer. */
  public Retailer self() {
    // The cast holds only while the inherited call returns an object of this same class; any other
    // type throws ClassCastException.
    return (Retailer) super.clone();
  }

  /**
   * Returns Retailer so chained calls keep this type; ads and deals stay untyped lists, while
   * items holds Deal objects.
   */
  public Retailer setProperty(String name, Object value) {
    return (Retailer) super.set(name, value);
  }

}
