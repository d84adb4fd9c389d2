/*
 * Holds the whole search reply: affiliate id and name, a count, a root string and the list of
 * FlipkartItem results, each filled by the parser.
 */
package com.solladex.softshopper.flipkart.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class FlipkartResponse extends GenericJson {
  @Key
  private Integer affiliateId;
  @Key
  private String affiliateName;
  @Key
  private Integer count;
  @Key
  private List<FlipkartItem> items;
  @Key
  private String root;

  static {
    // Data.nullOf prepares the library's null instance of FlipkartItem, used for JSON null entries
    // in items.
    Data.nullOf(FlipkartItem.class);
  }


  public FlipkartResponse copy() {
    return (FlipkartResponse) super.clone();
  }


  public FlipkartResponse setField(String fieldName, Object value) {
    return (FlipkartResponse) super.set(fieldName, value);
  }

}
