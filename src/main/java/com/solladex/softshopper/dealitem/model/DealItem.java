package com.solladex.softshopper.dealitem.model;

import com.google.a.a.f.m;

/**
 * JSON model of a single deal item.
 */
@SuppressWarnings("javadoc")
public final class DealItem extends com.google.a.a.d.b_2 {

  /**
   * The value may be {@code null}.
   */
  @m
  private String currency;

  /**
   * The value may be {@code null}.
   */
  @m
  private String description;

  /**
   * The value may be {@code null}.
   */
  @m
  private String expiration;

  /**
   * The value may be {@code null}.
   */
  @m
  private String imageUrl;

  /**
   * The value may be {@code null}.
   */
  @m
  private String itemId;

  /**
   * The value may be {@code null}.
   */
  @m
  private String oldPrice;

  /**
   * The value may be {@code null}.
   */
  @m
  private String price;

  /**
   * The value may be {@code null}.
   */
  @m
  private String pubDate;

  /**
   * The value may be {@code null}.
   */
  @m
  private String ratingAverage;

  /**
   * The value may be {@code null}.
   */
  @m
  private String ratingImgUrl;

  /**
   * The value may be {@code null}.
   */
  @m
  private String retailerName;

  /**
   * The value may be {@code null}.
   */
  @m
  private String salePercentage;

  /**
   * The value may be {@code null}.
   */
  @m
  private String title;

  /**
   * The value may be {@code null}.
   */
  @m
  private String upc;

  /**
   * The value may be {@code null}.
   */
  @m
  private String url;

  /** Returns a copy of this item. */
  public DealItem self() {
    // The cast holds only while the inherited call returns an object of this same class; any other
    // type throws ClassCastException here.
    return (DealItem) super.b();
  }

  /**
   * Returns DealItem rather than the base type, so chained calls need no cast.
   */
  public DealItem setProperty(String name, Object value) {
    return (DealItem) super.b(name, value);
  }

}
