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

	@Override
	public AbstractEndpointRequest<T> set(String parameterName, Object value) {
		return setParameter(parameterName, value);
	}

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

	/* Bridges of the first commit under the library's shrunk names; javac now generates
	   them for the real overrides in this class, so they stay as text only.
	@Override
	public com.google.a.a.b.c.b_2 a(String parameterName, Object value) {
		return setParameter(parameterName, value);
	}
	*/

	@Override
	public AmazonSearchEndpoint getAbstractGoogleClient() {
		return getService();
	}

	/* Bridges of the first commit under the library's shrunk names; javac now generates
	   them for the real overrides in this class, so they stay as text only.
	@Override
	public com.google.a.a.b.c.a_2 a() {
		return getService();
	}

	@Override
	public com.google.a.a.b.c.a.b_2 b(String paramName, Object value) {
		return setParameter(paramName, value);
	}
	*/

	public final AmazonSearchEndpoint getService() {
		// The cast matches the
		// constructor, which takes only an AmazonSearchEndpoint client.
		return (AmazonSearchEndpoint) super.getAbstractGoogleClient();
	}
}
