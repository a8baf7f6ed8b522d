package app.feed.player;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.cues.Cue;
import com.codes.entity.cues.PremiumCue;
import com.codes.ui.CODESMainActivity;
import com.codes.video.VideoRenderer;

import app.ui.productoffering.BaseCueFragment;
import app.ui.productoffering.BaseOverlayFragment;
import app.ui.productoffering.FragmentCaster;
import app.ui.productoffering.ProductOfferingFragment;
import app.ui.productoffering.VideoSuggestionFragment;

import java.util.Optional;

/**
 * The screens over the player, looked at each second while it shows: a premium cue's paywall, with
 * playback waiting under it, for a user who lacks what the cue asks for, and a poll cue's choices
 * while the cue plays. On a TV the suggestions follow the end of the video.
 */
public class PlayerOverlays implements Runnable, VideoRenderer.Listener {
    public final PlayerFragment player;
    public Cue shownCue;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PlayerOverlays(PlayerFragment player) {
        this.player = player;
    }

    public void start() {
        handler.post(this);
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    /** Shows the screen of a cue that has just begun; a poll goes when its cue is over. */
    @Override
    public void run() {
        Cue cue = player.getCurrentCue();
        if (cue != shownCue) {
            shownCue = cue;
            if (current() instanceof PollFragment) {
                current().dismiss();
            }
            if (cue instanceof PremiumCue && !App.instance.services.getPermissionManager().holds((PremiumCue) cue)) {
                player.playerView.pause();
                show(BaseCueFragment.withCue(new ProductOfferingFragment(), cue));
            } else if (cue != null && !cue.getChoices().isEmpty()) {
                show(PollFragment.forCue(cue));
            }
        }
        handler.postDelayed(this, 1000);
    }

    @Override
    public void onEnded() {
        if (((CODESMainActivity) player.requireActivity()).drawer != null) {
            show(new VideoSuggestionFragment());
        }
    }

    /** The screen over the player, or null. */
    public BaseOverlayFragment current() {
        return (BaseOverlayFragment) Optional.ofNullable(player.getChildFragmentManager().findFragmentById(R.id.player_overlay))
                .map(FragmentCaster.INSTANCE).orElse(null);
    }

    public void show(Fragment overlay) {
        player.getChildFragmentManager().beginTransaction().replace(R.id.player_overlay, overlay).commitNow();
    }
}
