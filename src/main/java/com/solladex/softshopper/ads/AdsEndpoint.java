package com.solladex.softshopper.ads;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.solladex.softshopper.ads.model.RetailersResponse;

import java.io.IOException;

/**
 * Service definition for AdsEndpoint (v1).
 */

public class AdsEndpoint extends AbstractGoogleJsonClient {

    /**
     * The default encoded root URL of the service.
     */
    public static final String DEFAULT_ROOT_URL = "https://backend.example/_ah/api/";
    /**
     * The default encoded service path of the service.
     */
    public static final String DEFAULT_SERVICE_PATH = "apiAdsEndpoint/v1/responsead/";

    static {
        // The URL and path constants above are compile-time constants, so this block's position
        // after them changes nothing; it still runs once on class load before any builder exists.
        Preconditions.checkState(GoogleUtils.MAJOR_VERSION == 1 && GoogleUtils.MINOR_VERSION >= 15,
                "You are currently running with version %s of google-api-client. " +
                        "You need at least version 1.15 of google-api-client to run version " +
                        "1.24.1 of the apiAdsEndpoint library.", GoogleUtils.VERSION);
    }

    /**
     * Constructor.
     *
     * @param builder AdsEndpoint builder
     */
    AdsEndpoint(Builder builder) {
        super(builder);
    }

    /**
     * Forwards unchanged; fetchByFlavour passes every new request through here before handing it
     * out.
     */
    @Override
    protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
        super.initialize(httpClientRequest);
    }

    /**
     * Creates a request that fetches ads for the given flavour and initializes it.
     *
     * @param flavour Ad flavour Id to fetch
     * @return the request
     */
    public FlavourRequest fetchByFlavour(Integer flavour) throws IOException {
        FlavourRequest result = new FlavourRequest(flavour);
        initialize(result);
        return result;
    }

    /**
     * Builder for {@link AdsEndpoint}.
     */
    public static final class Builder extends AbstractGoogleJsonClient.Builder {

        /**
         * Returns an instance of a new builder.
         *
         * @param transport      HTTP transport
         * @param jsonFactory    JSON factory
         * @param httpRequestInitializer
         *                       HTTP request initializer or {@code null} for none
         */
        public Builder(HttpTransport transport, JsonFactory jsonFactory,
                       HttpRequestInitializer httpRequestInitializer) {
            // Uses the same root URL as AmazonSearchEndpoint; only the service path differs.
            super(
                    transport,
                    jsonFactory,
                    DEFAULT_ROOT_URL,
                    DEFAULT_SERVICE_PATH,
                    httpRequestInitializer,
                    false);
            // Set after the superclass constructor, so the batch path is "batch" until
            // setBatchPath is called again.
            setBatchPath("batch");
        }

        /**
         * Builds a new instance of {@link AdsEndpoint}.
         */
        public AdsEndpoint build() {
            return new AdsEndpoint(this);
        }

        /**
         * The typed setters call the superclass methods directly; dropping super would recurse.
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


        /* Bridges of the first commit under the library's shrunk names; javac now generates
           them for the real overrides in this class, so they stay as text only.
        @Override
        public com.google.a.a.b.c.a_2.a_3 a (String rootUrl) {
            return setRootUrl(rootUrl);
        }

        @Override
        public com.google.a.a.b.c.a_2.a_3 b (String servicePath) {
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
    }

    /**
     * Get Ads by Flavour Id
     */
    public class FlavourRequest extends AbstractAdsEndpointRequest<RetailersResponse> {

        /**
         * The placeholder name matches the flavour field below.
         */
        private static final String REST_PATH = "{flavour}";

        /**
         * Creates a request that fetches ads by flavour.
         *
         * @param flavour Ad flavour Id to fetch
         */
        protected FlavourRequest(Integer flavour) {
            super(AdsEndpoint.this, "GET", REST_PATH, null, RetailersResponse.class);
            // flavour is the only value set here; language, country, maxItems and
            // affiliateRetailerId stay null until set.
            this.flavour = Preconditions.checkNotNull(flavour, "Required parameter flavour must be specified.");
        }

        @Override
        public FlavourRequest set(String parameterName, Object value) {
            return setParam(parameterName, value);
        }

        /* Bridges of the first commit under the library's shrunk names; javac now generates
           them for the real overrides in this class, so they stay as text only.
        @Override
        public com.google.a.a.b.c.a.b_2 b(String parameterName, Object value) {
            return setParam(parameterName, value);
        }

        @Override
        public k c(String parameterName, Object value) {
            return setParam(parameterName, value);
        }
        */

        @Key
        private Integer flavour;

        /**
         * language has no setter and can be set only through setParam("language", value).
         */
        @Key
        private String language;

        @Key
        private String country;

        /**
         * Sets the country parameter
         */
        public FlavourRequest setCountry(String country) {
            this.country = country;
            return this;
        }

        @Key
        private Integer maxItems;

        /**
         * Sets the maximum number of items
         */
        public FlavourRequest setMaxItems(Integer maxItems) {
            // Stored as given, with no upper or lower bound applied here.
            this.maxItems = maxItems;
            return this;
        }

        /**
         * This is a String, matching affiliateRetailerId in RetailerDetails, whereas retailerId
         * there is an Integer.
         */
        @Key
        private String affiliateRetailerId;

        /**
         * Sets the affiliate id of the retailer
         */
        public FlavourRequest setAffiliateRetailerId(String affiliateRetailerId) {
            this.affiliateRetailerId = affiliateRetailerId;
            return this;
        }

        /**
         * Must call super.setParameter, because the setParameter override below forwards back
         * here.
         */
        public FlavourRequest setParam(String parameterName, Object value) {
            return (FlavourRequest) super.setParameter(parameterName, value);
        }

        @Override
        public AbstractAdsEndpointRequest setParameter(String parameterName, Object value) {
            return setParam(parameterName, value);
        }

    }

}
