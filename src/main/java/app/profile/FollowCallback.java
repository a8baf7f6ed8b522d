/*
 * Handles the reply to a follow or unfollow request made from a UserProfileFragment. If the result
 * reads without a DataRequestException, the profile's social data, when present, is passed to a
 * FollowStateConsumer built on the same fragment. Failures are only printed.
 */
package app.profile;

import com.codes.entity.profile.UserSocial;
import com.codes.network.exception.DataRequestException;

import app.core.api.RequestCallback;
import app.core.api.RequestResult;

import java.util.Optional;

public final class FollowCallback implements RequestCallback {
    public final UserProfileFragment profile;

    public FollowCallback(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public final void onResponse(RequestResult result) {
        try {
            // The value is discarded; the call only lets a failed request surface as
            // DataRequestException before the follow state is refreshed.
            result.getData();
            final Optional<UserSocial> social = profile.userInfo.getSocial();
            final FollowStateConsumer consumer = new FollowStateConsumer(profile);
            final UserSocial value = social.orElse(null);
            if (value != null) {
                consumer.accept(value);
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        }
    }
}
