package app.ads;

import android.content.Context;
import android.webkit.WebView;

/**
 * The Innovid iRoll ad with the WebView its page shows in; back goes back inside the ad page.
 */
public class InnovidAdWrapper {
    public final WebView webView;
    public final i.w.a.g_2 ad;

    public InnovidAdWrapper(Context context) {
        webView = new WebView(context);
        webView.setOnKeyListener(new InnovidKeyListener(this));
        ad = new i.w.a.g_2(webView);
    }
}
