package app.feed.player;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.Video;
import com.codes.entity.cues.Cue;
import com.codes.video.PlayerView;

import app.ads.InnovidAdController;
import app.core.AccountManager;
import app.core.data.RefreshablePage;
import app.core.ui.host.ActionHost;
import app.core.ui.host.CueHost;
import app.core.ui.host.PageHost;
import app.feed.player.options.AssetOptionsDialog;
import app.manager.SsaiManager;
import app.player.ads.api.AdState;
import app.progress.WatchProgress;
import app.ui.productoffering.BaseOverlayFragment;
import app.ui.productoffering.ClearConsumer;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppTheme;
import app.util.DownloadButtonHelper;

/**
 * The player screen (link "nav://play"): plays the playback state's current video from where the
 * user left it, with its title, the asset options button and, when the theme enables downloads, its
 * download box. The cue screens ask it for the current cue and hand it their
 * "local://seek?time=SECONDS" links; its overlays show them.
 */
public class PlayerFragment extends Fragment implements CueHost, PageHost, RefreshablePage, ActionHost {
    public PlayerView playerView;
    public TextView titleView;
    public CheckBox downloadButton;
    public final DownloadButtonHelper downloadHelper = new DownloadButtonHelper();
    public AssetOptionsDialog optionsDialog;
    public PlayerOverlays overlays;
    public InnovidAdController adController;
    public AdState adState;
    public SsaiManager ssaiManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerView = view.findViewById(R.id.player_view);
        titleView = view.findViewById(R.id.player_title);
        downloadButton = view.findViewById(R.id.download_button);
        view.findViewById(R.id.options_button).setOnClickListener(v -> showAssetOptions());
        overlays = new PlayerOverlays(this);
        playerView.setListener(overlays);
        ssaiManager = new SsaiManager(playerView);
        playerView.setOnClickListener(v -> ssaiManager.onPlayerClick());
        refresh();
    }

    @Override
    public void onDestroyView() {
        ClearConsumer.INSTANCE.accept(playerView);
        super.onDestroyView();
    }

    /**
     * Plays the current content again from its kept position, after its Innovid ad when the
     * configuration enables those.
     */
    @Override
    public void refresh() {
        Object content = App.instance.services.playback().currentContent().orElse(null);
        if (content instanceof Video) {
            Video video = (Video) content;
            titleView.setText(video.getName());
            if (AccountManager.getTheme().map(AppTheme::getDownloadsIconEnabled).orElse(false)) {
                downloadButton.setVisibility(View.VISIBLE);
                downloadHelper.bind(requireContext(), video, downloadButton);
            }
            if (video.getInnovidAdUrl() != null && AccountManager.getConfig().map(AppConfig::isInnovidEnabled).orElse(false)) {
                adController = new InnovidAdController(playerView, binding -> {
                    adState = binding.state;
                    playerView.play(video, WatchProgress.getPositionMillis(video));
                });
                adController.start(video.getInnovidAdUrl());
            } else {
                playerView.play(video, WatchProgress.getPositionMillis(video));
            }
        }
    }

    public void showAssetOptions() {
        if (playerView.getVideo() != null) {
            optionsDialog = new AssetOptionsDialog(requireContext(), playerView);
            optionsDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        playerView.resume();
        overlays.start();
        ssaiManager.start();
    }

    @Override
    public void onPause() {
        overlays.stop();
        playerView.pause();
        ssaiManager.stop();
        super.onPause();
    }

    @Override
    public Cue getCurrentCue() {
        return playerView.getCurrentCue();
    }

    @Override
    public void handleLocalUri(Uri uri) {
        if ("seek".equals(uri.getAuthority())) {
            playerView.seekTo((long) (Double.parseDouble(uri.getQueryParameter("time")) * 1000));
        }
    }

    @Override
    public RefreshablePage getPage() {
        return this;
    }

    /** Goes on watching: the video from where it stands, or once it has ended, the list's next one. */
    @Override
    public void runAction() {
        if (playerView.renderer.getPosition() < playerView.renderer.getDuration()) {
            playerView.resume();
        } else {
            selectContentIndex(App.instance.services.playback().currentContent().orElse(null).getContentIndex() + 1);
        }
    }

    /** Plays the content at the index of the playback list, without the screen that was over the player. */
    public void selectContentIndex(int index) {
        BaseOverlayFragment overlay = overlays.current();
        if (overlay != null) {
            overlay.dismiss();
        }
        App.instance.services.playback().select(index);
        refresh();
    }
}
