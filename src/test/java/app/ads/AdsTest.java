/*
 * Runs the ad flows against the test content server. Each test starts the app, plays a home-screen
 * item through the profile navigator, waits for the player fragment and then inspects its ad
 * controller, ad state or SSAI manager. Overlay tests feed page events through the page's
 * JavaScript bridge; ad-break tests advance the main looper's clock so delayed requests run and
 * their answers arrive.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.ammo.runtime.tv.R;
import com.codes.entity.Video;
import com.codes.ui.CODESMainActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import app.AppTestCase;
import app.feed.player.PlayerFragment;
import app.main.core.navigation.UserProfileNavigator;
import app.manager.SsaiManager;
import app.player.ads.api.AdState;

public class AdsTest extends AppTestCase {

    private static PlayerFragment play(int homeItem) {
        CODESMainActivity main = startApp();
        UserProfileNavigator.playEpisode((Video) section(main).adapter.items.get(homeItem));
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof PlayerFragment);
        return (PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    /** Raises the ad page's events through the ad SDK's bridge, as the page's script does. */
    private static void raise(WebView webView, String... events) {
        i.w.a.g_2 bridge = (i.w.a.g_2) shadowOf(webView).getJavascriptInterface("innovid");
        for (String event : events) {
            bridge.postEvent(event, "{}");
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anInnovidAdShowsOverThePlayerAndPlaybackResumesWithItsOutcome() {
        PlayerFragment player = play(13);
        WebView webView = player.adController.holder.webView;
        assertSame(player.playerView, webView.getParent());
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/ads/iroll.html?platform=firetv"));
        // While the overlay page is up the renderer has no source, so the content video waits for
        // the ad's outcome.
        assertNull(player.playerView.renderer.getSource());

        // Two history entries give the page somewhere to go back to, so back must be consumed as
        // one page back-step rather than leaving the ad.
        shadowOf(webView).pushEntryToHistory(webView.getUrl());
        shadowOf(webView).pushEntryToHistory(webView.getUrl() + "#details");
        // A WebView hands its keys to the page's engine, which gives them to the view's key listener.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // The sequence ends with userCancel, which closes the overlay. adFree and cancel are both
        // recorded while optedIn ends false despite the earlier optIn. Each metric counts its own
        // event once with no completion, and the WebView is detached before the content video
        // opens.
        raise(webView, "adStarted", "iroll-impression", "iroll-video-first-quartile", "iroll-engage", "optIn", "adFree", "userCancel");
        AdState state = player.adState;
        assertTrue(state.adFree && state.cancelled && !state.optedIn);
        assertEquals(1, state.metrics.impressionCount);
        assertEquals(1, state.metrics.videofirstQuartileCount);
        assertEquals(1, state.metrics.engageCount);
        assertEquals(0, state.metrics.videoCompletedCount);
        assertNull(webView.getParent());
        assertTrue(player.playerView.renderer.getSource().endsWith("/videos/v8-sd.mp4"));
    }

    @Test
    public void cancellingAfterOptingInWithoutAdFreeIsNoCancel() {
        PlayerFragment player = play(13);
        // Without adFree, userCancel after optIn keeps optedIn and records no cancel.
        raise(player.adController.holder.webView, "optIn", "userCancel");
        assertTrue(player.adState.optedIn);
        assertFalse(player.adState.cancelled);
    }

    @Test
    public void anAdBreakRequestsItsVastAdWithTheNonceLoadedOnce() {
        PlayerFragment player = play(0);
        SsaiManager ssai = player.ssaiManager;
        NonceProvider provider = (NonceProvider) ssai.nonceGenerator;
        // Advances the main looper's clock by 11 seconds so delayed work due in that time runs,
        // including the first break's request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> ssai.ads.containsKey(0));
        assertTrue(ssai.ads.get(0).contains("<AdTitle>Summer Sale</AdTitle>"));
        assertTrue(ssai.ads.get(0).contains("ad=a1&nonce=" + provider.nonce + "]]>"));
        // The nonce is URL-safe Base64 of a request text, decoded here to check its
        // description_url.
        String request = new String(Base64.getUrlDecoder().decode(provider.nonce), StandardCharsets.UTF_8);
        assertTrue(request.contains("description_url=http://www.example.com/watch/v1"));

        player.playerView.performClick();
        assertEquals(1, provider.manager.adClicks);
        // After 30 more seconds of looper time a click is no longer counted as an ad click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        player.playerView.performClick();
        assertEquals(1, provider.manager.adClicks);

        // Kept so the next break can be checked against the same value, showing the nonce is
        // loaded once and reused.
        String nonce = provider.nonce;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(110));
        waitFor(() -> ssai.ads.containsKey(1));
        assertTrue(ssai.ads.get(1).contains("ad=a2&nonce=" + nonce + "]]>"));
    }

    @Test
    public void withPalDisabledTheVastUrlGoesOutUnchanged() {
        // Set in the server's config before the app starts, so the manager creates no nonce loader
        // and the URL keeps APP_nonce.
        server.data().getAsJsonObject("config").getAsJsonObject("app_config").addProperty("google_pal_disabled", true);
        PlayerFragment player = play(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> player.ssaiManager.ads.containsKey(0));
        assertNull(((NonceProvider) player.ssaiManager.nonceGenerator).loader);
        assertTrue(player.ssaiManager.ads.get(0).contains("ad=a1&nonce=APP_nonce]]>"));
    }
}
