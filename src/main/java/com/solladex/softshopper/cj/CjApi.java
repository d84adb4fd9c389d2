package com.solladex.softshopper.cj;

import com.google.a.a.c.q;
import com.google.a.a.c.v;
import com.google.a.a.f.k;
import com.google.a.a.f.m;
import com.google.a.a.f.u;
import com.solladex.softshopper.dealitem.model.DealItemResponse;

/**
 * Client for the keyword search endpoint returning DealItemResponse; build it through Builder,
 * since the constructor is package-private.
 */
public class CjApi extends com.google.a.a.b.c.a.a_2 {
    static {
        // Runs once at class load, before any client exists: the first field must be exactly 1 and
        // the second at least 15, so 1.15 passes while 1.14 and 2.0 fail.
        u.b(com.google.a.a.b.a_2.a.intValue() == 1 && com.google.a.a.b.a_2.b.intValue() >= 15,
                "You are currently running with version %s of google-api-client. You need at least version 1.15 of google-api-client to run version 1.24.1 of the cJApiSearchByKeywordEndpoint library.", com.google.a.a.b.a_2.d);
    }

    CjApi(Builder builder) {
        super(builder);
    }

    /**
     * searchByKeyword passes every request through this hook before returning it, so shared
     * per-request setup belongs here.
     */
    @Override
    protected void a(com.google.a.a.b.c.b_2<?> request) {
        super.a(request);
    }

    /**
     * The keyword fills the {keyword} path segment after the service path; for example, "tv" is
     * requested under responseitem/tv.
     */
    public CjSearchRequest searchByKeyword(String keyword) {
        CjSearchRequest request = new CjSearchRequest(keyword);
        a(request);
        return request;
    }

    /**
     * Option setters return this, so country, isUpc and maxItems can be chained after
     * searchByKeyword.
     */
    public class CjSearchRequest extends CjRequest<DealItemResponse> {
        @m
        private String country;
        @m
        private Boolean isUpc;
        @m
        private Integer maxItems;
        @m
        private String keyword;

        protected CjSearchRequest(String keyword) {
            super(CjApi.this, "GET", "{keyword}", null, DealItemResponse.class);
            this.keyword = u.a(keyword, "Required parameter keyword must be specified.");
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
        public com.google.a.a.b.c.b_2 a(String name, Object value) {
            return withParameter(name, value);
        }

        @Override
        public CjRequest setParameter(String name, Object value) {
            return withParameter(name, value);
        }

        @Override
        public com.google.a.a.b.c.a.b_2 b(String name, Object value) {
            return withParameter(name, value);
        }

        @Override
        public k c(String name, Object value) {
            return withParameter(name, value);
        }

        /**
         * Calls the parent's setParameter, not this.setParameter, which is overridden to come back
         * here and would loop forever. The cast assumes the chain hands back this same request.
         */
        public CjSearchRequest withParameter(String name, Object value) {
            return (CjSearchRequest) super.setParameter(name, value);
        }
    }

    public static final class Builder
            extends com.google.a.a.b.c.a.a_2.a_3 {
        /**
         * The batch path is set during construction, so every built client starts with it;
         * setBatchPath can still replace it.
         */
        public Builder(v transport, com.google.a.a.d.c_2 jsonFactory, q httpRequestInitializer) {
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
            return (Builder) super.e(applicationName);
        }

        public Builder setServicePath(String servicePath) {
            return (Builder) super.d(servicePath);
        }

        public Builder setBatchPath(String batchPath) {
            return (Builder) super.c(batchPath);
        }

        /**
         * These inherited entry points forward to the named setters, which call super rather than
         * these overrides; calling this.d or this.e from a setter would recurse forever.
         */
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
    }
}
