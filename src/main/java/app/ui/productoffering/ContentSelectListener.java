/*
 * Selection listener that reads the chosen object's content index and hands it to a
 * SelectContentIndexAction run against the fragment's playback host.
 */
package app.ui.productoffering;

import com.codes.entity.CODESContentObject;

import app.feed.actions.ContentAdapter;

public final class ContentSelectListener implements ContentAdapter.ObjectClickListener {

    public final BaseVideoSuggestionFragment fragment;

    public ContentSelectListener(BaseVideoSuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onObjectSelected(@SuppressWarnings("rawtypes") CODESContentObject mediaObject) {

        int index = mediaObject.getContentIndex();

        // When the fragment has no playback host, the selection is dropped and no action runs.
        Object host = fragment.getPlaybackHost().orElse(null);
        if (host != null) {
            new SelectContentIndexAction(index).accept(host);
        }
    }
}
