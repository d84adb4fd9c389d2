package com.solladex.softshopper.dealsendpoint.model;

import com.google.a.a.f.g;
import com.google.a.a.f.m;

import java.util.List;

/**
 * JSON model of a retailer and its deals.
 */
@SuppressWarnings("javadoc")
public final class Retailer extends com.google.a.a.d.b_2 {

  /**
   * The value may be {@code null}.
   */
  @m
  private java.util.List<java.lang.Object> ads;

  /**
   * The value may be {@code null}.
   */
  @m
  private Integer affiliateId;

  /**
   * The value may be {@code null}.
   */
  @m
  private String affiliateName;

  /**
   * The value may be {@code null}.
   */
  @m
  private String affiliateRetailerId;

  /**
   * The value may be {@code null}.
   */
  @m
  private Boolean allow;

  /**
   * The value may be {@code null}.
   */
  @m
  private Integer count;

  /**
   * The value may be {@code null}.
   */
  @m
  private String country;

  /**
   * The value may be {@code null}.
   */
  @m
  private java.util.List<java.lang.Object> deals;

  /**
   * The value may be {@code null}.
   */
  @m
  private Boolean hasMore;

  /**
   * The value may be {@code null}.
   */
  @m
  private List<Deal> items;

  /**
   * The value may be {@code null}.
   */
  @m
  private String language;

  /**
   * The value may be {@code null}.
   */
  @m
  private String logoUrl;

  /**
   * The value may be {@code null}.
   */
  @m
  private String primaryColor;

  /**
   * The value may be {@code null}.
   */
  @m
  private Integer retailerId;

  /**
   * The value may be {@code null}.
   */
  @m
  private String retailerName;

  /**
   * The value may be {@code null}.
   */
  @m
  private String secondaryColor;

  static {
    // references the element class of the items list
    g.a(Deal.class);
  }

  /** Returns a copy of this retailer. */
  public Retailer self() {
    // The cast holds only while the inherited call returns an object of this same class; any other
    // type throws ClassCastException.
    return (Retailer) super.b();
  }

  /**
   * Returns Retailer so chained calls keep this type; ads and deals stay untyped lists, while
   * items holds Deal objects.
   */
  public Retailer setProperty(String name, Object value) {
    return (Retailer) super.b(name, value);
  }

}
