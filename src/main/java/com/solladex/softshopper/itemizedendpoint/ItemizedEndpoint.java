package com.solladex.softshopper.itemizedendpoint;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.solladex.softshopper.ebay.response.SearchResponse;

import java.io.IOException;

/**
 * Client for the dealsItemizedEndpoint (v1) service.
 */
public class ItemizedEndpoint extends AbstractGoogleJsonClient {

  // Checks that a compatible google-api-client version is present.
  static {
    // Runs once, when the class is first loaded, before any client can be built.
    Preconditions.checkState(
        GoogleUtils.MAJOR_VERSION == 1 && GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.24.1 of the dealsItemizedEndpoint library.", GoogleUtils.VERSION);
  }

  /**
   * The default root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://deals-api.example/_ah/api/";

  /**
   * The default service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "dealsItemizedEndpoint/v1/responseitem/";

  /**
   * @param builder builder
   */
  ItemizedEndpoint(Builder builder) {
    super(builder);
  }

  @Override
  protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
    super.initialize(httpClientRequest);
  }

  /**
   * Creates a request for the item with the given entity id.
   *
   * @return the request
   */
  public ItemGet getItem(String entityId) throws IOException {
    // Like every request here, it passes through initialize(...) before being returned.
    ItemGet result = new ItemGet(entityId);
    initialize(result);
    return result;
  }

    public class ItemGet extends ItemizedEndpointRequest<SearchResponse> {

    /**
     * The template name must match the entityId field; the service path already ends in
     * responseitem/, so with the defaults the path is
     * dealsItemizedEndpoint/v1/responseitem/{entityId}.
     */
    private static final String REST_PATH = "{entityId}";

    /**
     * Creates the request; the entity id is required.
     *
     * @param entityId entity id
     */
    protected ItemGet(String entityId) {
      // GET carries no body, so content is null; the reply is read into SearchResponse.
      super(ItemizedEndpoint.this, "GET", REST_PATH, null, SearchResponse.class);
      // entityId is required for the path; the message is used when it is missing.
      this.entityId = Preconditions.checkNotNull(entityId, "Required parameter entityId must be specified.");
    }

    @Key
    private String entityId;

      /**
       * Narrows the return type to ItemGet so chained calls keep the subclass.
       */
      @Override
      public ItemGet setParameter(String name, Object value) {
          return (ItemGet) super.setParameter(name, value);
      }
  }

  /**
   * Builder for {@link ItemizedEndpoint}.
   */
  public static final class Builder extends AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
      // Every builder starts with "batch"; calling batchPath later replaces it.
      batchPath("batch");
    }

    /** Builds a new instance of {@link ItemizedEndpoint}. */
    public ItemizedEndpoint build() {
      // Each call returns a new client from the builder's current settings.
      return new ItemizedEndpoint(this);
    }

    public Builder rootUrl(String rootUrl) {
      return (Builder) super.setRootUrl(rootUrl);
    }

    public Builder servicePath(String servicePath) {
      return (Builder) super.setServicePath(servicePath);
    }

    /**
     * Sets the batch path.
     */
    public Builder batchPath(
        String batchPath) {
      return (Builder) super.setBatchPath(batchPath);
    }
  }
}
