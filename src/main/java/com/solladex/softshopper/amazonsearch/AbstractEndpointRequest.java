package com.solladex.softshopper.amazonsearch;

import com.google.a.a.f.k;
import com.google.a.a.f.m;

/**
 * Base for AmazonSearchEndpoint requests; the superclass's parameter setters and service getters
 * all funnel into setParameter and getService.
 */
public abstract class AbstractEndpointRequest<T> extends com.google.a.a.b.c.a.b_2<T> {
	public AbstractEndpointRequest(AmazonSearchEndpoint client,
								   String method,
								   String uriTemplate,
								   Object content,
								   java.lang.Class<T> responseClass) {
		super(client, method, uriTemplate, content, responseClass );
	}


	public AbstractEndpointRequest<T> setParameter(String parameterName, Object value) {
		// Uses super.b because the b override below calls this method, so a plain call would loop.
		return (AbstractEndpointRequest<T>) super.b(parameterName, value);
	}

	@m
	private String key;

	@m(a = "oauth_token")
	private String oauthToken;

	@Override
	public k c(String parameterName, Object value) {
		return setParameter(parameterName, value);
	}

	@m
	private String alt;

	@m
	private String fields;

	@m
	private String quotaUser;

	@m
	private String userIp;

	@m
	private Boolean prettyPrint;

	@Override
	public com.google.a.a.b.c.b_2 a(String parameterName, Object value) {
		return setParameter(parameterName, value);
	}

	@Override
	public com.google.a.a.b.c.a.a_2 e() {
		return getService();
	}

	@Override
	public com.google.a.a.b.c.a_2 a() {
		return getService();
	}

	@Override
	public com.google.a.a.b.c.a.b_2 b(String paramName, Object value) {
		return setParameter(paramName, value);
	}

	public final AmazonSearchEndpoint getService() {
		// Uses super.e because e() above returns this method's result; the cast matches the
		// constructor, which takes only an AmazonSearchEndpoint client.
		return (AmazonSearchEndpoint) super.e();
	}
}
