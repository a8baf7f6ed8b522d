package app.ads;

import android.webkit.WebView;

import app.player.ads.api.AdViewProvider;

/**
 * Both fields start null and are assigned by callers after construction.
 */
public class AdWebViewHolder implements AdViewProvider {
    public InnovidAdWrapper host;
    public WebView webView;

    public AdWebViewHolder() {
        v.a.a.d.g("initialized", new Object[0]);
    }
}
