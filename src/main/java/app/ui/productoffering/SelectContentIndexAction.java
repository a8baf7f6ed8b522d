package app.ui.productoffering;

import app.feed.player.PlayerFragment;

import java.util.function.Consumer;

/**
 * Makes the playback host play the content at an index of its list.
 */
public final class SelectContentIndexAction implements Consumer {
    public final int index;

    public SelectContentIndexAction(int index) {
        this.index = index;
    }

    @Override
    public void accept(Object playbackHost) {
        ((PlayerFragment) playbackHost).selectContentIndex(index);
    }
}
