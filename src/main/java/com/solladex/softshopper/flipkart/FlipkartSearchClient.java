package com.solladex.softshopper.flipkart;

import com.google.a.a.c.q;
import com.google.a.a.c.v;
import com.google.a.a.f.m;
import com.google.a.a.f.u;
import com.solladex.softshopper.flipkart.model.FlipkartResponse;

public class FlipkartSearchClient extends com.google.a.a.b.c.a.a_2 {

  static {
    // Going by the message, this compares major and minor versions: 1.15 up to any later 1.x
    // passes, but 2.0 fails because the major version must be exactly 1.
    u.b(com.google.a.a.b.a_2.a.intValue() == 1 &&
        com.google.a.a.b.a_2.b.intValue() >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.24.1 of the flipkartApiSearchByKeywordEndpoint library.",
         com.google.a.a.b.a_2.d);
  }

  FlipkartSearchClient(Builder builder) {
    super(builder);
  }

  @Override
  protected void a(com.google.a.a.b.c.b_2<?> httpFlipkartRequest) {
    super.a(httpFlipkartRequest);
  }

  /**
   * Creates and initializes a search request for the given keyword.
   *
   * @param keyword
   * @return the request
   */
  public SearchByKeywordRequest searchByKeyword(String keyword) {
    // The request goes through the overridden a(), which only defers to the superclass.
    SearchByKeywordRequest result = new SearchByKeywordRequest(keyword);
    a(result);
    return result;
  }

  /**
   * Builder for {@link FlipkartSearchClient}.
   */
  public static final class Builder extends com.google.a.a.b.c.a.a_2.a_3 {

    public Builder(v transport, com.google.a.a.d.c_2 jsonFlipkartFactory,
        q httpFlipkartRequestInitializer) {
      super(
          transport,
          jsonFlipkartFactory,
          "https://api-backend.example/_ah/api/",
          "flipkartApiSearchByKeywordEndpoint/v1/responseitem/",
          httpFlipkartRequestInitializer,
          false);
      setBatchPath("batch");
    }

    /** Builds a new instance of {@link FlipkartSearchClient}. */
    public FlipkartSearchClient build() {
      return new FlipkartSearchClient(this);
    }

    public Builder applyRootUrl(String rootUrl) {
      return (Builder) super.d(rootUrl);
    }

    public Builder applyServicePath(String servicePath) {
      return (Builder) super.e(servicePath);
    }

    public Builder setBatchPath(String batchPath) {
      return (Builder) super.c(batchPath);
    }

  }

  /**
   * GET request that searches items by keyword.
   */
  public class SearchByKeywordRequest extends FlipkartRequest<FlipkartResponse> {

    /**
     * The keyword alone forms the path. Country, isUpc and maxItems are kept in separate fields.
     */
    private static final String REST_PATH = "{keyword}";

    @m
    private String country;

    @m
    private Boolean isUpc;

    @m
    private Integer maxItems;

    @m
    private String keyword;

    /**
     * @param keyword search keyword, required
     */
    protected SearchByKeywordRequest(String keyword) {
      // A GET request with null content, whose response is parsed into FlipkartResponse.
      super(FlipkartSearchClient.this, "GET", REST_PATH, null, FlipkartResponse.class);
      // Keyword is required. The field name matches the {keyword} placeholder in REST_PATH.
      this.keyword = u.a(keyword, "Required parameter keyword must be specified.");
    }

    public SearchByKeywordRequest setParam(String name, Object value) {
      return (SearchByKeywordRequest) super.setParameter(name, value);
    }

    /**
     * These setters return this, so options can be chained after searchByKeyword.
     */
    public SearchByKeywordRequest setIsUpc(Boolean isUpc) {
      this.isUpc = isUpc;
      return this;
    }

    public SearchByKeywordRequest setMaxItems(Integer maxItems) {
      this.maxItems = maxItems;
      return this;
    }

    public SearchByKeywordRequest setCountry(String country) {
      this.country = country;
      return this;
    }

  }

}
