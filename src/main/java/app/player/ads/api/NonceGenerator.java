package app.player.ads.api;

import com.codes.entity.cues.Cue;

import app.manager.SsaiManager;

/**
 * Puts the ad nonce into a server-side ad request before it goes out, and reports clicks on the ad.
 */
public interface NonceGenerator {
    void requestAdWithNonce(String adId, String vastUrl, Cue startCue, int index, SsaiManager.CompletionListener onComplete, SsaiManager.VastRequest ssaiVastRequest);

    void reportAdClick();
}
