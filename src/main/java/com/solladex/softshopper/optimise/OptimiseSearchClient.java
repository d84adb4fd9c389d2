package com.solladex.softshopper.optimise;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.solladex.softshopper.optimise.model.SearchResponse;

import java.io.IOException;

/**
 * Client for the optimiseApiSearchByKeywordEndpoint service (v1).
 */
public class OptimiseSearchClient extends AbstractGoogleJsonClient {

    // Fails early when the bundled google-api-client is older than 1.15.
    static {
        Preconditions.checkState(GoogleUtils.MAJOR_VERSION == 1 && GoogleUtils.MINOR_VERSION >= 15,
                "You are currently running with version %s of google-api-client. " +
                        "You need at least version 1.15 of google-api-client to run version " +
                        "1.24.1 of the optimiseApiSearchByKeywordEndpoint library.", GoogleUtils.VERSION);
    }

    /**
     * @param builder builder
     */
    OptimiseSearchClient(Builder builder) {
        super(builder);
    }

    /**
     * Adds nothing beyond the inherited setup. Every request built by this client passes through
     * here before the caller sets its options.
     */
    @Override
    protected void initialize(
            AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
        super.initialize(httpClientRequest);
    }

    /**
     * Creates a keyword search request. After setting any optional parameters,
     * execute it to invoke the remote operation.
     *
     * @param keyword the search keyword
     * @return the request
     */
    public KeywordRequest searchByKeyword(String keyword) throws IOException {
        KeywordRequest result = new KeywordRequest(keyword);
        // This must run before the request is returned, so the client-wide request initializer, if
        // one was set, is applied before the caller's options.
        initialize(result);
        return result;
    }

    /**
     * Builder for {@link OptimiseSearchClient}.
     *
     * <p>
     * Implementation is not thread-safe.
     * </p>
     *
     */
    public static final class Builder extends AbstractGoogleJsonClient.Builder {

        /**
         * Returns an instance of a new builder.
         *
         * @param transport HTTP transport
         * @param jsonFactory JSON factory
         * @param httpRequestInitializer HTTP request initializer or {@code null} for none
         */
        public Builder(HttpTransport transport, JsonFactory jsonFactory,
                          HttpRequestInitializer httpRequestInitializer) {
            // The request URL is the root URL, then the service path, then the request template,
            // so a keyword search ends in responseitem/{keyword}. False keeps responses as the
            // bare JSON object.
            super(
                    transport,
                    jsonFactory,
                    "https://search-api.example/_ah/api/",
                    "optimiseApiSearchByKeywordEndpoint/v1/responseitem/",
                    httpRequestInitializer,
                    false);
            setBatchPath("batch");
        }

        /** Builds a new instance of {@link OptimiseSearchClient}. */
        public OptimiseSearchClient build() {
            return new OptimiseSearchClient(this);
        }

        /**
         * Each setter casts the inherited result back to Builder, so chained calls keep the
         * subtype.
         */
        public Builder setRootUrl(String rootUrl) {
            return (Builder) super.setRootUrl(rootUrl);
        }

        public Builder setServicePath(String servicePath) {
            return (Builder) super.setServicePath(servicePath);
        }

        public Builder setBatchPath(String batchPath) {
            return (Builder) super.setBatchPath(batchPath);
        }

        /**
         * These overrides route the inherited names to the public setters, so both entry points
         * end in the same casting method.
         */
        /* Bridges of the first commit under the library's shrunk names; javac now generates
           them for the real overrides in this class, so they stay as text only.
        @Override
        public AbstractGoogleClient.Builder a(String rootUrl) {
            return setRootUrl(rootUrl);
        }

        @Override
        public AbstractGoogleClient.Builder b(String servicePath) {
            return setServicePath(servicePath);
        }

        @Override
        public AbstractGoogleClient.Builder c(String batchPath) {
            return setBatchPath(batchPath);
        }

        @Override
        public AbstractGoogleJsonClient.Builder d(String rootUrl) {
            return setRootUrl(rootUrl);
        }

        @Override
        public AbstractGoogleJsonClient.Builder e(String servicePath) {
            return setServicePath(servicePath);
        }
        */

    }

    /**
     * One GET per keyword. The keyword goes in the URL path and the other options go in the query
     * string.
     */
    public class KeywordRequest extends OptimiseRequest<SearchResponse> {

        protected KeywordRequest(String keyword) {
            // "{keyword}" is filled from the keyword field when the request is built into a URL.
            // Null content means no request body is sent.
            super(
                    OptimiseSearchClient.this,
                    "GET",
                    "{keyword}",
                    null,
                    SearchResponse.class);

            // A null keyword throws NullPointerException here, before a request exists. An empty
            // string is not rejected.
            this.keyword = Preconditions.checkNotNull(
                            keyword, "Required parameter keyword must be specified.");
        }

        @Override
        public KeywordRequest set(
                String fieldName, Object value) {
            return setKeywordParameter(fieldName, value);
        }

        /** Value should be "true" for UPC searches. */
        @Key("isUpc")
        private Boolean isUpc;

        /**
         * Leaving this null omits isUpc from the query string.
         */
        public KeywordRequest setIsUpc(Boolean isUpc) {
            this.isUpc = isUpc;
            return this;
        }

        /** Maximum number of items to response. */
        @Key("maxItems")
        private Integer maxItems;

        /**
         * Null omits maxItems. There is no range check, so zero or negative values are sent as
         * given.
         */
        public KeywordRequest setMaxItems(Integer maxItems) {
            this.maxItems = maxItems;
            return this;
        }

        @Key("country")
        private String country;

        public KeywordRequest setCountry(String country) {
            this.country = country;
            return this;
        }

        /**
         * This field fills the {keyword} path template and starts as the constructor argument.
         */
        @Key
        private String keyword;

        /* Bridges of the first commit under the library's shrunk names; javac now generates
           them for the real overrides in this class, so they stay as text only.
        @Override
        public AbstractGoogleJsonClientRequest b(String name, Object value)
                 {
            return setKeywordParameter(name, value);
        }

        @Override
        public GenericData c(String name, Object value)     {
            return setKeywordParameter(name, value);
        }
        */

        public KeywordRequest setKeywordParameter(String name, Object value) {
            return (KeywordRequest) super.setParameter(name, value);
        }

        /**
         * Overridden so chaining through the base type still returns this KeywordRequest.
         */
        @Override
        public OptimiseRequest<SearchResponse> setParameter(String name, Object value) {
            return setKeywordParameter(name, value);
        }
    }

}
