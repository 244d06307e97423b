/*
 * Keeps each link a WebView opens inside that WebView by loading the URL there and returning true.
 */
package app.callbacks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LinkOpeningWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
