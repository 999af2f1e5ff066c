package app.com.harajhafrelbatin.activites.LoadPageUrl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.com.harajhafrelbatin.R;

/**
 * Shows the page named by the "url" extra in a WebView.
 */
public class LoadPageUrlActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_page_url);
        webView = (WebView) findViewById(R.id.webview);
        // Keeps links inside this WebView instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        if (getIntent().getExtras() != null) {
            webView.loadUrl(getIntent().getExtras().getString("url", ""));
        }
    }
}
