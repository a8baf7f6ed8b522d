package com.codes.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.codes.app.App;
import com.codes.entity.Video;
import com.codes.entity.assets.AssetsOptions;
import com.codes.entity.cues.Cue;
import com.codes.storage.ContentStore;

import app.core.ui.host.ListenerHost;
import app.progress.WatchProgress;

/**
 * Plays a video: the kept file when the video is stored on the device, else its first asset, or
 * the asset the user picks. Keeps the position of the video for the next time, and tells its
 * listener when the video ends.
 */
public class PlayerView extends FrameLayout implements VideoRenderer.Listener, ListenerHost<VideoRenderer.Listener> {
    public final VideoRenderer renderer;
    private Video video;
    private AssetsOptions selectedAsset;
    private VideoRenderer.Listener listener;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new VideoRenderer(context);
        renderer.setListener(this);
        addView(renderer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Plays from the position; a video watched to its end plays from the start. */
    public void play(Video video, long positionMillis) {
        this.video = video;
        selectedAsset = video.getAssetsOptions().isEmpty() ? null : video.getAssetsOptions().get(0);
        ContentStore store = App.instance.services.store();
        String source = store.isStored(video) ? Uri.fromFile(store.fileOf(video)).toString()
                : selectedAsset == null ? null : selectedAsset.getUrl();
        long duration = (long) (video.getDuration() * 1000);
        renderer.open(source, duration, positionMillis < duration ? positionMillis : 0);
    }

    /** Switches to another asset of the video, going on from the same position. */
    public void selectAssetOption(AssetsOptions option) {
        selectedAsset = option;
        renderer.open(option.getUrl(), renderer.getDuration(), renderer.getPosition());
    }

    public void seekTo(long positionMillis) {
        renderer.open(renderer.getSource(), renderer.getDuration(), positionMillis);
    }

    public void pause() {
        renderer.pause();
        if (video != null) {
            WatchProgress.save(video, renderer.getPosition());
        }
    }

    public void resume() {
        renderer.start();
    }

    @Override
    public void onEnded() {
        WatchProgress.save(video, renderer.getPosition());
        if (listener != null) {
            listener.onEnded();
        }
    }

    @Override
    public void setListener(VideoRenderer.Listener listener) {
        this.listener = listener;
    }

    /** The video's cue at the current position, or null. */
    public Cue getCurrentCue() {
        if (video != null) {
            for (Cue cue : video.getCues()) {
                if (cue.isActiveAt(renderer.getPosition() / 1000d)) {
                    return cue;
                }
            }
        }
        return null;
    }

    public Video getVideo() {
        return video;
    }

    public AssetsOptions getSelectedAsset() {
        return selectedAsset;
    }
}
