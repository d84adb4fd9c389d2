package com.solladex.softshopper.itemizedendpoint;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.Key;

/**
 * ItemizedEndpoint request base class.
 */
public abstract class ItemizedEndpointRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL
   * @param content request content
   * @param responseClass response class to parse into
   */
  public ItemizedEndpointRequest(
      ItemizedEndpoint client, String method, String uriTemplate, Object content,
      Class<T> responseClass) {
    // content may be null for methods that send no body, as ItemGet does.
    super(client, method, uriTemplate, content, responseClass);
  }


  /**
   * The cast holds because the constructor accepts only an ItemizedEndpoint as client.
   */
  public final ItemizedEndpoint getClient() {
    return (ItemizedEndpoint) super.getAbstractGoogleClient();
  }


  /**
   * Returns ItemizedEndpointRequest so subclasses can narrow it further for chaining.
   */
  public ItemizedEndpointRequest<T> setParameter(String parameterName, Object value) {
    return (ItemizedEndpointRequest<T>) super.set(parameterName, value);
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
