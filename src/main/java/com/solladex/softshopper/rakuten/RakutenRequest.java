package com.solladex.softshopper.rakuten;

import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

/**
 * Base request for the {@link RakutenSearchClient} service.
 */
public abstract class RakutenRequest<T> extends AbstractGoogleJsonClientRequest<T> {

    /**
     * @param client google client
     * @param method method
     * @param uriTemplate uri template
     * @param jsonContent json content
     * @param responseClass response class
     */
    public RakutenRequest(RakutenSearchClient client, String method, String uriTemplate, Object jsonContent,
                          Class<T> responseClass) {
        // Only a RakutenSearchClient is accepted, which getClient relies on when it casts.
        super(client, method, uriTemplate, jsonContent, responseClass);
    }

    public final RakutenSearchClient getClient() {
        return (RakutenSearchClient) super.getAbstractGoogleClient();
    }

    @Override
    public RakutenSearchClient getAbstractGoogleClient() {
        return getClient();
    }

    /**
     * All inherited setter overrides go through setParameter, so each returns this same request.
     */
    @Override
    public RakutenRequest<T> set(String fieldName, Object value) {
        return setParameter(fieldName, value);
    }

    /* Bridges of the first commit under the library's shrunk names; javac now generates
       them for the real overrides in this class, so they stay as text only.
    @Override
    public AbstractGoogleJsonClientRequest b(String name, Object value)
            {
        return setParameter(name, value);
    }

    @Override
    public GenericData c(String name, Object value) {
        return setParameter(name, value);
    }

    @Override
    public AbstractGoogleJsonClient e() {
        return getClient();
    }
    */

    /**
     * The cast narrows the inherited return type so chaining stays on RakutenRequest.
     */
    public RakutenRequest<T> setParameter(String cx, Object value) {
        return (RakutenRequest<T>) super.set(cx,value);
    }

    // Standard query parameters sent with every request.
    @Key
    private String alt;

    @Key
    private String fields;

    /** API key. */
    @Key
    private String key;

    /** OAuth 2.0 token for the current user. */
    @Key(value = "oauth_token")
    private String oauthToken;

    /**
     * These parameters stay null unless set by name through setParameter, and null values are
     * omitted from the query string.
     */
    @Key
    private Boolean prettyPrint;

    @Key
    private String quotaUser;

    @Key
    private String userIp;

}
