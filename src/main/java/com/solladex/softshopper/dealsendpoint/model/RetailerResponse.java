package com.solladex.softshopper.dealsendpoint.model;

import com.google.a.a.f.g;
import com.google.a.a.f.m;

import java.util.List;

/**
 * JSON model of a response that holds retailers.
 */
@SuppressWarnings("javadoc")
public final class RetailerResponse extends com.google.a.a.d.b_2 {

  /**
   * The value may be {@code null}.
   */
  @m
  private Integer count;

  /**
   * The value may be {@code null}.
   */
  @m
  private List<Retailer> retailers;

  /**
   * The value may be {@code null}.
   */
  @m
  private String root;

  static {
    // references the element class of the retailers list
    g.a(Retailer.class);
  }

  /** Returns a copy of this response. */
  public RetailerResponse self() {
    // The cast holds only while the inherited call returns an object of this same class; any other
    // type throws ClassCastException.
    return (RetailerResponse) super.b();
  }

  /**
   * Returns RetailerResponse so chained calls keep this type.
   */
  public RetailerResponse setProperty(String name, Object value) {
    return (RetailerResponse) super.b(name, value);
  }

}
