package com.solladex.softshopper.walmart;

import com.google.a.a.f.k;
import com.google.a.a.f.m;

/**
 * WalmartApiSearchByKeywordEndpoint request.
 */
public abstract class WalmartRequest<T> extends com.google.a.a.b.c.a.b_2<T> {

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
     * This calls super.e(), not e(), because e() is overridden below to return getClient and the
     * plain call would recurse. The constructor accepts only a WalmartSearchClient, which is what
     * this cast expects.
     */
    public final WalmartSearchClient getClient() {
        return (WalmartSearchClient) super.e();
    }

    @Override
    public com.google.a.a.b.c.a_2 a() {
        return getClient();
    }

    /**
     * a, b and c call setParameter through virtual dispatch, so a subclass override, like the one
     * in WalmartSearchClient.KeywordRequest, sits in their path.
     */
    @Override
    public com.google.a.a.b.c.b_2 a(String parameterName, Object value) {
        return setParameter(parameterName, value);
    }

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

    /**
     * This must call super.b, not b: b here calls setParameter, so the plain call would loop.
     */
    public WalmartRequest<T> setParameter(String parameterName, Object value) {
        return (WalmartRequest<T>) super.b(parameterName, value);
    }

}
