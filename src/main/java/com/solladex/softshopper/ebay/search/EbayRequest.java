/*
 * Base for requests to EbaySearchClient. Each @Key field is a standard query parameter that the
 * Google API client adds to the request URL when the field is set. set is overridden only so that
 * it returns this type, which lets calls be chained.
 */
package com.solladex.softshopper.ebay.search;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.Key;

/**
 * Base request for the {@link EbaySearchClient} service.
 */
public abstract class EbayRequest<T> extends AbstractGoogleJsonClientRequest<T> {

    @Key
    private String alt;
    @Key
    private String fields;
    @Key
    private String key;
    /**
     * Sent under the name oauth_token rather than the field name.
     */
    @Key("oauth_token")
    private String oauthToken;
    @Key
    private Boolean prettyPrint;
    @Key
    private String quotaUser;
    @Key
    private String userIp;

    public EbayRequest(EbaySearchClient client, String requestMethod, String uriTemplate, Object content, Class<T> responseClass) {
        super(client, requestMethod, uriTemplate, content, responseClass);
    }

    @Override
    public EbayRequest<T> set(String fieldName, Object value) {
        return (EbayRequest<T>) super.set(fieldName, value);
    }

}
