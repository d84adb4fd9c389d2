package com.solladex.softshopper.amazonsearch;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.solladex.softshopper.amazonsearch.model.SearchResponse;

import java.io.IOException;

/**
 * Service definition for AmazonSearchEndpoint (v1).
 */

public class AmazonSearchEndpoint extends AbstractGoogleJsonClient {


	// Note: Leave this static initializer at the top of the file.
	static {
		// Runs once when the class loads, before any builder or request exists, so the check
		// covers every use of this client.
		Preconditions.checkState(GoogleUtils.MAJOR_VERSION == 1 && GoogleUtils.MINOR_VERSION >= 15,
				"You are currently running with version %s of google-api-client. " +
						"You need at least version 1.15 of google-api-client to run version " +
						"1.24.1 of the amazonApiSearchByKeywordEndpoint library.", GoogleUtils.VERSION);
	}

	/**
	 * The default encoded root URL of the service.
	 */
	public static final String DEFAULT_ROOT_URL = "https://backend.example/_ah/api/";

	/**
	 * The default encoded service path of the service.
	 */
	public static final String DEFAULT_SERVICE_PATH = "amazonApiSearchByKeywordEndpoint/v1/responseitem/";

	/**
	 * Creates the client from the given builder.
	 *
	 * @param builder AmazonSearchEndpoint builder
	 */
	AmazonSearchEndpoint(Builder builder) {
		super(builder);
	}

	/**
	 * Forwards to the superclass unchanged; search passes every new request through here before
	 * handing it out.
	 */
	@Override
	protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
		super.initialize(httpClientRequest);
	}

	/**
	 * Creates a keyword search request and initializes it.
	 *
	 * @param keyword the keyword to search for
	 * @return the request
	 */
	public KeywordRequest search(String keyword) throws IOException {
		KeywordRequest result = new KeywordRequest(keyword);
		// The request is passed through initialize(...) before the caller sees it, so overriding
		// initialize in a subclass affects every request search creates.
		initialize(result);
		return result;
	}

	/**
	 * Builder for {@link AmazonSearchEndpoint}.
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
			// The default root URL and service path are fixed here; setRootUrl and setServicePath
			// can replace them afterwards.
			super(
					transport,
					jsonFactory,
					DEFAULT_ROOT_URL,
					DEFAULT_SERVICE_PATH,
					httpRequestInitializer,
					false);
			// Runs after the superclass constructor, so the batch path is "batch" until
			// setBatchPath is called again.
			setBatchPath("batch");
		}

		/** Builds a new instance of {@link AmazonSearchEndpoint}. */
		public AmazonSearchEndpoint build() {
			return new AmazonSearchEndpoint(this);
		}

		/**
		 * The typed setters call the superclass methods directly because they override them; an
		 * unqualified call would recurse without end.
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
		 * Every inherited setter name forwards to a typed setter, so each setting has one
		 * implementation and chained calls keep the Builder type.
		 */
		/* Bridges of the first commit under the library's shrunk names; javac now generates
		   them for the real overrides in this class, so they stay as text only.
		@Override
		public com.google.a.a.b.c.a_2.a_3 a(String rootUrl) {
			return setRootUrl(rootUrl);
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
		*/
	}

	/**
	 * Request that searches items by keyword.
	 */
	public class KeywordRequest extends AbstractEndpointRequest<SearchResponse> {

		/**
		 * The placeholder name matches the keyword field below.
		 */
		private static final String REST_PATH = "{keyword}";

		/**
		 * Creates a keyword search request.
		 *
		 * @param keyword the keyword to search for
		 */
		protected KeywordRequest(String keyword) {
			super(AmazonSearchEndpoint.this, "GET", REST_PATH, null, SearchResponse.class);
			// keyword is the only value set at construction; isUpc, pages and country stay null
			// until their setters are called.
			this.keyword = Preconditions.checkNotNull(keyword, "Required parameter keyword must be specified.");
		}

		/**
		 * All three inherited setter names route to setParam, so every parameter goes through one
		 * path.
		 */
		@Override
		public KeywordRequest set(String parameterName, Object value) {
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
		private String keyword;

		/**
		 * Must call super.setParameter, because the setParameter override below calls back into
		 * this method.
		 */
		public KeywordRequest setParam(String parameterName, Object value) {
			return (KeywordRequest) super.setParameter(parameterName, value);
		}

		@Key
		private Boolean isUpc;

		/** Whether the keyword is upc. */
		public KeywordRequest setIsUpc(Boolean isUpc) {
			this.isUpc = isUpc;
			return this;
		}

		@Key
		private Integer pages;

		/** Sets the number of pages. */
		public KeywordRequest setPages(Integer pages) {
			// Any value, including null or a negative count, is stored as given.
			this.pages = pages;
			return this;
		}

		@Key
		private String country;

		/** What country to search. */
		public KeywordRequest setCountry(String country) {
			this.country = country;
			return this;
		}

		@Override
		public AbstractEndpointRequest setParameter(String parameterName, Object value) {
			return setParam(parameterName, value);
		}

	}
}
