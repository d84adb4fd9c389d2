package com.solladex.softshopper.dealsendpoint;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.Key;

/**
 * DealsEndpoint request base class.
 */
public abstract class DealsEndpointRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL
   * @param content request content
   * @param responseClass response class to parse into
   */
  public DealsEndpointRequest(
      DealsEndpoint client, String method, String uriTemplate, Object content,
      Class<T> responseClass) {
    // content may be null for methods that send no body, as the GET requests here do.
    super(client, method, uriTemplate, content, responseClass);
  }


  /**
   * The cast holds because the constructor accepts only a DealsEndpoint as client.
   */
  public final DealsEndpoint getClient() {
    return (DealsEndpoint) super.getAbstractGoogleClient();
  }


  /**
   * Returns DealsEndpointRequest so subclasses can narrow it further for chaining.
   */
  public DealsEndpointRequest<T> setParameter(String parameterName, Object value) {
    return (DealsEndpointRequest<T>) super.set(parameterName, value);
  }


  @Key
  private java.lang.String alt;

  @Key
  private java.lang.String fields;

  @Key
  private java.lang.String key;

  @Key("oauth_token")
  private java.lang.String oauthToken;

  @Key
  private java.lang.Boolean prettyPrint;

  @Key
  private java.lang.String quotaUser;

  @Key
  private java.lang.String userIp;
}
