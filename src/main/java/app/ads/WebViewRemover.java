/*
 * Runnable that removes the holder's WebView from its parent ViewGroup; it does nothing when the
 * view is null or already detached.
 */
package app.ads;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewRemover implements Runnable {
    public final AdWebViewHolder holder;

    public WebViewRemover(AdWebViewHolder adWebViewHolder) {
        this.holder = adWebViewHolder;
    }

    @Override
    public void run() {
        WebView webView = holder.webView;
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) holder.webView.getParent()).removeView(holder.webView);
        }
    }
}
