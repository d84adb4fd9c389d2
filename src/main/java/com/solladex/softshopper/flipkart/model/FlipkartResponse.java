package com.solladex.softshopper.flipkart.model;

import com.google.a.a.f.g;
import com.google.a.a.f.m;

import java.util.List;

public final class FlipkartResponse extends com.google.a.a.d.b_2 {
  @m
  private Integer affiliateId;
  @m
  private String affiliateName;
  @m
  private Integer count;
  @m
  private List<FlipkartItem> items;
  @m
  private String root;

  static {
    // Runs once when the class loads and passes FlipkartItem, the element type of the items list.
    g.a(FlipkartItem.class);
  }


  public FlipkartResponse copy() {
    return (FlipkartResponse) super.b();
  }


  public FlipkartResponse setField(String fieldName, Object value) {
    return (FlipkartResponse) super.b(fieldName, value);
  }

}
