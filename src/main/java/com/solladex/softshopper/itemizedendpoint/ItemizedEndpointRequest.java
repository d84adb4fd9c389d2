package com.solladex.softshopper.itemizedendpoint;

import com.google.a.a.f.m;

/**
 * ItemizedEndpoint request base class.
 */
public abstract class ItemizedEndpointRequest<T> extends com.google.a.a.b.c.a.b_2<T> {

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
    return (ItemizedEndpoint) super.e();
  }


  /**
   * Returns ItemizedEndpointRequest so subclasses can narrow it further for chaining.
   */
  public ItemizedEndpointRequest<T> setParameter(String parameterName, Object value) {
    return (ItemizedEndpointRequest<T>) super.b(parameterName, value);
  }


  @m
  private java.lang.String alt;


  @m
  private java.lang.String fields;


  @m
  private java.lang.String key;


  @m(a = "oauth_token")
  private java.lang.String oauthToken;


  @m
  private java.lang.Boolean prettyPrint;


  @m
  private java.lang.String quotaUser;


  @m
  private java.lang.String userIp;

}
