package com.solladex.softshopper.catalog.model;

import com.google.a.a.f.g;
import com.google.a.a.f.m;

import java.util.List;

public final class CatalogResponse extends com.google.a.a.d.b_2 {

  @m
  private Integer affiliateId;

  @m
  private String affiliateName;

  @m
  private Integer count;

  @m
  private List<CatalogItem> items;

  @m
  private String root;

  static {
    // Runs once when the class loads and passes CatalogItem, the element type of the items list.
    g.a(CatalogItem.class);
  }

  public CatalogResponse copy() {
    return (CatalogResponse) super.b();
  }

  public CatalogResponse setField(String fieldName, Object value) {
    return (CatalogResponse) super.b(fieldName, value);
  }

}
