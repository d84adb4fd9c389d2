/*
 * Fetches search suggestions for a typed text on a background thread and hands them to a listener
 * on the main thread. doInBackground calls fetchSuggestions, which sends one HTTP request and
 * turns the JSON reply into a list of strings. onPostExecute casts that result and passes it to
 * deliverResult, which invokes the listener. The listener must be set before the task finishes,
 * because deliverResult calls it without a null check. The result is null when the request fails
 * or has no body.
 */
package com.solladex.softshopper.suggest;

import android.os.AsyncTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public class AutocompleteTask extends AsyncTask {

	public interface SuggestionListener {
		public void onSuggestionsReceived(ArrayList<String> suggestions );
	};
	
	private SuggestionListener listener;
	
	/**
	 * For a reply such as ["ipho",["iphone","iphone case"]], the second element yields the list
	 * [iphone, iphone case].
	 */
	private ArrayList<String> parseSuggestions(String response){
		ArrayList<String> result = new ArrayList<String>();
		try{
			JSONArray data = new JSONArray(response);
			// the suggestions are the second element of the response array
			JSONArray suggestions = data.getJSONArray(1);
			if (suggestions != null){
				for (int i = 0; i < suggestions.length();i++){
					result.add(suggestions.getString(i));
				};
			};
		}catch(JSONException e){
			// A JSON error stops parsing, and whatever was added so far is returned, possibly an
			// empty list.
			e.printStackTrace();			
		};
		
		return result;
	}
	
	protected ArrayList<String> fetchSuggestions(String ...texts ){
		try{
			// A new client is built on every call; it retries on connection failure and allows up
			// to 60 seconds each for connect and read.
			OkHttpClient  client = new OkHttpClient.Builder()
			.retryOnConnectionFailure(true)
			.connectTimeout(60, TimeUnit.SECONDS)
			.readTimeout(60, TimeUnit.SECONDS)
			.build();

			// Only texts[0] is used, URL-encoded as UTF-8. A null first argument is sent as the text
			// "null". With no arguments, the index error is caught and null is returned.
			String url =System.getProperty("softshopper.completion.url", "http://completion.amazon.com/") + "search/complete?search-alias=aps&client=amazon-search-ui&mkt=1&q="+URLEncoder.encode(String.valueOf(texts[0]), "UTF-8");

			Request request = new Request.Builder()
			.url(url)
			.build();

			ResponseBody response = client.newCall(request).execute().body();
			if (response != null){
				String body = response.string();
				return parseSuggestions(body);
			};
		}catch(Exception e){
			e.printStackTrace();			
		};
		// Reached after any caught exception or when the response has no body.
		return null;

	}

	public void setListener(SuggestionListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	protected void deliverResult(ArrayList<String> result){
		super.onPostExecute(result);
		// The result passed on may be null, so the listener has to handle it.
		listener.onSuggestionsReceived(result);
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return fetchSuggestions((String[]) params);
	}
	
	@Override
	protected void onPostExecute(Object obj) {
		ArrayList<String> result = (ArrayList<String>) obj;
		deliverResult(result);
	}
}
