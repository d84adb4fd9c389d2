package com.solladex.softshopper.walmart;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.Key;

/**
 * WalmartApiSearchByKeywordEndpoint request.
 */
public abstract class WalmartRequest<T> extends AbstractGoogleJsonClientRequest<T> {

    /**
     * @param client        walmartApiSearchByKeywordEndpoint client for API requests
     * @param method        HTTP Method
     * @param uriTemplate   URI template for the path relative to the base URL
     * @param content       content to send, or {@code null} for none
     * @param responseClass response class to parse into
     */
    public WalmartRequest(WalmartSearchClient client, String method, String uriTemplate,
                          Object content, Class<T> responseClass) {
        super(client, method, uriTemplate, content, responseClass);
    }

    /**
     * These fields are null until they are given a value.
     */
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
     * The constructor accepts only a WalmartSearchClient, which is what
     * this cast expects.
     */
    public final WalmartSearchClient getClient() {
        return (WalmartSearchClient) super.getAbstractGoogleClient();
    }

    @Override
    public WalmartSearchClient getAbstractGoogleClient() {
        return getClient();
    }

    /**
     * a, b and c call setParameter through virtual dispatch, so a subclass override, like the one
     * in WalmartSearchClient.KeywordRequest, sits in their path.
     */
    @Override
    public WalmartRequest<T> set(String parameterName, Object value) {
        return setParameter(parameterName, value);
    }

    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public com.google.a.a.b.c.a.b_2 b(String parameterName, Object value) {
        return setParameter(parameterName, value);
    }

    @Override
    public k c(String parameterName, Object value) {
        return setParameter(parameterName, value);
    }

    @Override
    public com.google.a.a.b.c.a.a_2 e() {
        return getClient();
    }
    */

    /**
     * This calls the parent's set; the cast narrows its result for chaining.
     */
    public WalmartRequest<T> setParameter(String parameterName, Object value) {
        return (WalmartRequest<T>) super.set(parameterName, value);
    }

}
