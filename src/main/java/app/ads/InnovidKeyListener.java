/*
 * Key listener for the ad wrapper's WebView that logs every key event and consumes Back only when
 * the WebView has page history to return to.
 */
package app.ads;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public final class InnovidKeyListener implements View.OnKeyListener {
    public final InnovidAdWrapper wrapper;

    public InnovidKeyListener(InnovidAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        Object[] args = new Object[2];
        args[0] = Integer.valueOf(keyCode);
        args[1] = Integer.valueOf(keyEvent.getAction());
        boolean handled = false;
        Log.d("InnovidAdWrapper", String.format("onKey(key: %s, action: %s)", args));
        // Only the ACTION_DOWN of Back navigates, so the matching ACTION_UP returns false. When
        // the WebView cannot go back, Back is left unhandled for other handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && wrapper.webView.canGoBack()) {
            wrapper.webView.goBack();
            handled=true;
        }
        return handled;
    }
}
