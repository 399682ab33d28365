/*
 * Chooses by prefix: an http or https address is loaded, and any other text is rendered as HTML
 * with no base address, so markup in it is interpreted.
 */
package com.dorrator.xzkd;

import android.os.Bundle;
import android.webkit.WebView;

/** Shows extra "url": an address is loaded, any other text is shown as it is. */
public class WebViewerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_viewer);
        WebView web = findViewById(R.id.web_view);
        String url = getIntent().getStringExtra("url");
        if (url.startsWith("http://") || url.startsWith("https://")) {
            web.loadUrl(url);
        } else {
            web.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }
}
