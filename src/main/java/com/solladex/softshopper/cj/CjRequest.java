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

    public final CjApi getClient() {
        return (CjApi) super.getAbstractGoogleClient();
    }

    /**
     * Goes to the parent's set; the cast narrows its result for chaining.
     */
    public CjRequest<T> setParameter(String name, Object value) {
        return (CjRequest) super.set(name, value);
    }
}
