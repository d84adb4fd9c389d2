package com.solladex.softshopper.flipkart.model;

import com.google.a.a.f.m;

/**
 * Mirrors CatalogItem field for field. Prices, percentages and ratings are stored as text, not
 * numbers.
 */
public final class FlipkartItem extends com.google.a.a.d.b_2 {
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


  public FlipkartItem copy() {
    return (FlipkartItem) super.b();
  }


  public FlipkartItem setField(String fieldName, Object value) {
    return (FlipkartItem) super.b(fieldName, value);
  }

}
