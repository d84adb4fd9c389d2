package com.solladex.softshopper.viglink;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;

import java.io.IOException;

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
public class ViglinkSearchClient extends AbstractGoogleJsonClient {

    static {
        // Loading this class runs the check below, which passes only when MAJOR_VERSION is 1 and
        // MINOR_VERSION is at least 15: a pair of 1 and 15 passes, while 1 and 14 or 2 and 0 fail.
        Preconditions.checkState(GoogleUtils.MAJOR_VERSION == 1 && GoogleUtils.MINOR_VERSION >= 15,
                "You are currently running with version %s of google-api-client. "
                        + "You need at least version 1.15 of google-api-client to run version "
                        + "1.24.1 of the viglinkApiSearchByKeywordEndpoint library.",
                GoogleUtils.VERSION);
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
    protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
        super.initialize(httpClientRequest);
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
    public KeywordRequest search(String keyword) throws IOException {
        KeywordRequest result = new KeywordRequest(keyword);
        // The request goes through initialize() before it is returned, so the caller gets one that
        // has had this step.
        initialize(result);
        return result;
    }

    /**
     * Builder for {@link ViglinkSearchClient}.
     */
    public static final class Builder extends AbstractGoogleJsonClient.Builder {

        /**
         * Returns an instance of a new builder.
         *
         * @param transport              HTTP transport
         * @param jsonFactory            JSON factory
         * @param httpRequestInitializer HTTP request initializer
         */
        public Builder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer httpRequestInitializer) {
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
        /* Bridges of the first commit under the library's shrunk names; javac now generates
           them for the real overrides in this class, so they stay as text only.
        @Override
        public com.google.a.a.b.c.a_2.a_3 a(String rootUrl) {
            return setRootUrl(rootUrl);
        }
        */

        /**
         * Builds a new instance of {@link ViglinkSearchClient}.
         *
         * @return the new instance of {@link ViglinkSearchClient}
         */
        public ViglinkSearchClient build() {
            return new ViglinkSearchClient(this);
        }

        /* Bridges of the first commit under the library's shrunk names; javac now generates
           them for the real overrides in this class, so they stay as text only.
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
        */

        /**
         * Sets the root URL for this service.
         */
        public Builder setRootUrl(String rootUrl) {
            // This calls super.setRootUrl, since the plain call would recurse without end. The cast
            // holds only while super.setRootUrl returns this
            // builder.
            return (Builder) super.setRootUrl(rootUrl);
        }

        /**
         * Sets the service path for this service.
         */
        public Builder setServicePath(String servicePath) {
            // This calls super.setServicePath for the same reason.
            return (Builder) super.setServicePath(servicePath);
        }

        /**
         * Sets the batch path for this service.
         */
        public Builder setBatchPath(String batchPath) {
            // This calls super.setBatchPath for the same reason.
            return (Builder) super.setBatchPath(batchPath);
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
            this.keyword = Preconditions.checkNotNull(keyword, "Required parameter keyword must be specified.");
        }

        /**
         * a, b, c and set all lead into setParameter, so parameter handling lives in one place.
         */
        /* Bridges of the first commit under the library's shrunk names; javac now generates
           them for the real overrides in this class, so they stay as text only.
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
        */

        @Override
        public ViglinkRequest set(String name, Object value) {
            return setParameter(name, value);
        }

        /**
         * Flag for whether the keyword is a upc or not.
         */
        @Key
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
        @Key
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
        @Key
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
        @Key
        private String keyword;

        public KeywordRequest setParameter(String parameterName, Object value) {
            // This must call super.set: set is overridden above to call setParameter, so a plain
            // call would loop.
            return (KeywordRequest) super.set(parameterName, value);
        }

    }

}
