package com.solladex.softshopper.catalog.model;

import com.google.a.a.f.m;

/**
 * Same fields as FlipkartItem. Every value is held as a String, including prices, percentages and
 * ratings.
 */
public final class CatalogItem extends com.google.a.a.d.b_2 {
  @m
  private String currency;
  @m
  private String description;
  @m
  private String expiration;
  @m
  private String imageUrl;
  @m
  private String itemId;
  @m
  private String oldPrice;
  @m
  private String price;
  @m
  private String pubDate;
  @m
  private String ratingAverage;
  @m
  private String ratingImgUrl;
  @m
  private String retailerName;
  @m
  private String salePercentage;
  @m
  private String title;
  @m
  private String upc;
  @m
  private String url;

  /**
   * Narrows the inherited copy result to CatalogItem.
   */
  public CatalogItem copy() {
    return (CatalogItem) super.b();
  }

  public CatalogItem setField(String fieldName, Object value) {
    return (CatalogItem) super.b(fieldName, value);
  }

}
