package com.solladex.softshopper.dealitem.model;

import com.google.a.a.f.g;
import com.google.a.a.f.m;

import java.util.List;

/**
 * JSON model of a response that holds deal items.
 */
@SuppressWarnings("javadoc")
public final class DealItemResponse extends com.google.a.a.d.b_2 {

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
  private Integer count;

  /**
   * The value may be {@code null}.
   */
  @m
  private List<DealItem> items;

  /**
   * The value may be {@code null}.
   */
  @m
  private String root;

  static {
    // references the element class of the items list
    g.a(DealItem.class);
  }

  /** Returns a copy of this response. */
  public DealItemResponse self() {
    // The cast holds only while the inherited call returns an object of this same class; any other
    // type throws ClassCastException.
    return (DealItemResponse) super.b();
  }

  /**
   * Returns DealItemResponse so chained calls keep this type.
   */
  public DealItemResponse setProperty(String name, Object value) {
    return (DealItemResponse) super.b(name, value);
  }

}
