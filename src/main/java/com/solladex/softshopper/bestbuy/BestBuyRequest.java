package com.solladex.softshopper.bestbuy;

import com.google.a.a.f.k;
import com.google.a.a.f.m;

/**
 * Base for requests on BestBuyApi; the parameter fields below have no setters here and are set by
 * name through setParameter.
 */
public abstract class BestBuyRequest<T> extends com.google.a.a.b.c.a.b_2<T> {
    @m
    private String alt;
    @m
    private String fields;
    @m
    private String key;
    @m(a="oauth_token")
    private String oauthToken;
    @m
    private Boolean prettyPrint;
    @m
    private String quotaUser;
    @m
    private String userIp;

    /**
     * Taking a BestBuyApi rather than a general client is what keeps the cast in getClient valid.
     */
    public BestBuyRequest(BestBuyApi client, String httpMethod, String uriTemplate, Object content, Class<T> responseClass) {
        super(client, httpMethod, uriTemplate, content, responseClass);
    }

    @Override
    public k c(String name, Object value) {
        return setParameter(name, value);
    }

    @Override
    public com.google.a.a.b.c.a_2 a() {
        return getClient();
    }

    @Override
    public com.google.a.a.b.c.a.a_2 e() {
        return getClient();
    }

    public final BestBuyApi getClient() {
        return (BestBuyApi) super.e();
    }

    @Override
    public com.google.a.a.b.c.b_2 a(String name, Object value) {
        return setParameter(name, value);
    }

    /**
     * Goes to the parent's b, not this.b, because this.b routes back here and would loop.
     */
    public BestBuyRequest<T> setParameter(String name, Object value) {
        return (BestBuyRequest) super.b(name, value);
    }

    @Override
    public com.google.a.a.b.c.a.b_2 b(String name, Object value) {
        return setParameter(name, value);
    }
}
