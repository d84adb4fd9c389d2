package com.solladex.softshopper.api;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.solladex.softshopper.api.model.ResponseItemCollection;

import java.io.IOException;

/**
 * Client for the keyword search endpoint. Instances are built through ProductSearchApiBuilder.
 */
public class ProductSearchApi extends AbstractGoogleJsonClient {

    static {
        // Passes only for major version 1 with minor 15 or above. For example, 1.14 fails, and so
        // does any 2.x.
        Preconditions.checkState(GoogleUtils.MAJOR_VERSION.intValue() == 1 && GoogleUtils.MINOR_VERSION.intValue() >= 15,
                "You are currently running with version %s of google-api-client. "
                        + "You need at least version 1.15 of google-api-client to run version "
                        + "1.24.1 of the impactRadiusApiSearchByKeywordEndpoint library.",
                GoogleUtils.VERSION);
    }

    ProductSearchApi(ProductSearchApi.ProductSearchApiBuilder builder) {
        super(builder);
    }

    @Override
    protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
        super.initialize(httpClientRequest);
    }

    /**
     * Create a request for the method "searchByKeyword" and initializes it.
     *
     * @param keyword
     * @return the request
     */
    public SearchByKeywordRequest searchByKeyword(String keyword) throws IOException {
        // Goes through initialize(...) before the caller sees it, and the override above only
        // defers to the superclass.
        SearchByKeywordRequest result = new SearchByKeywordRequest(keyword);
        initialize(result);
        return result;
    }

    public static final class ProductSearchApiBuilder extends AbstractGoogleJsonClient.Builder {

        public ProductSearchApiBuilder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer httpRequestInitializer) {
            // The service path ends in "/", so REST_PATH appends the keyword directly after it.
            super(
                    transport,
                    jsonFactory,
                    "https://backend.example/_ah/api/",
                    "impactRadiusApiSearchByKeywordEndpoint/v1/responseitem/",
                    httpRequestInitializer,
                    false);
            setBatchPath("batch");
        }

        /**
         * a and d set the root URL, b and e the service path, and c the batch path. All of them go
         * through the typed setters below.
         */
        /* Bridges of the first commit under the library's shrunk names; javac now generates
           them for the real overrides in this class, so they stay as text only.
        @Override
        public com.google.a.a.b.c.a_2.a_3 a(String rootUrl) {
            return setRootUrl(rootUrl);
        }
        */

        /** Builds a new instance of {@link ProductSearchApi}. */
        public ProductSearchApi buildClient() {
            return new ProductSearchApi(this);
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

        @Override
        public ProductSearchApi build() {
            return buildClient();
        }

        /**
         * These narrow the return type so chained calls keep the ProductSearchApiBuilder type.
         */
        public ProductSearchApiBuilder setRootUrl(String rootUrl) {
            return (ProductSearchApiBuilder) super.setRootUrl(rootUrl);
        }

        public ProductSearchApiBuilder setServicePath(String servicePath) {
            return (ProductSearchApiBuilder) super.setServicePath(servicePath);
        }

        public ProductSearchApiBuilder setBatchPath(String batchPath) {
            return (ProductSearchApiBuilder) super.setBatchPath(batchPath);
        }
    }

    /**
     * Request for searching products by keyword.
     */
    public class SearchByKeywordRequest extends AbstractApiRequest<ResponseItemCollection> {

        /**
         * The keyword fills this template, so it travels in the URL path, not in the query string.
         */
        private static final String REST_PATH = "{keyword}";

        /**
         * @param keyword The keyword to search for.
         */
        protected SearchByKeywordRequest(String keyword) {
            super(ProductSearchApi.this, "GET", REST_PATH, null, ResponseItemCollection.class);
            // A null keyword is rejected here, when the request is built, with this message.
            this.keyword = Preconditions.checkNotNull(keyword,
                    "Required parameter keyword must be specified.");
        }

        /* Bridges of the first commit under the library's shrunk names; javac now generates
           them for the real overrides in this class, so they stay as text only.
        @Override
        public com.google.a.a.b.c.b_2 a(String parameterName, Object value) {
            return set(parameterName, value);
        }
        */

        @Key
        private Boolean isUpc;

        public ProductSearchApi.SearchByKeywordRequest setIsUpc(Boolean isUpc) {
            this.isUpc = isUpc;
            return this;
        }

        /**
         * The maximum number of items to return.
         */
        @Key
        private Integer maxItems;

        public ProductSearchApi.SearchByKeywordRequest setMaxItems(Integer maxItems) {
            this.maxItems = maxItems;
            return this;
        }

        /**
         * Country code
         */
        @Key
        private String country;

        public ProductSearchApi.SearchByKeywordRequest setCountry(String country) {
            this.country = country;
            return this;
        }

        /* Bridges of the first commit under the library's shrunk names; javac now generates
           them for the real overrides in this class, so they stay as text only.
        @Override
        public com.google.a.a.b.c.a.b_2 b(String parameterName, Object value) {
            return set(parameterName, value);
        }

        @Override
        public k c(String parameterName, Object value) {
            return set(parameterName, value);
        }
        */

        /**
         * set and setParameter both funnel into this method, so it sees every parameter set
         * through either route.
         */
        @Override
        public SearchByKeywordRequest set(String parameterName, Object value) {
            return (SearchByKeywordRequest) super.setParameter(parameterName, value);
        }

        @Override
        public AbstractApiRequest setParameter(String parameterName, Object value) {
            return set(parameterName, value);
        }

        /**
         * The search keyword.
         */
        @Key
        private String keyword;
    }
}
