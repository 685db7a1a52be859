/*
 * Shows a store page in an in-app WebView, with a progress bar and the action bar title tracking
 * each page load. The back key steps through the WebView's history before it leaves the activity.
 */
package in.daltanor.www.sharptvremote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class ftabox extends Activity {
    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first, and only when there is no earlier page does the
        // activity close as usual.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftabox);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = findViewById(R.id.progressBar1);
        webView = findViewById(R.id.web1);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://store.example/product-category/dd-free-dish-mpeg4-set-top-box/");
        webView.getSettings().setJavaScriptEnabled(true);
        // Each navigation inside the WebView runs both callbacks, so the progress bar and title
        // cycle on every page load, redirects included.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                setTitle("ONLINE STORE");
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                setTitle("Loading...");
                super.onPageStarted(view, url, favicon);
            }
        });
    }
}
