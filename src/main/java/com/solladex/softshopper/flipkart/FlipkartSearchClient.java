/*
 * Builds a JSON API client and, for each call, a GET request that searches items by keyword and
 * parses the reply into FlipkartResponse. The nested Builder sets the root URL, service path and
 * batch path, and build() hands itself to the constructor. searchByKeyword() creates a
 * SearchByKeywordRequest and passes it through initialize() before returning it. The caller then
 * sets optional parameters on that request and executes it.
 */
package com.solladex.softshopper.flipkart;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.solladex.softshopper.flipkart.model.FlipkartResponse;

import java.io.IOException;

public class FlipkartSearchClient extends AbstractGoogleJsonClient {

  static {
    // Fails class initialization with IllegalStateException unless google-api-client has major
    // version 1 and minor version 15 or higher; for example, 1.14 or 2.0 is rejected here.
    Preconditions.checkState(GoogleUtils.MAJOR_VERSION.intValue() == 1 &&
        GoogleUtils.MINOR_VERSION.intValue() >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.24.1 of the flipkartApiSearchByKeywordEndpoint library.",
         GoogleUtils.VERSION);
  }

  /**
   * The constructor is package-private, so other packages get instances only through
   * Builder.build().
   */
  FlipkartSearchClient(Builder builder) {
    super(builder);
  }

  @Override
  protected void initialize(AbstractGoogleClientRequest<?> httpFlipkartRequest) throws IOException {
    super.initialize(httpFlipkartRequest);
  }

  /**
   * Creates and initializes a search request for the given keyword.
   *
   * @param keyword
   * @return the request
   */
  public SearchByKeywordRequest searchByKeyword(String keyword) throws IOException {
    // The request goes through the overridden initialize(), which only defers to the superclass.
    SearchByKeywordRequest result = new SearchByKeywordRequest(keyword);
    initialize(result);
    return result;
  }

  /**
   * Builder for {@link FlipkartSearchClient}.
   */
  public static final class Builder extends AbstractGoogleJsonClient.Builder {

    public Builder(HttpTransport transport, JsonFactory jsonFlipkartFactory,
        HttpRequestInitializer httpFlipkartRequestInitializer) {
      // The final false turns off the legacy data wrapper, so replies are parsed from the
      // top-level JSON object.
      super(
          transport,
          jsonFlipkartFactory,
          "https://api-backend.example/_ah/api/",
          "flipkartApiSearchByKeywordEndpoint/v1/responseitem/",
          httpFlipkartRequestInitializer,
          false);
      // Batch calls use this path relative to the root URL.
      setBatchPath("batch");
    }

    /** Builds a new instance of {@link FlipkartSearchClient}. */
    public FlipkartSearchClient build() {
      return new FlipkartSearchClient(this);
    }

    /**
     * Returns the builder cast back to Builder, so chained calls keep this type instead of the
     * superclass builder.
     */
    public Builder applyRootUrl(String rootUrl) {
      return (Builder) super.setRootUrl(rootUrl);
    }

    public Builder applyServicePath(String servicePath) {
      return (Builder) super.setServicePath(servicePath);
    }

    public Builder setBatchPath(String batchPath) {
      return (Builder) super.setBatchPath(batchPath);
    }

  }

  /**
   * GET request that searches items by keyword.
   */
  public class SearchByKeywordRequest extends FlipkartRequest<FlipkartResponse> {

    private static final String REST_PATH = "{keyword}";

    @Key
    private String country;

    @Key
    private Boolean isUpc;

    @Key
    private Integer maxItems;

    @Key
    private String keyword;

    /**
     * @param keyword search keyword, required
     */
    protected SearchByKeywordRequest(String keyword) {
      super(FlipkartSearchClient.this, "GET", REST_PATH, null, FlipkartResponse.class);
      // A null keyword throws NullPointerException here, so no request without a keyword can
      // exist.
      this.keyword = Preconditions.checkNotNull(keyword, "Required parameter keyword must be specified.");
    }

    /**
     * Sets any parameter by name. This includes names that have no declared field; these are still
     * sent with the request.
     */
    public SearchByKeywordRequest setParam(String name, Object value) {
      return (SearchByKeywordRequest) super.setParameter(name, value);
    }

    /**
     * Each setter returns this for chaining. A field left null is left out of the query.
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
