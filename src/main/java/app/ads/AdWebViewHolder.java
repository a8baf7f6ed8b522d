/*
 * Mutable holder for the ad WebView and its wrapper; WebViewRemover reads webView to detach it
 * from its parent.
 */
package app.ads;

import android.webkit.WebView;

import app.player.ads.api.AdViewProvider;

import timber.log.Timber;

public class AdWebViewHolder implements AdViewProvider {
    public InnovidAdWrapper host;
    public WebView webView;

    public AdWebViewHolder() {
        Timber.i("initialized");
    }
}
