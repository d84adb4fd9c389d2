package com.solladex.softshopper.flipkart;

import com.google.a.a.f.m;

/**
 * Base class for requests made through FlipkartSearchClient. T is the type the response is parsed
 * into.
 */
public abstract class FlipkartRequest<T> extends com.google.a.a.b.c.a.b_2<T> {

  /**
   * @param client the client
   * @param method HTTP Method
   * @param uriTemplate URI template
   * @param content request content or {@code null} for none
   * @param responseClass response class to parse into
   */
  public FlipkartRequest(FlipkartSearchClient client, String method, String uriTemplate, Object content, Class<T> responseClass) {
    super(client, method, uriTemplate, content, responseClass);
  }

  @m
  private String alt;

  @m
  private String fields;

  @m
  private String key;

  @m(a = "oauth_token")
  private String oauthToken;

  @m
  private Boolean prettyPrint;

  @m
  private String quotaUser;

  @m
  private String userIp;

  /**
   * The only constructor takes a FlipkartSearchClient, which is the type this cast expects back.
   */
  public final FlipkartSearchClient getClient() {
    return (FlipkartSearchClient) super.e();
  }

  public FlipkartRequest<T> setParameter(String name, Object value) {
    return (FlipkartRequest<T>) super.b(name, value);
  }

}
