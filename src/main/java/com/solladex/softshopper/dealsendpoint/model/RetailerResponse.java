package com.solladex.softshopper.dealsendpoint.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * JSON model of a response that holds retailers.
 */
@SuppressWarnings("javadoc")
public final class RetailerResponse extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer count;

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<Retailer> retailers;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String root;

  static {
    // references the element class of the retailers list
    Data.nullOf(Retailer.class);
  }

  /** Returns a copy of this response. */
  public RetailerResponse self() {
    // The cast holds only while the inherited call returns an object of this same class; any other
    // type throws ClassCastException.
    return (RetailerResponse) super.clone();
  }

  /**
   * Returns RetailerResponse so chained calls keep this type.
   */
  public RetailerResponse setProperty(String name, Object value) {
    return (RetailerResponse) super.set(name, value);
  }

}
