package app.profile;

import com.codes.network.exception.DataRequestException;

import app.core.api.RequestCallback;
import app.core.api.RequestResult;
import app.remoteconfig.NavTab;

public final class UserProfileLoadCallback implements RequestCallback {
    public final UserProfileFragment profile;

    public UserProfileLoadCallback(UserProfileFragment profile) {
        this.profile = profile;
    }

    /**
     * Stores the fetched section, then updates the title, and reloads only when the section has
     * items or headers (the user). Loading is hidden on success, on a null result and on failure
     * alike.
     */
    @Override
    public final void onResponse(RequestResult result) {
        try {
            NavTab hub = (NavTab) result.getData();
            if (hub != null) {
                profile.section = hub;
                profile.updateUsername();
                if (!hub.getItems().isEmpty() || !hub.getHeaders().isEmpty()) {
                    profile.reloadUser();
                }
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        } finally {
            profile.hideLoading();
        }
    }
}
