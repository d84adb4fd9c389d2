/*
 * Base for this client's JSON requests, adding the common API query parameters as @Key fields. A
 * field left null is not sent.
 */
package com.solladex.softshopper.etsy.search;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.Key;

public abstract class EtsyRequest<T> extends AbstractGoogleJsonClientRequest<T> {

    @Key
    private String alt;
    @Key
    private String fields;
    @Key
    private String key;
    /**
     * Sent under the wire name oauth_token, which is also the key name to pass to set.
     */
    @Key("oauth_token")
    private String oauthToken;
    @Key
    private Boolean prettyPrint;
    @Key
    private String quotaUser;
    @Key
    private String userIp;

    public EtsyRequest(EtsySearchClient client, String requestMethod, String uriTemplate, Object content, Class<T> responseClass) {
        super(client, requestMethod, uriTemplate, content, responseClass);
    }

    /**
     * The cast holds because the constructor accepts only an EtsySearchClient.
     */
    @Override
    public final EtsySearchClient getAbstractGoogleClient() {
        return (EtsySearchClient) super.getAbstractGoogleClient();
    }

    @Override
    public EtsyRequest<T> set(String fieldName, Object value) {
        return (EtsyRequest) super.set(fieldName, value);
    }

}
