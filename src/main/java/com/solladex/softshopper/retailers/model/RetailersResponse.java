package com.solladex.softshopper.retailers.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for RetailersResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the retailersEndpoint.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class RetailersResponse extends GenericJson {

  static {
    // creates the null placeholder for the element type of the list
    Data.nullOf(Retailer.class);
  }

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

  /**
   * Returns a copy typed as RetailersResponse so callers need no cast.
   */
  @Override
  public RetailersResponse clone() {
    return (RetailersResponse) super.clone();
  }

  /**
   * Typed set for chaining. Keys other than count, retailers and root are kept as unknown keys.
   */
  @Override
  public RetailersResponse set(String fieldName, Object value) {
    return (RetailersResponse) super.set(fieldName, value);
  }

}
