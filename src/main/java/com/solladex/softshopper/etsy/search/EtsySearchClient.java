/*
 * Builds a Google API JSON client for a second keyword search endpoint and returns GET requests
 * whose replies are parsed into CatalogResponse. Use starts with a Builder given a transport, a
 * JSON factory and an optional request initializer, followed by build and then search with a
 * keyword. Optional query values are then set on the SearchRequest before it is sent. The final
 * URL is the root URL, then the service path, then the keyword placed into the {keyword} template.
 */
package com.solladex.softshopper.etsy.search;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.solladex.softshopper.catalog.model.CatalogResponse;

import java.io.IOException;

public class EtsySearchClient extends AbstractGoogleJsonClient {

    static {
        // Checked once at class load. A google-api-client that is not major version 1, or has a
        // minor version below 15, makes checkState throw, so class initialization fails and no
        // client can be created.
        Preconditions.checkState(
                GoogleUtils.MAJOR_VERSION.intValue() == 1 && GoogleUtils.MINOR_VERSION.intValue() >= 15,
                "You are currently running with version %s of google-api-client. " +
                        "You need at least version 1.15 of google-api-client " +
                        "to run version 1.24.1 of the etsyApiSearchByKeywordEndpoint library.", GoogleUtils.VERSION);
    }

    EtsySearchClient(Builder builder) {
        super(builder);
    }

    @Override
    protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
        // All requests from search pass through this call, and the library step applies the
        // builder's request initializer when one was given, so setup placed here affects every
        // request.
        super.initialize(httpClientRequest);
    }

    /**
     * The SearchRequest constructor rejects a null keyword with NullPointerException. initialize
     * is called before returning, so the caller gets a request that already holds the client-wide
     * settings.
     */
    public SearchRequest search(String keyword) throws IOException {
        SearchRequest request = new SearchRequest(keyword);
        initialize(request);
        return request;
    }

    public static final class Builder extends AbstractGoogleJsonClient.Builder {

        public Builder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer httpRequestInitializer) {
            super(
                    transport, jsonFactory,
                    "https://api.deals-backend.example/_ah/api/",
                    "etsyApiSearchByKeywordEndpoint/v1/responseitem/",
                    httpRequestInitializer, false);
            withBatchPath("batch");
        }

        // The library builder setters delegate to the typed variants below.
        @Override
        public Builder setRootUrl(String rootUrl) {
            return withRootUrl(rootUrl);
        }

        public EtsySearchClient build() {
            return new EtsySearchClient(this);
        }

        @Override
        public Builder setServicePath(String servicePath) {
            return withServicePath(servicePath);
        }

        @Override
        public Builder setBatchPath(String batchPath) {
            return withBatchPath(batchPath);
        }

        /* Bridges of the first commit under the library's shrunk names; javac now generates
           them for the real overrides in this class, so they stay as text only.
        @Override
        public AbstractGoogleJsonClient.Builder d(String rootUrl) {
            return withRootUrl(rootUrl);
        }

        @Override
        public AbstractGoogleJsonClient.Builder e(String servicePath) {
            return withServicePath(servicePath);
        }
        */

        public Builder withRootUrl(String rootUrl) {
            // Goes straight to the superclass setter, because calling setRootUrl here would
            // dispatch back to the override above and recurse without end.
            return (Builder) super.setRootUrl(rootUrl);
        }

        public Builder withServicePath(String servicePath) {
            return (Builder) super.setServicePath(servicePath);
        }

        public Builder withBatchPath(String batchPath) {
            return (Builder) super.setBatchPath(batchPath);
        }
    }

    public class SearchRequest extends EtsyRequest<CatalogResponse> {

        @Key
        private String country;
        @Key
        private Boolean isUpc;
        @Key
        private Integer maxItems;
        @Key
        private String keyword;

        protected SearchRequest(String keyword) {
            // No content is passed, so the GET has no body. The keyword field supplies {keyword},
            // and the reply is parsed into CatalogResponse.
            super(EtsySearchClient.this, "GET", "{keyword}", null, CatalogResponse.class);
            this.keyword = Preconditions.checkNotNull(keyword, "Required parameter keyword must be specified.");
        }

        public SearchRequest setIsUpc(Boolean isUpc) {
            this.isUpc = isUpc;
            return this;
        }

        public SearchRequest setMaxItems(Integer maxItems) {
            this.maxItems = maxItems;
            return this;
        }

        public SearchRequest setCountry(String country) {
            this.country = country;
            return this;
        }

        @Override
        public SearchRequest set(String fieldName, Object value) {
            return (SearchRequest) super.set(fieldName, value);
        }

    }

}
