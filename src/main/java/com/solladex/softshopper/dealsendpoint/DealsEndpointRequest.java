package com.solladex.softshopper.dealsendpoint;

import com.google.a.a.f.m;

/**
 * DealsEndpoint request base class.
 */
public abstract class DealsEndpointRequest<T> extends com.google.a.a.b.c.a.b_2<T> {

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
    return (DealsEndpoint) super.e();
  }


  /**
   * Returns DealsEndpointRequest so subclasses can narrow it further for chaining.
   */
  public DealsEndpointRequest<T> setParameter(String parameterName, Object value) {
    return (DealsEndpointRequest<T>) super.b(parameterName, value);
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
