package com.solladex.softshopper.retailers;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.Key;

/**
 * Abstract base class for Retailers requests.
 */
public abstract class AbstractRetailersRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client retailers client
   * @param requestMethod HTTP Request method
   * @param uriTemplate  URI template for the path relative to the base URL
   * @param content A POJO that can be serialized into JSON or {@code null} for none
   * @param responseClass response class to parse into
   */
  public AbstractRetailersRequest(RetailersClient client, String requestMethod, String uriTemplate,
      Object content, Class<T> responseClass) {
    // uriTemplate is expanded against the client's root URL and service path.
    super(client, requestMethod, uriTemplate, content, responseClass);
  }

  // Query parameters shared by all requests.

  @Key("alt")
  private String alt;

  /**
   * When set, the server returns only the listed fields, and the rest parse as null.
   */
  @Key("fields")
  private String fields;

  @Key("key")
  private String key;

  @Key("oauth_token")
  private String oauthToken;

  @Key("prettyPrint")
  private Boolean prettyPrint;

  @Key("quotaUser")
  private String quotaUser;

  @Key("userIp")
  private String userIp;

  /**
   * The cast always holds because the constructor accepts only a RetailersClient.
   */
  @Override
  public final RetailersClient getAbstractGoogleClient() {
    return (RetailersClient) super.getAbstractGoogleClient();
  }


  @Override
  public AbstractRetailersRequest<T> set(String parameterName, Object value) {
    // Typed set for chaining. parameterName must be the @Key name.
    return (AbstractRetailersRequest<T>) super.set(parameterName, value);
  }

}
