package com.solladex.softshopper.deals.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition of DealsResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class DealsResponse extends GenericJson {

  static {
    // creates the null placeholder for the item type of the list
    Data.nullOf(DealItem.class);
  }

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

  /**
   * Returns a copy typed as DealsResponse. The items list is copied along with the other fields by
   * the superclass clone.
   */
  @Override
  public DealsResponse clone() {
    return (DealsResponse) super.clone();
  }

  /**
   * Typed set for chaining. Keys other than the five declared fields are stored as unknown keys.
   */
  @Override
  public DealsResponse set(String fieldName, Object value) {
    return (DealsResponse) super.set(fieldName, value);
  }

}
