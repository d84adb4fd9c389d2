package com.solladex.softshopper.cj;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.Key;

/**
 * Base for requests on CjApi; the parameter fields below have no setters here and are set by name
 * through setParameter.
 */
public abstract class CjRequest<T> extends AbstractGoogleJsonClientRequest<T> {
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
     * Taking a CjApi rather than a general client is what keeps the cast in getClient valid.
     */
    public CjRequest(CjApi client, String httpMethod, String uriTemplate, Object content, Class<T> responseClass) {
        super(client, httpMethod, uriTemplate, content, responseClass);
    }

    @Override
    public CjRequest<T> set(String name, Object value) {
        return setParameter(name, value);
    }

    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public com.google.a.a.b.c.a_2 a() {
        return getClient();
    }
    */

    @Override
    public CjApi getAbstractGoogleClient() {
        return getClient();
    }

    public final CjApi getClient() {
        return (CjApi) super.getAbstractGoogleClient();
    }

    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public com.google.a.a.b.c.b_2 a(String name, Object value) {
        return setParameter(name, value);
    }
    */

    /**
     * Goes to the parent's set; the cast narrows its result for chaining.
     */
    public CjRequest<T> setParameter(String name, Object value) {
        return (CjRequest) super.set(name, value);
    }

    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public com.google.a.a.b.c.a.b_2 b(String name, Object value) {
        return setParameter(name, value);
    }
    */
}
