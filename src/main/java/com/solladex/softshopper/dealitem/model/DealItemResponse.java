package com.solladex.softshopper.dealitem.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * JSON model of a response that holds deal items.
 */
@SuppressWarnings("javadoc")
public final class DealItemResponse extends GenericJson {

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
  private Integer count;

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<DealItem> items;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String root;

  static {
    // references the element class of the items list
    Data.nullOf(DealItem.class);
  }

  /** Returns a copy of this response. */
  public DealItemResponse self() {
    // The cast holds only while the inherited call returns an object of this same class; any other
    // type throws ClassCastException.
    return (DealItemResponse) super.clone();
  }

  /**
   * Returns DealItemResponse so chained calls keep this type.
   */
  public DealItemResponse setProperty(String name, Object value) {
    return (DealItemResponse) super.set(name, value);
  }

}
