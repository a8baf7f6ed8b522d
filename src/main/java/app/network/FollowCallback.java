package app.network;

import app.core.api.RequestCallback;
import app.core.api.RequestResult;

/**
 * Takes the outcome of a follow or unfollow request.
 */
public interface FollowCallback extends RequestCallback {
    void onResult(RequestResult result);

    @Override
    default void onResponse(RequestResult result) {
        onResult(result);
    }
}
