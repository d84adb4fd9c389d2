package com.solladex.softshopper.cj;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.solladex.softshopper.dealitem.model.DealItemResponse;

import java.io.IOException;

/**
 * Client for the keyword search endpoint returning DealItemResponse; build it through Builder,
 * since the constructor is package-private.
 */
public class CjApi extends AbstractGoogleJsonClient {
    static {
        // Runs once at class load, before any client exists: the first field must be exactly 1 and
        // the second at least 15, so 1.15 passes while 1.14 and 2.0 fail.
        Preconditions.checkState(GoogleUtils.MAJOR_VERSION.intValue() == 1 && GoogleUtils.MINOR_VERSION.intValue() >= 15,
                "You are currently running with version %s of google-api-client. You need at least version 1.15 of google-api-client to run version 1.24.1 of the cJApiSearchByKeywordEndpoint library.", GoogleUtils.VERSION);
    }

    CjApi(Builder builder) {
        super(builder);
    }

    /**
     * searchByKeyword passes every request through this hook before returning it, so shared
     * per-request setup belongs here.
     */
    @Override
    protected void initialize(AbstractGoogleClientRequest<?> request) throws IOException {
        super.initialize(request);
    }

    /**
     * The keyword fills the {keyword} path segment after the service path; for example, "tv" is
     * requested under responseitem/tv.
     */
    public CjSearchRequest searchByKeyword(String keyword) throws IOException {
        CjSearchRequest request = new CjSearchRequest(keyword);
        initialize(request);
        return request;
    }

    /**
     * Option setters return this, so country, isUpc and maxItems can be chained after
     * searchByKeyword.
     */
    public class CjSearchRequest extends CjRequest<DealItemResponse> {
        @Key
        private String country;
        @Key
        private Boolean isUpc;
        @Key
        private Integer maxItems;
        @Key
        private String keyword;

        protected CjSearchRequest(String keyword) {
            super(CjApi.this, "GET", "{keyword}", null, DealItemResponse.class);
            this.keyword = Preconditions.checkNotNull(keyword, "Required parameter keyword must be specified.");
        }

        public CjSearchRequest setIsUpc(Boolean isUpc) {
            this.isUpc = isUpc;
            return this;
        }

        public CjSearchRequest setMaxItems(Integer maxItems) {
            this.maxItems = maxItems;
            return this;
        }

        public CjSearchRequest setCountry(String country) {
            this.country = country;
            return this;
        }

        /**
         * Every inherited name-based setter funnels into withParameter, so they share one path and
         * all return this subtype.
         */
        @Override
        public CjSearchRequest set(String name, Object value) {
            return withParameter(name, value);
        }

        @Override
        public CjRequest setParameter(String name, Object value) {
            return withParameter(name, value);
        }

        /* Bridges of the first commit under the library's shrunk names; javac now generates
           them for the real overrides in this class, so they stay as text only.
        @Override
        public com.google.a.a.b.c.a.b_2 b(String name, Object value) {
            return withParameter(name, value);
        }

        @Override
        public k c(String name, Object value) {
            return withParameter(name, value);
        }
        */

        /**
         * Calls the parent's setParameter, not this.setParameter, which is overridden to come back
         * here and would loop forever. The cast assumes the chain hands back this same request.
         */
        public CjSearchRequest withParameter(String name, Object value) {
            return (CjSearchRequest) super.setParameter(name, value);
        }
    }

    public static final class Builder
            extends AbstractGoogleJsonClient.Builder {
        /**
         * The batch path is set during construction, so every built client starts with it;
         * setBatchPath can still replace it.
         */
        public Builder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer httpRequestInitializer) {
            super(transport, jsonFactory, "https://api-backend.example/_ah/api/", "cJApiSearchByKeywordEndpoint/v1/responseitem/", httpRequestInitializer, false);
            this.setBatchPath("batch");
        }

        public CjApi build() {
            return new CjApi(this);
        }

        /**
         * Casts back to Builder so configuration calls chain; the cast holds only while the parent
         * returns this same builder.
         */
        public Builder setApplicationName(String applicationName) {
            return (Builder) super.setApplicationName(applicationName);
        }

        public Builder setServicePath(String servicePath) {
            return (Builder) super.setServicePath(servicePath);
        }

        public Builder setBatchPath(String batchPath) {
            return (Builder) super.setBatchPath(batchPath);
        }

        /**
         * These inherited entry points forward to the named setters, which call super rather than
         * these overrides; calling this.d or this.e from a setter would recurse forever.
         */
        /* Bridges of the first commit under the library's shrunk names; javac now generates
           them for the real overrides in this class, so they stay as text only.
        @Override
        public com.google.a.a.b.c.a_2.a_3 a(String servicePath) {
            return this.setServicePath(servicePath);
        }

        @Override
        public com.google.a.a.b.c.a_2.a_3 b(String applicationName) {
            return this.setApplicationName(applicationName);
        }

        @Override
        public com.google.a.a.b.c.a_2.a_3 c(String batchPath) {
            return this.setBatchPath(batchPath);
        }

        @Override
        public com.google.a.a.b.c.a.a_2.a_3 d(String servicePath) {
            return this.setServicePath(servicePath);
        }

        @Override
        public com.google.a.a.b.c.a.a_2.a_3 e(String applicationName) {
            return this.setApplicationName(applicationName);
        }
        */
    }
}
