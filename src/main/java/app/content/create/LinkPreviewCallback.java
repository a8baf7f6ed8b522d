package app.content.create;

import com.codes.entity.social.Link;
import com.codes.network.exception.DataRequestException;

import app.core.api.RequestCallback;
import app.core.api.RequestResult;

import timber.log.Timber;

/**
 * Takes the server's preview of the typed link. Either way the link field and its refresh button
 * work again.
 */
public class LinkPreviewCallback implements RequestCallback {
    private final CreateContentFragment fragment;

    public LinkPreviewCallback(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(RequestResult result) {
        try {
            fragment.link = (Link) result.getData();
        } catch (DataRequestException e) {
            Timber.e(e);
        }
        fragment.linkEdit.setEnabled(true);
        fragment.refreshLinkButton.setEnabled(true);
        fragment.linkEdit.setAlpha(1.0f);
        fragment.updatePreview();
    }
}
