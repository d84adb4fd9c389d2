package com.solladex.softshopper.providers;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Stores recent search queries to offer them as search suggestions.
 */
public class RecentSuggestionsProvider extends SearchRecentSuggestionsProvider {
    /**
     * The authority must match the manifest and the code that saves queries. Only query text is
     * stored.
     */
    public RecentSuggestionsProvider() {
        setupSuggestions("com.solladex.pricecompare.us.providers.RecentSuggestionsProvider", DATABASE_MODE_QUERIES);
    }
}
