package com.solladex.softshopper.dealsendpoint;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.solladex.softshopper.dealsendpoint.model.RetailerResponse;

import java.io.IOException;

/**
 * Client for the dealsEndpoint (v1) service.
 */
public class DealsEndpoint extends AbstractGoogleJsonClient {

  // Checks that a compatible google-api-client version is present.
  static {
    // Runs once, when the class is first loaded, before any client can be built.
    Preconditions.checkState(
        GoogleUtils.MAJOR_VERSION == 1 && GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.24.1 of the dealsEndpoint library.", GoogleUtils.VERSION);
  }

  /**
   * The default root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://deals-api.example/_ah/api/";

  /**
   * The default service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "dealsEndpoint/v1/";

  /**
   * @param builder builder
   */
  DealsEndpoint(Builder builder) {
    super(builder);
  }

  @Override
  protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
    super.initialize(httpClientRequest);
  }

  /**
   * Creates a request for the "responsedeal" method.
   *
   * @return the request
   */
  public ResponseDealGet getResponseDeal() throws IOException {
    // Every request built here passes through initialize(...) before being handed to the caller.
    ResponseDealGet result = new ResponseDealGet();
    initialize(result);
    return result;
  }

  /**
   * GET request for "responsedeal".
   */
  public class ResponseDealGet extends DealsEndpointRequest<RetailerResponse> {

    /**
     * Appended after the service path, giving dealsEndpoint/v1/responsedeal with the defaults.
     */
    private static final String REST_PATH = "responsedeal";

    /**
     * Creates the request; optional parameters may be set before it is executed.
     */
    protected ResponseDealGet() {
      // GET carries no body, so content is null; the reply is read into RetailerResponse.
      super(DealsEndpoint.this, "GET", REST_PATH, null, RetailerResponse.class);
    }

    @Key
    private String country;

    /**
     * Returns this request so further setters and execute can be chained.
     */
    public ResponseDealGet setCountry(String country) {
        this.country = country;
        return this;
    }

    @Key
    private String language;

      /**
       * Narrows the return type to ResponseDealGet so chained calls keep the subclass.
       */
      @Override
      public ResponseDealGet setParameter(String name, Object value) {
          return (ResponseDealGet) super.setParameter(name, value);
      }

    }

  /**
   * Builder for {@link DealsEndpoint}.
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
      // Starts from the default root URL and service path; rootUrl and servicePath can replace
      // them afterwards.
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

    /** Builds a new instance of {@link DealsEndpoint}. */
    public DealsEndpoint build() {
      // Each call returns a new client from the builder's current settings.
      return new DealsEndpoint(this);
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
