package com.solladex.softshopper.rakuten;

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
 * Client for the rakutenApiSearchByKeywordEndpoint service (v1).
 */
public class RakutenSearchClient extends AbstractGoogleJsonClient {

    // Fails early when the bundled google-api-client is older than 1.15.
    static {
        Preconditions.checkState(GoogleUtils.MAJOR_VERSION == 1 && GoogleUtils.MINOR_VERSION >= 15,
                "You are currently running with version %s of google-api-client. " +
                        "You need at least version 1.15 of google-api-client to run version " +
                        "1.24.1 of the rakutenApiSearchByKeywordEndpoint library.", GoogleUtils.VERSION);
    }

    /**
     * @param builder builder
     */
    RakutenSearchClient(Builder builder) {
        super(builder);
    }

    /**
     * Adds nothing beyond the inherited setup, which every request from this client receives
     * before returning.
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
     * @param keyword A search keyword.
     * @return the request
     */
    public KeywordRequest searchByKeyword(String keyword) throws IOException {
        KeywordRequest result = new KeywordRequest(keyword);
        // The client-wide request initializer, if set, is applied here, before the caller adds
        // options.
        initialize(result);
        return result;
    }

    /**
     * Builder for {@link RakutenSearchClient}.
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
            // The URL is the root URL, then the service path, then the request template, so a
            // search ends in responseitem/{keyword}. False keeps responses as the bare JSON
            // object.
            super(
                    transport,
                    jsonFactory,
                    "https://search-api.example/_ah/api/",
                    "rakutenApiSearchByKeywordEndpoint/v1/responseitem/",
                    httpRequestInitializer,
                    false);
            setBatchPath("batch");
        }

        /** Builds a new instance of {@link RakutenSearchClient}. */
        public RakutenSearchClient build() {
            return new RakutenSearchClient(this);
        }

        /**
         * The casts return Builder so configuration calls can be chained.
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
         * These overrides send the inherited names to the public setters, giving one code path per
         * setting.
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
     * Results are parsed into the optimise SearchResponse model, so this service must return the
     * same JSON shape as the Optimise one.
     */
    public class KeywordRequest extends RakutenRequest<SearchResponse> {

        protected KeywordRequest(String keyword) {
            // The path holds only the keyword, filled from the keyword field. A GET with null
            // content sends no body.
            super(
                    RakutenSearchClient.this,
                    "GET",
                    "{keyword}",
                    null,
                    SearchResponse.class);

            // A null keyword throws NullPointerException before the request is usable. An empty
            // string is accepted.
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

        /** Value should be "true" for UPC searches. */
        public KeywordRequest setIsUpc(Boolean isUpc) {
            this.isUpc = isUpc;
            return this;
        }

        /** Maximum number of items to response. */
        @Key("maxItems")
        private Integer maxItems;

        /** Maximum number of items to response. */
        public KeywordRequest setMaxItems(Integer maxItems) {
            this.maxItems = maxItems;
            // Null omits maxItems, and no bounds are checked, so zero or negative values reach the
            // server unchanged.
            return this;
        }

        /**
         * A null country is left out of the query string.
         */
        @Key("country")
        private String country;

        public KeywordRequest setCountry(String country) {
            this.country = country;
            return this;
        }

        /** A search keyword. */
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
         * Overridden so calls through RakutenRequest still return this KeywordRequest.
         */
        @Override
        public RakutenRequest<SearchResponse> setParameter(String name, Object value) {
            return setKeywordParameter(name, value);
        }
    }

}
