package com.solladex.softshopper.api;

import com.google.a.a.c.q;
import com.google.a.a.c.v;
import com.google.a.a.f.k;
import com.google.a.a.f.m;
import com.google.a.a.f.u;
import com.solladex.softshopper.api.model.ResponseItemCollection;

/**
 * Client for the keyword search endpoint. Instances are built through ProductSearchApiBuilder.
 */
public class ProductSearchApi extends com.google.a.a.b.c.a.a_2 {

    static {
        // Passes only for major version 1 with minor 15 or above. For example, 1.14 fails, and so
        // does any 2.x.
        u.b(com.google.a.a.b.a_2.a.intValue() == 1 && com.google.a.a.b.a_2.b.intValue() >= 15,
                "You are currently running with version %s of google-api-client. "
                        + "You need at least version 1.15 of google-api-client to run version "
                        + "1.24.1 of the impactRadiusApiSearchByKeywordEndpoint library.",
                com.google.a.a.b.a_2.d);
    }

    ProductSearchApi(ProductSearchApi.ProductSearchApiBuilder builder) {
        super(builder);
    }

    @Override
    protected void a(com.google.a.a.b.c.b_2<?> httpClientRequest) {
        super.a(httpClientRequest);
    }

    /**
     * Create a request for the method "searchByKeyword" and initializes it.
     *
     * @param keyword
     * @return the request
     */
    public SearchByKeywordRequest searchByKeyword(String keyword) {
        // The request goes through a(...) before the caller sees it, and the override above only
        // defers to the superclass.
        SearchByKeywordRequest result = new SearchByKeywordRequest(keyword);
        a(result);
        return result;
    }

    public static final class ProductSearchApiBuilder extends com.google.a.a.b.c.a.a_2.a_3 {

        public ProductSearchApiBuilder(v transport, com.google.a.a.d.c_2 jsonFactory, q httpRequestInitializer) {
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
        @Override
        public com.google.a.a.b.c.a_2.a_3 a(String rootUrl) {
            return setRootUrl(rootUrl);
        }

        /** Builds a new instance of {@link ProductSearchApi}. */
        public ProductSearchApi buildClient() {
            return new ProductSearchApi(this);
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
         * These narrow the return type so chained calls keep the ProductSearchApiBuilder type.
         */
        public ProductSearchApiBuilder setRootUrl(String rootUrl) {
            return (ProductSearchApiBuilder) super.d(rootUrl);
        }

        public ProductSearchApiBuilder setServicePath(String servicePath) {
            return (ProductSearchApiBuilder) super.e(servicePath);
        }

        public ProductSearchApiBuilder setBatchPath(String batchPath) {
            return (ProductSearchApiBuilder) super.c(batchPath);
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
            this.keyword = u.a(keyword,
                    "Required parameter keyword must be specified.");
        }

        @Override
        public com.google.a.a.b.c.b_2 a(String parameterName, Object value) {
            return set(parameterName, value);
        }

        @m
        private Boolean isUpc;

        public ProductSearchApi.SearchByKeywordRequest setIsUpc(Boolean isUpc) {
            this.isUpc = isUpc;
            return this;
        }

        /**
         * The maximum number of items to return.
         */
        @m
        private Integer maxItems;

        public ProductSearchApi.SearchByKeywordRequest setMaxItems(Integer maxItems) {
            this.maxItems = maxItems;
            return this;
        }

        /**
         * Country code
         */
        @m
        private String country;

        public ProductSearchApi.SearchByKeywordRequest setCountry(String country) {
            this.country = country;
            return this;
        }

        @Override
        public com.google.a.a.b.c.a.b_2 b(String parameterName, Object value) {
            return set(parameterName, value);
        }

        @Override
        public k c(String parameterName, Object value) {
            return set(parameterName, value);
        }

        /**
         * a, b, c and setParameter all funnel into this method, so it sees every parameter set
         * through any of those routes.
         */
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
        @m
        private String keyword;
    }
}
