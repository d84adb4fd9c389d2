package com.solladex.softshopper.api;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.Key;

/**
 * Base class for requests sent through {@link ProductSearchApi}.
 */
public abstract class AbstractApiRequest<T> extends AbstractGoogleJsonClientRequest<T> {

    /**
     * Subclasses pass their own path template and response class. The client must be a
     * ProductSearchApi, which getClient relies on.
     */
    public AbstractApiRequest(ProductSearchApi client, String requestMethod, String uriTemplate,
                              Object content, Class<T> responseClass) {
        super(client, requestMethod, uriTemplate, content, responseClass);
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
     * a, b and c all route to setParameter, so overriding setParameter, as SearchByKeywordRequest
     * does, captures every route.
     */
    @Override
    public AbstractApiRequest<T> set(String parameterName, Object value) {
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
    */

    /**
     * e() and a() both return getClient(). Its cast holds because the constructor only accepts a
     * ProductSearchApi.
     */
    @Override
    public ProductSearchApi getAbstractGoogleClient() {
        return getClient();
    }

    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public com.google.a.a.b.c.a_2 a() {
        return getClient();
    }
    */

    public final ProductSearchApi getClient() {
        return (ProductSearchApi) super.getAbstractGoogleClient();
    }

    public AbstractApiRequest<T> setParameter(String name, Object value) {
        return (AbstractApiRequest<T>) super.set(name, value);
    }

}
