package com.solladex.softshopper.viglink;

import com.google.a.a.c.q;
import com.google.a.a.c.v;
import com.google.a.a.f.k;
import com.google.a.a.f.m;
import com.google.a.a.f.u;

/**
 * Service definition for Viglink (v1).
 *
 * <p>
 * The Viglink Search Api
 * </p>
 *
 * <p>
 * Instances are created through its {@link Builder}.
 * </p>
 */
public class ViglinkSearchClient extends com.google.a.a.b.c.a.a_2 {

    static {
        // Loading this class runs the check below, which passes only when a_2.a is exactly 1 and
        // a_2.b is at least 15: a pair of 1 and 15 passes, while 1 and 14 or 2 and 0 fail.
        u.b(com.google.a.a.b.a_2.a == 1 && com.google.a.a.b.a_2.b >= 15,
                "You are currently running with version %s of google-api-client. "
                        + "You need at least version 1.15 of google-api-client to run version "
                        + "1.24.1 of the viglinkApiSearchByKeywordEndpoint library.",
                com.google.a.a.b.a_2.d);
    }

    /**
     * The default encoded root URL of the service.
     */
    public static final String DEFAULT_ROOT_URL = "https://backend.example/_ah/api/";

    /**
     * The default encoded service path of the service.
     */
    public static final String DEFAULT_SERVICE_PATH = "viglinkApiSearchByKeywordEndpoint/v1/responseitem/";

    /**
     * @param builder builder
     */
    ViglinkSearchClient(Builder builder) {
        // Package-private, so outside this package instances come only from Builder.build.
        super(builder);
    }

    /**
     * Every request built by search passes through here, and this override adds nothing beyond the
     * parent's handling.
     */
    @Override
    protected void a(com.google.a.a.b.c.b_2<?> httpClientRequest) {
        super.a(httpClientRequest);
    }

    /**
     * Create a search request for the given keyword.
     *
     * <p>
     * This request holds the parameters needed by the viglinkApiSearchByKeywordEndpoint server.
     * </p>
     *
     * @param keyword Search keyword
     * @return the request
     */
    public KeywordRequest search(String keyword) {
        KeywordRequest result = new KeywordRequest(keyword);
        // The request goes through a() before it is returned, so the caller always gets one that
        // has had this step.
        a(result);
        return result;
    }

    /**
     * Builder for {@link ViglinkSearchClient}.
     */
    public static final class Builder extends com.google.a.a.b.c.a.a_2.a_3 {

        /**
         * Returns an instance of a new builder.
         *
         * @param transport              HTTP transport
         * @param jsonFactory            JSON factory
         * @param httpRequestInitializer HTTP request initializer
         */
        public Builder(v transport, com.google.a.a.d.c_2 jsonFactory, q httpRequestInitializer) {
            // The final false is passed through to the parent unchanged, and the root URL and
            // service path start from the defaults above.
            super(
                    transport,
                    jsonFactory,
                    DEFAULT_ROOT_URL,
                    DEFAULT_SERVICE_PATH,
                    httpRequestInitializer,
                    false);
            // This runs after the parent constructor so every builder starts with the batch path
            // "batch", and a later setBatchPath call replaces it.
            this.setBatchPath("batch");
        }

        /**
         * a and d both end in setRootUrl, and b and e both end in setServicePath, so each parent
         * entry point shares one setter.
         */
        @Override
        public com.google.a.a.b.c.a_2.a_3 a(String rootUrl) {
            return setRootUrl(rootUrl);
        }

        /**
         * Builds a new instance of {@link ViglinkSearchClient}.
         *
         * @return the new instance of {@link ViglinkSearchClient}
         */
        public ViglinkSearchClient build() {
            return new ViglinkSearchClient(this);
        }

        @Override
        public com.google.a.a.b.c.a_2.a_3 b(String servicePath) {
            return setServicePath(servicePath);
        }

        @Override
        public com.google.a.a.b.c.a_2.a_3 c(String batchPath) {
            return setBatchPath(batchPath);
        }

        @Override
        public com.google.a.a.b.c.a.a_2.a_3 d(String rootUrl) {
            return setRootUrl(rootUrl);
        }

        @Override
        public com.google.a.a.b.c.a.a_2.a_3 e(String servicePath) {
            return setServicePath(servicePath);
        }

        /**
         * Sets the root URL for this service.
         */
        public Builder setRootUrl(String rootUrl) {
            // This calls super.d, not d, because d is overridden to call setRootUrl and the plain
            // call would recurse without end. The cast holds only while super.d returns this
            // builder.
            return (Builder) super.d(rootUrl);
        }

        /**
         * Sets the service path for this service.
         */
        public Builder setServicePath(String servicePath) {
            // This calls super.e for the same reason, since e loops back here.
            return (Builder) super.e(servicePath);
        }

        /**
         * Sets the batch path for this service.
         */
        public Builder setBatchPath(String batchPath) {
            // This calls super.c for the same reason, since c loops back here.
            return (Builder) super.c(batchPath);
        }
    }

    /**
     * Request that searches items by keyword.
     */
    public class KeywordRequest extends com.solladex.softshopper.viglink.ViglinkRequest<com.solladex.softshopper.viglink.model.ViglinkResponse> {

        /**
         * Create a search request.
         *
         * @param keyword Search keyword
         */
        protected KeywordRequest(String keyword) {
            // The "{keyword}" placeholder matches the keyword field below, so keep the two names
            // in step.
            super(ViglinkSearchClient.this, "GET", "{keyword}", null, com.solladex.softshopper.viglink.model.ViglinkResponse.class);
            // Java requires super(...) to come first, so keyword is assigned only after it. The
            // message marks keyword as the one required parameter.
            this.keyword = u.a(keyword, "Required parameter keyword must be specified.");
        }

        /**
         * a, b, c and set all lead into setParameter, so parameter handling lives in one place.
         */
        @Override
        public com.google.a.a.b.c.b_2 a(String name, Object value) {
            return setParameter(name, value);
        }

        @Override
        public com.google.a.a.b.c.a.b_2 b(String name, Object value) {
            return setParameter(name, value);
        }

        @Override
        public k c(String name, Object value) {
            return setParameter(name, value);
        }

        @Override
        public ViglinkRequest set(String name, Object value) {
            return setParameter(name, value);
        }

        /**
         * Flag for whether the keyword is a upc or not.
         */
        @m
        private Boolean isUpc;

        /**
         * Flag for whether the keyword is a upc or not.
         */
        public KeywordRequest setIsUpc(Boolean isUpc) {
            // Like the other setters, this stores the value as given, and a null leaves the field
            // unset.
            this.isUpc = isUpc;
            return this;
        }

        /**
         * Maximum items returned
         */
        @m
        private Integer maxItems;

        /**
         * Maximum items returned
         */
        public KeywordRequest setMaxItems(Integer maxItems) {
            this.maxItems = maxItems;
            return this;
        }

        /**
         * Country code
         */
        @m
        private String country;

        /**
         * Country code
         */
        public KeywordRequest setCountry(String country) {
            this.country = country;
            return this;
        }

        /**
         * Search keyword
         */
        @m
        private String keyword;

        public KeywordRequest setParameter(String parameterName, Object value) {
            // This must call super.set: set is overridden above to call setParameter, so a plain
            // call would loop.
            return (KeywordRequest) super.set(parameterName, value);
        }

    }

}
