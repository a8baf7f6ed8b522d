package app.core.api.request;

import com.codes.entity.UserInfo;

import app.core.api.RequestCallback;
import app.remoteconfig.Endpoint;

/**
 * Reads the answer to a profile image upload: the user as the upload left them.
 */
public class UploadResponseHandler<T> extends ResponseHandler<T> {

    @SuppressWarnings("unchecked")
    public UploadResponseHandler(RequestCallback callback, Endpoint endpoint) {
        super((Class<T>) (Class<?>) UserInfo.class, callback, endpoint);
    }
}
