/*
 * Loads the URL from the KEY_INTENT_URL extra into a WebView with JavaScript and wide viewport
 * enabled. A progress bar is shown while the page loads. The back icon and system back both close
 * the activity.
 */
package com.lorberia.thrive.screens;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberia.thrive.R;

public class WebViewActivity extends AppCompatActivity {

    private static String KEY_INTENT_URL = "KEY_INTENT_URL";

    private String url;
    private ImageView iv_back_button;
    private WebView webView;
    private ProgressBar pb_webview;

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initVariables();
        initView();
        initListeners();
        startWebView();
    }

    private void initListeners() {
        // The back icon goes through onBackPressed, so both ways of leaving share one path.
        iv_back_button.setOnClickListener(
                view -> onBackPressed()
        );
    }

    private void initVariables() {
        url = getIntent().getStringExtra(KEY_INTENT_URL);
    }

    private void initView() {
        iv_back_button = findViewById(R.id.iv_back_button);
        webView = findViewById(R.id.webview);
        pb_webview = findViewById(R.id.pb_webview);
    }

    private void startWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Page progress runs from 0 to 100. The bar shows for any value below 100 and
                // hides once loading reaches 100.
                if (newProgress < 100) {
                    pb_webview.setVisibility(View.VISIBLE);
                } else {
                    pb_webview.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Wide viewport lets the page's viewport meta tag set the layout width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

}
