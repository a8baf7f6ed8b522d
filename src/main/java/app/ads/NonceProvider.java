/*
 * Issues an SSAI VAST request, first putting a PAL nonce in place of the APP_nonce placeholder
 * when one can be had. The first call with a loader builds a NonceRequest from the current content
 * and screen size and loads a NonceManager asynchronously. NonceSuccessListener then stores the
 * manager and nonce, and the complete listener sends the VAST request. Later calls reuse the
 * cached nonce at once. With no loader, or when no nonce was produced, the URL goes out unchanged.
 * reportAdClick forwards clicks to the loaded manager.
 */
package app.ads;

import android.graphics.Point;
import android.text.TextUtils;

import app.core.AccountManager;
import app.manager.SsaiManager;
import app.player.ads.api.NonceGenerator;

import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.Video;
import com.codes.entity.cues.Cue;
import com.google.ads.interactivemedia.pal.ConsentSettings;
import com.google.ads.interactivemedia.pal.NonceLoader;
import com.google.ads.interactivemedia.pal.NonceManager;
import com.google.ads.interactivemedia.pal.NonceRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;

public class NonceProvider implements NonceGenerator {
    /**
     * Must be set before requestAdWithNonce for a nonce to be used; while null, every request is
     * sent without one.
     */
    public NonceLoader loader;
    public NonceManager manager;
    public ConsentSettings consent;
    /**
     * Cached after the first successful load and reused for all later requests; nothing here
     * clears it.
     */
    public String nonce = null;

    /**
     * Each branch ends in one ssaiVastRequest.load call with the same adId, startCue, index and
     * onComplete; only the URL differs. In the nonce-loading branch that call happens later, from
     * the task's complete listener.
     */
    public void requestAdWithNonce(final String adId, final String vastUrl, final Cue startCue, final int index, final SsaiManager.CompletionListener onComplete, final SsaiManager.VastRequest ssaiVastRequest) {
        Timber.d("generateNonceForAdRequest");
        if(loader != null) {
            if (!TextUtils.isEmpty(nonce)) {
                String urlWithNonce = vastUrl;
                // String.replace swaps every occurrence of the placeholder; without the
                // placeholder the URL is sent as given.
                if(vastUrl.contains("APP_nonce")) {
                    urlWithNonce = urlWithNonce.replace("APP_nonce", nonce);
                }

                ssaiVastRequest.load(adId,  urlWithNonce, startCue, index, onComplete);
                return;
            } else {
                CODESContentObject currentContent = App.instance.services.playback().currentContent().orElse(null);
                NonceRequest.Builder nonceRequestBuilder = NonceRequest.builder();
                nonceRequestBuilder.continuousPlayback(Boolean.FALSE);
                if(currentContent != null) {
                    // The description URL is sent only for Video content with a non-empty share
                    // URL; other content, or no current content, leaves it unset.
                    if(currentContent instanceof Video && !TextUtils.isEmpty(currentContent.getShareUrl())) {
                        nonceRequestBuilder.descriptionURL(currentContent.getShareUrl());
                    }
                }
                nonceRequestBuilder.playerType("AcmePlayer");
                nonceRequestBuilder.playerVersion("15.201");

                // The longer screen side is the player width, capped at 4K; height follows at 16:9.
                Point size = App.instance.screenSize;
                int videoPlayerWidth = Math.max(size.x, size.y);
                if(videoPlayerWidth > 3840) {
                    videoPlayerWidth = 3840;
                }

                // Example: a 1920x1080 screen gives width 1920 and height round(1920 × 0.5625) =
                // 1080. A 4096x2160 screen is capped at 3840, which gives height 2160.
                int videoPlayerHeight = (int) Math.round(videoPlayerWidth * 0.5625);
                nonceRequestBuilder.videoPlayerHeight(videoPlayerHeight);
                nonceRequestBuilder.videoPlayerWidth(videoPlayerWidth);
                nonceRequestBuilder.willAdAutoPlay(Boolean.TRUE);
                nonceRequestBuilder.willAdPlayMuted(Boolean.FALSE);
                // ConstantFalseMapper maps any present config to false, so the OMID partner and
                // version fields are not added when a config exists.
                if((Boolean) AccountManager.getConfig().map(ConstantFalseMapper.INSTANCE).orElse(null)) {
                    nonceRequestBuilder.omidPartnerName("Acmetv");
                    nonceRequestBuilder.omidPartnerVersion("15.201");
                    nonceRequestBuilder.omidVersion("1.3.3");
                }
                NonceRequest adsNonceRequest = nonceRequestBuilder.build();
                // onComplete expects NonceSuccessListener to have stored the nonce already. When
                // the task fails, the nonce stays empty and the original URL is loaded.
                loader.loadNonceManager(adsNonceRequest).addOnSuccessListener(new NonceSuccessListener(NonceProvider.this)).addOnCompleteListener(new OnCompleteListener<NonceManager>() {
                    @Override
                    public void onComplete(Task<NonceManager> task) {
                        if(!TextUtils.isEmpty(nonce)) {
                            String urlWithNonce = vastUrl;
                            if(vastUrl.contains("APP_nonce")) {
                                urlWithNonce = urlWithNonce.replace("APP_nonce", nonce);
                            }
                            Timber.d("Generated nonce is = %s", nonce);
                            ssaiVastRequest.load(adId, urlWithNonce, startCue, index, onComplete);
                        } else {
                            ssaiVastRequest.load(adId, vastUrl, startCue, index, onComplete);
                        }
                    }
                }).addOnFailureListener(NonceFailureListener.INSTANCE);
            }
        } else {
            // With no loader the request goes out at once with the original URL.
            ssaiVastRequest.load(adId, vastUrl, startCue, index, onComplete);
        }
    }

    /**
     * Does nothing until a nonce load has succeeded and NonceSuccessListener has stored the
     * manager.
     */
    public void reportAdClick() {
        if(manager != null) {
            manager.sendAdClick();
        }
    }
}
