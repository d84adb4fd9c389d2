/*
 * Holds one catalog reply: affiliate id and name, a count, a root string and a list of
 * CatalogItem, each filled through its @Key field.
 */
package com.solladex.softshopper.catalog.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class CatalogResponse extends GenericJson {

  @Key
  private Integer affiliateId;

  @Key
  private String affiliateName;

  @Key
  private Integer count;

  @Key
  private List<CatalogItem> items;

  @Key
  private String root;

  static {
    // Data.nullOf prepares the library's null instance of CatalogItem, which represents JSON null
    // entries in items.
    Data.nullOf(CatalogItem.class);
  }

  public CatalogResponse copy() {
    return (CatalogResponse) super.clone();
  }

  public CatalogResponse setField(String fieldName, Object value) {
    return (CatalogResponse) super.set(fieldName, value);
  }

}
