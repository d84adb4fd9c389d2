/*
 * Base class for background API calls. A subclass builds its client with configureRequest and
 * getInitializer and runs the request in doInBackground. onPostExecute then passes the result to
 * deliverResult on the main thread. One static token and one static initializer serve every task,
 * so setToken changes the header of every request initialized after it. Callers register a
 * Callback, and can call notifyOnFinish to get one onComplete after the next delivery.
 */
package com.solladex.softshopper.api.base;

import android.os.AsyncTask;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.solladex.softshopper.response.ResponseBase;

import java.util.Collections;

public abstract class ApiTask extends AsyncTask {

    protected Callback callback;
    private boolean pendingComplete;
    private static String token;
    /**
     * Built once and reused; it reads the static token each time a request is initialized, not
     * when the initializer is created.
     */
    private static HttpRequestInitializer initializer;

    // lazily creates the initializer that sets the timeouts and the bearer token on each request
    protected static HttpRequestInitializer getInitializer() {
        if (initializer == null) {
            initializer = new HttpRequestInitializer() {
                @Override
                public void initialize(HttpRequest request) {
                    request.setConnectTimeout(2 * 60 * 1000); // 2 minutes
                    request.setReadTimeout(2 * 60 * 1000); // 2 minutes
                    HttpHeaders headers = request.getHeaders();
                    if (headers == null) {
                        headers = new HttpHeaders();
                    }
                    // Replaces any existing Authorization header with a one-element list holding
                    // the token as it is at this moment.
                    headers.set("Authorization", Collections.singletonList("Bearer " + token));
                    request.setHeaders(headers);
                }
            };
        }
        return initializer;
    }

    protected AbstractGoogleJsonClient.Builder configureRequest(AbstractGoogleJsonClient.Builder builder) {
        // The softshopper.backend.url system property overrides the root URL; without it the
        // built-in default is used.
        return builder.setRootUrl(System.getProperty("softshopper.backend.url", "https://backend.example/_ah/api/"));
    }

    public static void setToken(String token) {
        ApiTask.token = token;
    }

    /**
     * A null result skips onSuccess but still fires onComplete when one is pending. The flag is
     * reset, so each notifyOnFinish call yields at most one onComplete.
     */
    protected void deliverResult(ResponseBase result) {
        super.onPostExecute(result);
        if (callback != null) {
            if (result != null) {
                callback.onSuccess(result);
            }
            if (pendingComplete) {
                callback.onComplete();
                pendingComplete = false;
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void notifyOnFinish() {
        this.pendingComplete = true;
    }

    public interface Callback {

        void onSuccess(ResponseBase result);

        void onComplete();

        void onError();
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((ResponseBase) result);
    }
}
