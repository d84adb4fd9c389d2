/*
 * Loads the URL from its launching intent into a WebView below a toolbar whose up arrow acts as
 * back. A plain WebViewClient keeps link navigation inside this view, and JavaScript is enabled
 * for the pages.
 */
package com.solladex.softshopper.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solladex.softshopper.R;
import com.solladex.softshopper.util2.IntentHelper;

/**
 * Shows the page that IntentHelper.openWebView passes, when the default browser preference is off.
 * Links on the page open in the same view.
 */
public class WebViewActivity extends AppCompatActivity {

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar before setupActionBar, so that the up arrow
        // goes on this toolbar.
        setSupportActionBar(toolbar);
        setupActionBar();

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(IntentHelper.getWebViewUrl(getIntent()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen just as back does.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
