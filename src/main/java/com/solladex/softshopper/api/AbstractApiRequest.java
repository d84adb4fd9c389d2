package com.solladex.softshopper.api;

import com.google.a.a.f.k;
import com.google.a.a.f.m;

/**
 * Base class for requests sent through {@link ProductSearchApi}.
 */
public abstract class AbstractApiRequest<T> extends com.google.a.a.b.c.a.b_2<T> {

    /**
     * Subclasses pass their own path template and response class. The client must be a
     * ProductSearchApi, which getClient relies on.
     */
    public AbstractApiRequest(ProductSearchApi client, String requestMethod, String uriTemplate,
                              Object content, Class<T> responseClass) {
        super(client, requestMethod, uriTemplate, content, responseClass);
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
     * a, b and c all route to setParameter, so overriding setParameter, as SearchByKeywordRequest
     * does, captures every route.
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

    /**
     * e() and a() both return getClient(). Its cast holds because the constructor only accepts a
     * ProductSearchApi.
     */
    @Override
    public com.google.a.a.b.c.a.a_2 e() {
        return getClient();
    }

    @Override
    public com.google.a.a.b.c.a_2 a() {
        return getClient();
    }

    public final ProductSearchApi getClient() {
        return (ProductSearchApi) super.e();
    }

    public AbstractApiRequest<T> setParameter(String name, Object value) {
        return (AbstractApiRequest<T>) super.b(name, value);
    }

}
