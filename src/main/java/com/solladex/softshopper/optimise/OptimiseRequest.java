package com.solladex.softshopper.optimise;

import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

/**
 * Base request for the {@link OptimiseSearchClient} service.
 */
public abstract class OptimiseRequest<T> extends AbstractGoogleJsonClientRequest<T> {

    /**
     * @param client google client
     * @param method method
     * @param uriTemplate uri template
     * @param jsonContent json content
     * @param responseClass response class
     */
    public OptimiseRequest(OptimiseSearchClient client, String method, String uriTemplate,
                               Object jsonContent, Class<T> responseClass) {
        // The client must be an OptimiseSearchClient, because getClient casts back to that type.
        super(client, method, uriTemplate, jsonContent, responseClass);
    }

    public final OptimiseSearchClient getClient() {
        return (OptimiseSearchClient) super.getAbstractGoogleClient();
    }

    @Override
    public OptimiseSearchClient getAbstractGoogleClient() {
        return getClient();
    }

    /**
     * All inherited setter overrides route to setParameter, so every path returns this same
     * request.
     */
    @Override
    public OptimiseRequest<T> set(String fieldName, Object value) {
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
    public GenericData c(String name, Object value)     {
        return setParameter(name, value);
    }

    @Override
    public AbstractGoogleJsonClient e() {
        return getClient();
    }
    */

    /**
     * The cast narrows the inherited return type so chained calls stay on OptimiseRequest.
     */
    public OptimiseRequest<T> setParameter(String cx, Object value) {
        return (OptimiseRequest<T>) super.set(cx,value);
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
     * Each of these parameters stays null unless set by name through setParameter, and a null
     * value is left out of the query string.
     */
    @Key
    private Boolean prettyPrint;

    @Key
    private String quotaUser;

    @Key
    private String userIp;

}
