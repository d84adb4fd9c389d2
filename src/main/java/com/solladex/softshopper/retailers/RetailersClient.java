package com.solladex.softshopper.retailers;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;

import com.solladex.softshopper.retailers.model.RetailersResponse;

import java.io.IOException;

/**
 * Service definition for the retailersEndpoint (v1).
 *
 * <p>
 * Instances are created through its {@link Builder}.
 * </p>
 */
@SuppressWarnings("javadoc")
public class RetailersClient extends AbstractGoogleJsonClient {

  // Checks the google-api-client version when the class is loaded.
  static {
    // Runs once when the class loads. Any major version other than 1, or a 1.x minor version below
    // 15, throws IllegalStateException and the class fails to initialize. For example, 1.14 fails
    // and 2.0 fails.
    Preconditions.checkState(
        GoogleUtils.MAJOR_VERSION == 1 && GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.24.1 of the retailersEndpoint library.", GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://api-backend.example/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "retailersEndpoint/v1/";

  /**
   * @param builder builder
   */
  RetailersClient(Builder builder) {
    // The constructor is package-private, so Builder.build is the way to get an instance.
    super(builder);
  }

  @Override
  protected void initialize(
      AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
    // Every request created by this client passes through here before it is handed out. See
    // newGetRetailerRequest.
    super.initialize(httpClientRequest);
  }

  /**
   * Create a request for the method "getRetailer".
   *
   * The request is initialized before it is returned.
   *
   * @return the request
   */
  public GetRetailer newGetRetailerRequest() throws IOException {
    GetRetailer result = new GetRetailer();
    // The request is initialized before the caller sees it, so the client's settings are applied
    // before parameters are set or the request is executed.
    initialize(result);
    return result;
  }

  /**
   * GET request for the "responseretailer" path, parsed into a {@link RetailersResponse}.
   */
  public class GetRetailer extends AbstractRetailersRequest<RetailersResponse> {

    /**
     * This path is relative to the root URL plus the service path. With the defaults, the request
     * goes to DEFAULT_ROOT_URL + "retailersEndpoint/v1/" + "responseretailer".
     */
    private static final String REST_PATH = "responseretailer";

    @Key
    private String country;

    /**
     * Has no setter of its own, so it can only be given through set("language", value).
     */
    @Key
    private String language;

    protected GetRetailer() {
      // A GET with no body. The JSON reply is parsed into RetailersResponse.
      super(RetailersClient.this, "GET", REST_PATH, null, RetailersResponse.class);
    }

    @Override
    public GetRetailer set(String parameterName, Object value) {
      return (GetRetailer) super.set(parameterName, value);
    }

    /**
     * Returns this so parameter setters can be chained.
     */
    public GetRetailer setCountry(String country) {
      this.country = country;
      return this;
    }

  }

  /**
   * Builder for {@link RetailersClient}.
   *
   * <p>
   * Implementation is not thread-safe.
   * </p>
   */
  public static final class Builder extends AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // The final false means responses are parsed as they are, not unwrapped from a "data"
      // envelope.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
      // Batch requests go to "batch" under the root URL.
      setBatchPath("batch");
    }

    /** Builds a new instance of {@link RetailersClient}. */
    @Override
    public RetailersClient build() {
      return new RetailersClient(this);
    }

    @Override
    public Builder setRootUrl(String rootUrl) {
      // The overrides below only narrow the return type so Builder calls keep chaining.
      return (Builder) super.setRootUrl(rootUrl);
    }

    @Override
    public Builder setServicePath(String servicePath) {
      return (Builder) super.setServicePath(servicePath);
    }

    @Override
    public Builder setBatchPath(String batchPath) {
      return (Builder) super.setBatchPath(batchPath);
    }

  }
}
