package com.solladex.softshopper.viglink;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.Key;

/**
 * ViglinkApiSearchByKeywordEndpoint request.
 */
public abstract class ViglinkRequest<T> extends AbstractGoogleJsonClientRequest<T> {

    /**
     * @param client        viglinkApiSearchByKeywordEndpoint client for API requests
     * @param method        HTTP Method
     * @param uriTemplate   URI template for the path relative to the base URL
     * @param content       content to send, or {@code null} for none
     * @param responseClass response class to parse into
     */
    public ViglinkRequest(ViglinkSearchClient client, String method, String uriTemplate,
                          Object content, Class<T> responseClass) {
        super(client, method, uriTemplate, content, responseClass);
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

    @Override
    public ViglinkRequest<T> set(String parameterName, Object value) {
        return (ViglinkRequest<T>) super.set(parameterName, value);
    }

}
