package app.ui.productoffering;

import app.feed.player.PlayerFragment;
import l.a.j0.d;

/**
 * Makes the playback host play the content at an index of its list.
 */
public final class SelectContentIndexAction implements d {
    public final int index;

    public SelectContentIndexAction(int index) {
        this.index = index;
    }

    @Override
    public void accept(Object playbackHost) {
        ((PlayerFragment) playbackHost).selectContentIndex(index);
    }
}
