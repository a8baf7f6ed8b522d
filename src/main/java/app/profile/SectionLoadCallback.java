/*
 * Applies a loaded NavTab to a SectionFragment. It stores the tab as the fragment's section and
 * sets the title while the fragment still has a view. It reloads the user when the tab has items.
 * Loading is hidden whether the load succeeds, returns null or fails.
 */
package app.profile;

import com.codes.network.exception.DataRequestException;

import app.core.api.RequestCallback;
import app.core.api.RequestResult;
import app.remoteconfig.NavTab;

public final class SectionLoadCallback implements RequestCallback {
    public final SectionFragment owner;

    public SectionLoadCallback(SectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(RequestResult result) {
        try {
            NavTab hub = (NavTab) result.getData();
            if (hub != null) {
                // The section is stored even when the view is gone; only the title update waits on
                // a view.
                this.owner.section = hub;
                String title = hub.getTitle();
                if (owner.getView() != null) {
                    owner.title = title;
                    owner.refreshTitle();
                }
                // An empty item list leaves the user data as it was.
                if (!hub.getItems().isEmpty()) {
                    owner.reloadUser();
                }
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        } finally {
            owner.hideLoading();
        }
    }
}
