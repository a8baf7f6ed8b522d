package app.manager;

import android.os.Handler;
import android.os.Looper;

import com.codes.entity.Video;
import com.codes.entity.cues.AdBreak;
import com.codes.entity.cues.Cue;
import com.codes.video.PlayerView;
import com.google.ads.interactivemedia.pal.NonceLoader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ads.NonceProvider;
import app.core.AccountManager;
import app.core.account.tasks.TaskRunner;
import app.core.api.CODESApiServiceImpl;
import app.player.ads.api.NonceGenerator;
import app.remoteconfig.AppConfig;

import timber.log.Timber;

/**
 * Server-side ads: when playback reaches one of the video's ad breaks, requests the break's VAST
 * ad through the nonce generator (which puts Google PAL's nonce in the request unless the
 * configuration disables PAL) and keeps the loaded ad; a click on the player during a break whose
 * ad is loaded is reported as an ad click.
 */
public class SsaiManager implements Runnable {
    /** Takes the VAST answer of the ad break at the index. */
    public interface CompletionListener {
        void onComplete(int index, String vast);
    }

    /** Loads the VAST ad of an ad break from its address. */
    public interface VastRequest {
        void load(String adId, String vastUrl, Cue startCue, int index, CompletionListener onComplete);
    }

    private static final long CHECK_MILLIS = 250;

    public final NonceGenerator nonceGenerator;
    /** The loaded VAST ads of the current video's breaks, by index. */
    public final Map<Integer, String> ads = new HashMap<>();
    private final Set<Integer> requested = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlayerView playerView;
    private Video video;

    public SsaiManager(PlayerView playerView) {
        this.playerView = playerView;
        NonceProvider nonceProvider = new NonceProvider();
        if (!AccountManager.getConfig().map(AppConfig::isGooglePalDisabled).orElse(true)) {
            nonceProvider.loader = new NonceLoader(playerView.getContext());
        }
        nonceGenerator = nonceProvider;
    }

    public void start() {
        handler.post(this);
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    /** Requests the ad of the break that playback is in, once per break of the video. */
    @Override
    public void run() {
        if (playerView.getVideo() != video) {
            video = playerView.getVideo();
            requested.clear();
            ads.clear();
        }
        int index = currentBreak();
        if (index >= 0 && requested.add(index)) {
            AdBreak adBreak = video.getAdBreaks().get(index);
            nonceGenerator.requestAdWithNonce(adBreak.getId(), adBreak.getVastUrl(), adBreak, index,
                    ads::put, this::loadVast);
        }
        handler.postDelayed(this, CHECK_MILLIS);
    }

    public void onPlayerClick() {
        if (ads.containsKey(currentBreak())) {
            nonceGenerator.reportAdClick();
        }
    }

    /** The index of the ad break at the playing position, or -1. */
    private int currentBreak() {
        List<AdBreak> breaks = video == null ? null : video.getAdBreaks();
        for (int i = 0; breaks != null && i < breaks.size(); i++) {
            if (breaks.get(i).isActiveAt(playerView.renderer.getPosition() / 1000d)) {
                return i;
            }
        }
        return -1;
    }

    private void loadVast(String adId, String vastUrl, Cue startCue, int index, CompletionListener onComplete) {
        TaskRunner.getInstance().run(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(vastUrl).openConnection();
                String vast = CODESApiServiceImpl.read(connection.getInputStream());
                handler.post(() -> onComplete.onComplete(index, vast));
            } catch (IOException e) {
                Timber.w("Can't load the ad %s: %s", adId, e.getMessage());
            }
        });
    }
}
