package com.solladex.softshopper.amazonsearch;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.Key;

/**
 * Base for AmazonSearchEndpoint requests; setParameter and getService narrow the superclass's
 * set and getAbstractGoogleClient.
 */
public abstract class AbstractEndpointRequest<T> extends AbstractGoogleJsonClientRequest<T> {
	public AbstractEndpointRequest(AmazonSearchEndpoint client,
								   String method,
								   String uriTemplate,
								   Object content,
								   java.lang.Class<T> responseClass) {
		super(client, method, uriTemplate, content, responseClass );
	}


	public AbstractEndpointRequest<T> setParameter(String parameterName, Object value) {
		// Uses super.set, which sets the @Key field or an unknown key.
		return (AbstractEndpointRequest<T>) super.set(parameterName, value);
	}

	@Key
	private String key;

	@Key("oauth_token")
	private String oauthToken;

	@Key
	private String alt;

	@Key
	private String fields;

	@Key
	private String quotaUser;

	@Key
	private String userIp;

	@Key
	private Boolean prettyPrint;

	public final AmazonSearchEndpoint getService() {
		// The cast matches the
		// constructor, which takes only an AmazonSearchEndpoint client.
		return (AmazonSearchEndpoint) super.getAbstractGoogleClient();
	}
}
