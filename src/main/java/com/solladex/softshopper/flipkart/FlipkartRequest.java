package com.solladex.softshopper.flipkart;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.Key;

/**
 * Base class for requests made through FlipkartSearchClient. T is the type the response is parsed
 * into.
 */
public abstract class FlipkartRequest<T> extends AbstractGoogleJsonClientRequest<T> {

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

  @Key
  private String alt;

  @Key
  private String fields;

  @Key
  private String key;

  @Key("oauth_token")
  private String oauthToken;

  @Key
  private Boolean prettyPrint;

  @Key
  private String quotaUser;

  @Key
  private String userIp;

  /**
   * The only constructor takes a FlipkartSearchClient, which is the type this cast expects back.
   */
  public final FlipkartSearchClient getClient() {
    return (FlipkartSearchClient) super.getAbstractGoogleClient();
  }

  public FlipkartRequest<T> setParameter(String name, Object value) {
    return (FlipkartRequest<T>) super.set(name, value);
  }

}
