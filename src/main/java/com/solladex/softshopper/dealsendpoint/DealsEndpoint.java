package com.solladex.softshopper.dealsendpoint;

import com.google.a.a.c.q;
import com.google.a.a.c.v;
import com.google.a.a.f.m;
import com.google.a.a.f.u;
import com.solladex.softshopper.dealsendpoint.model.RetailerResponse;

/**
 * Client for the dealsEndpoint (v1) service.
 */
public class DealsEndpoint extends com.google.a.a.b.c.a.a_2 {

  // Checks that a compatible google-api-client version is present.
  static {
    // Runs once, when the class is first loaded, before any client can be built.
    u.b(
        com.google.a.a.b.a_2.a == 1 && com.google.a.a.b.a_2.b >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.24.1 of the dealsEndpoint library.", com.google.a.a.b.a_2.d);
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
  protected void a(com.google.a.a.b.c.b_2<?> httpClientRequest) {
    super.a(httpClientRequest);
  }

  /**
   * Creates a request for the "responsedeal" method.
   *
   * @return the request
   */
  public ResponseDealGet getResponseDeal() {
    // Every request built here passes through a(...) before being handed to the caller.
    ResponseDealGet result = new ResponseDealGet();
    a(result);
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

    @m
    private String country;

    /**
     * Returns this request so further setters and execute can be chained.
     */
    public ResponseDealGet setCountry(String country) {
        this.country = country;
        return this;
    }

    @m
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
  public static final class Builder extends com.google.a.a.b.c.a.a_2.a_3 {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer
     */
    public Builder(v transport, com.google.a.a.d.c_2 jsonFactory,
        q httpRequestInitializer) {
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
    public DealsEndpoint buildEndpoint() {
      // Each call returns a new client from the builder's current settings.
      return new DealsEndpoint(this);
    }

    public Builder rootUrl(String rootUrl) {
      return (Builder) super.d(rootUrl);
    }

    public Builder servicePath(String servicePath) {
      return (Builder) super.e(servicePath);
    }

    /**
     * Sets the batch path.
     */
    public Builder batchPath(
        String batchPath) {
      return (Builder) super.c(batchPath);
    }
  }
}
