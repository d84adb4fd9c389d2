package com.solladex.softshopper.ads;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;

/**
 * Base class for requests sent through {@link AdsEndpoint}.
 */
public abstract class AbstractAdsEndpointRequest<T> extends AbstractGoogleJsonClientRequest<T> {

    /**
     * @param client        ads endpoint client
     * @param method        HTTP method
     * @param uriTemplate   URI template for the path relative to the base URL
     * @param content       request content or {@code null} for none
     * @param responseClass response class to parse into
     */
    public AbstractAdsEndpointRequest(AdsEndpoint client, String method, String uriTemplate,
                                      Object content, Class<T> responseClass) {
        super(client, method, uriTemplate, content, responseClass);
    }

    public AbstractAdsEndpointRequest<T> setParameter(String parameterName, Object value) {
        return (AbstractAdsEndpointRequest<T>) super.set(parameterName, value);
    }

}
