// Stand-in for the Innovid iRoll SDK's renamed ad: it loads the ad page into a WebView and hands
// each event the page raises, by name, to the listeners registered for it. The page raises them
// through its JavaScript bridge "innovid": innovid.postEvent(name, payloadJson).
package i.w.a;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class g_2 {
    private final WebView webView;
    private final Map<String, List<i.w.a.f.a>> listeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public g_2(WebView webView) {
        this.webView = webView;
    }

    /** Registers a listener for an event of the ad. */
    public void a(String event, i.w.a.f.a listener) {
        listeners.computeIfAbsent(event, name -> new ArrayList<>()).add(listener);
    }

    /** Loads the ad page with the bridge its script raises the events through. */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void b(String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "innovid");
        webView.loadUrl(url);
    }

    /** Called by the ad page's script (on the bridge's thread): the listeners get it on the main thread. */
    @JavascriptInterface
    public void postEvent(String event, String payloadJson) {
        Map payload = payloadJson == null ? new HashMap<>() : new Gson().fromJson(payloadJson, Map.class);
        handler.post(() -> {
            for (i.w.a.f.a listener : listeners.getOrDefault(event, new ArrayList<>())) {
                listener.a(this, payload);
            }
        });
    }
}
