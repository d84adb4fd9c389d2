package com.solladex.softshopper.retailers.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for Retailer.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the retailersEndpoint.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class Retailer extends GenericJson {

  static {
    // creates the null placeholder for the element type of the items list
    Data.nullOf(RetailerItem.class);
  }

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<Object> ads;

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
  private String affiliateRetailerId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean allow;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer count;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String country;

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<Object> deals;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean hasMore;

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<RetailerItem> items;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String language;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String logoUrl;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String primaryColor;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer retailerId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String retailerName;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String secondaryColor;

  /**
   * Returns a copy typed as Retailer. ads and deals are List<Object>, so their entries stay
   * untyped after parsing. Only items is parsed into RetailerItem.
   */
  @Override
  public Retailer clone() {
    return (Retailer) super.clone();
  }

  @Override
  public Retailer set(String fieldName, Object value) {
    return (Retailer) super.set(fieldName, value);
  }

}
