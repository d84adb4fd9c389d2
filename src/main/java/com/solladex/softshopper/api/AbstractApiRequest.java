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
     * getClient's cast holds because the constructor only accepts a
     * ProductSearchApi.
     */
    public final ProductSearchApi getClient() {
        return (ProductSearchApi) super.getAbstractGoogleClient();
    }

    public AbstractApiRequest<T> setParameter(String name, Object value) {
        return (AbstractApiRequest<T>) super.set(name, value);
    }

}
